/*
 * Entry MIDlet that hands the display to Navigator and sets the message language from a stored
 * preference. On the first start it shows the setup screen if the "val" record store is absent,
 * and the PIN screen otherwise. The static instance lets other classes call quit().
 */
package net.pelvador.watchman;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import unnamed.ErrorLog;
import unnamed.Messages;
import unnamed.Navigator;
import unnamed.PinCanvas;
import unnamed.Preferences;
import unnamed.SetupScreen;

public class Watchman extends MIDlet {

	private static Watchman instance;
	
	/**
	 * Cleared after the first startApp, so a resume after pause keeps the current screen.
	 */
	private boolean started = true;
	
	public static final Watchman getInstance() {
		return instance;
	}
	
	public Watchman() {
		instance = this;
		// Must run before any Navigator call that shows a screen, because Navigator uses this
		// display.
		Navigator.setDisplay(Display.getDisplay(this));
		Messages.setLanguage(Preferences.get("PRF01"));
	}
	
	public final void startApp() throws MIDletStateChangeException {
		if (started) {
			if (!hasSavedData()) {
				Navigator.show(new SetupScreen());
			} else {
				Navigator.show(new PinCanvas());
			}
			started = false;
		}
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional)
	throws MIDletStateChangeException {
	}

	public final void quit() {
		try {
			// If destroyApp throws, the error is logged and notifyDestroyed is skipped, so the app
			// keeps running.
			destroyApp(true);
			notifyDestroyed();
		} catch (MIDletStateChangeException e) {
			ErrorLog.log(e);
		}
	}
	
	private final boolean hasSavedData() {
		RecordStore r;
		try {
			// With create set to false, a missing store throws RecordStoreNotFoundException
			// instead of being created.
			r = RecordStore.openRecordStore("val", false);
			r.closeRecordStore();
			return true;
		} catch (RecordStoreNotFoundException e) {
			return false;
		} catch (Exception e) {
			// Any other failure is logged and counts as data present, so the PIN screen is shown.
			ErrorLog.log(e);
		}
		return true;
	}

}
