/*
 * Counts minutes of inactivity. touch() records the time of user activity; the constructor stores
 * the timeout and schedules an IdleTimerTask for one timeout after creation. The task reads
 * getLastActivity and getTimeout and reschedules itself on this timer. stop() cancels the most
 * recently created timer.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

/**
 * Timer that is used to calculate the idle state of the app. User activity
 * sets the <code>lastActivity</code> variable to the current system time
 * milliseconds. The TimerTask waits for the given idle time and then checks
 * the <code>lastActivity</code> value. If the idle time has passed since then,
 * the configured action (lock or exit) is issued. Otherwise the timer waits
 * until the idle time would be reached and checks again.
 * 
 */
public final class IdleTimer extends Timer {
	
	/**
	 * The running timer instance.
	 */
	private static IdleTimer instance;
	/**
	 * lock application after this amount of time.
	 */
	private static long timeoutMillis = 0L;
	/**
	 * value is updated whenever an activity event happens on the app.
	 */
	private static long lastActivity;

	/**
	 * Updates the timer so it won't time out (too early).
	 */
	public static final synchronized void touch() {
		// Synchronized so concurrent touches from screens write the field one at a time.
		lastActivity = System.currentTimeMillis();
	}
	
	public static final synchronized void stop() {
		if (instance != null) {
			instance.cancel();
		}
	}

	public IdleTimer(int idleTimeMinutes) {
		instance = this;
		// Minutes become milliseconds; 5 minutes gives 300000.
		timeoutMillis = idleTimeMinutes * 60000;
		
		// The countdown starts at creation, as if the user had just been active.
		lastActivity = System.currentTimeMillis();
		schedule(new IdleTimerTask(this), new Date(lastActivity
				+ timeoutMillis));
	}
	
	public static final long getLastActivity() {
		return lastActivity;
	}
	
	public static final long getTimeout() {
		return timeoutMillis;
	}

}
