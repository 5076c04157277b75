/*
 * Runs as a background task that yields with a zero-length sleep, then notifies its listener.
 */
package unnamed;

public final class DelayedTask extends BackgroundTask {
    
    public DelayedTask(Callback listener) {
        super(listener);
    }

    public final void run() {
        try {
            Thread.sleep(0);
        } catch (Exception ignore) {}
        this.notifyListener();
    }
}
