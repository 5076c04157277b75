/*
 * Runs when the idle deadline may have passed. It recomputes the deadline from the latest
 * activity. It either applies the "PRF03" preference action or schedules a new task at the new
 * deadline.
 */
package unnamed;

import java.util.Date;
import java.util.TimerTask;

import net.pelvador.watchman.Watchman;

/**
 * Checks the last used application state to see if the user is still working
 * with the app and if not, locks or exits the app.
 * 
 */
public final class IdleTimerTask extends TimerTask {
	
	private IdleTimer timer;
	
	public IdleTimerTask(IdleTimer idleTimer) {
		this.timer = idleTimer;
	}

	public final void run() {
		// point in time at which the idle timeout is reached
		long startOfNextActivity = IdleTimer.getLastActivity()
				+ IdleTimer.getTimeout();
		long systemTime = System.currentTimeMillis();

		// Example: lastActivity 0 and timeout 300000; a touch at 120000 moves the deadline to
		// 420000, so the run at 300000 reschedules for 420000.
		if (systemTime >= startOfNextActivity) {
			// action configured for an idle timeout
			String action = Preferences.getString("PRF03");

			// Values other than "lock" and "exit" do nothing and schedule no new task, so idle
			// checks stop.
			if (action.equals("lock")) {
				// lock application.
				timer.cancel();
				// The timer is cancelled first, so no further idle checks run while the PIN screen
				// is shown.
				Navigator.show(new PinCanvas());
			} else if (action.equals("exit")) {
				// exit application.
				Watchman.getInstance().quit();
			}
		} else {
			// idle time not reached yet; check again when it would be.
			timer.schedule(new IdleTimerTask(timer), new Date(
					startOfNextActivity));
		}
	}
	

}
