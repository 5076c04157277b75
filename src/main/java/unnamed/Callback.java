package unnamed;

/**
 * Listener that a {@link BackgroundTask} notifies when it completes.
 */
public interface Callback {

	/**
	 * Called when the task has ended.
	 * 
	 * @param context the task that ended
	 */
	void onTaskDone(Object context);
}
