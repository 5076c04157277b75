/*
 * Background task that prepares the category and item list screens and then loads the categories
 * through CategoryStore.load. It steps the gauge to 10, 20, 50 and 100 as it goes.
 */
package unnamed;

import javax.microedition.lcdui.Gauge;

/**
 * Asynchronous task that initializes the application and reports its
 * progress on a gauge. This task is run as background task.
 * 
 */
public final class LoadCategoriesTask extends BackgroundTask {

	private Gauge progressGauge;

	public LoadCategoriesTask(Callback callbackListener, Gauge progressGauge) {
		super(callbackListener);
		this.progressGauge = progressGauge;
	}
	
	public final void run() {
		// prepare screens for faster access.
		progressGauge.setValue(10);
		Screens.prepareCategoryList();

		progressGauge.setValue(20);
		Screens.prepareItemList();

		// load profiles from the device; on failure the error is logged and
		// shown, the dialog returns to the main menu, and the listener is not
		// notified.
		progressGauge.setValue(50);
		try {
			CategoryStore.load();
		} catch (Exception e) {
			ErrorLog.log(e);
			Alerts.showDialog(Messages.getString((byte) 93),
					Messages.getString((byte) 87), Screens.getMainMenuScreen());
			return;
		}

		progressGauge.setValue(100);

		// The caller goes on from here. ShowCategoriesHandler, for example, shows the category
		// list in onTaskDone, so the list is only shown once the categories are in memory.
		notifyListener();
	}

}
