package unnamed;

/**
 * <p>Base class for a task to run in the background.</p>
 */
public abstract class BackgroundTask extends Thread 
{
    /** Callback listener. */
    public Callback listener;
  
    //
    // Creation
    //
    
    /**
     * <p>Creates a new task.</p>
     */
    public BackgroundTask()
    {
        
    }
    
    /**
     * <p>Creates a new task.</p>
     * 
     * @param __listener Listener to notify when the task completes.
     */
    public BackgroundTask(Callback __listener)
    {
        // Null when the no-argument constructor is used, in which case notifyListener does
        // nothing.
        listener = __listener;
    }
    
    //
    // Execution
    //
    
    /**
     * <p>Executes the task.</p>
     */
    public abstract void run();
    
    //
    // Notification
    //
    
    /**
     * <p>Notifies the listener of the completion of this task.</p>
     */
    public final void notifyListener()
    {
        // If a listener is present, notify
        if (listener != null)
        {
            // Passes the task itself as context. The callback runs on the calling thread, which in
            // the tasks here is the task's own thread.
            listener.onTaskDone(this);
        }
    }
}
