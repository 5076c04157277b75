/*
 * Central screen switching over one Display, which must be set with setDisplay before any show
 * call. show() switches with no bookkeeping. showWithLifecycle notifies the outgoing Navigable
 * screen and gives the incoming one a reference to the screen being left. goBack uses that
 * reference to return.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * A class that brings a way to navigate easily through a midlet application with
 * screens extending {@link Navigable}. Every displayable screen has to be shown
 * by this class to make the implemented navigation model working.
 * 
 */
public class Navigator {

	public static Display display;

	/**
	 * Sets the display instance from the application object to make further
	 * navigation possible.
	 * 
	 * @param display
	 *            the display instance of the midlet instance.
	 */
	public static final void setDisplay(Display display) {
		Navigator.display = display;
	}

	/**
	 * Shows a screen.
	 * 
	 * @param nextScreen
	 *            the screen to be shown next
	 */
	public static final void show(Displayable nextScreen) {
		display.setCurrent(nextScreen);
	}

	/**
	 * Shows a screen and executes the lifecycle methods of the navigable
	 * screens. If a screen is not implementing the navigable interface, no
	 * lifecycle method is called on it and the screen is shown.
	 * 
	 * @param nextScreen
	 *            the screen to switch to
	 */
	public static final void showWithLifecycle(Displayable nextScreen) {
		// Read before setCurrent, so it is the screen being left.
		Displayable current = display.getCurrent();

		Navigable currentNavigable = null;
		Navigable nextNavigable = null;

		try {
			// A null screen casts to null; a screen that is not Navigable throws
			// ClassCastException, which leaves the variable null.
			currentNavigable = (Navigable) current;
		} catch (ClassCastException e) {
			;// do nothing
		}

		try {
			nextNavigable = (Navigable) nextScreen;
		} catch (ClassCastException e) {
			;// do nothing
		}

		if (currentNavigable != null) {
			// onShow is called on the outgoing screen, not the incoming one.
			currentNavigable.onShow();
		}
		if (nextNavigable != null) {
			// Runs before setCurrent, so screens that reset their fields in setPrevious are
			// cleared before they appear.
			nextNavigable.setPrevious(current);
		}

		display.setCurrent(nextScreen);
	}

	/**
	 * Sets the screen visible which was previously shown.
	 * 
	 * @param current
	 *            the screen that issues the "previous screen" command
	 */
	public static final void goBack(Displayable current) {
		try {
			// Any exception, including a screen that is not Navigable, leaves the display
			// unchanged.
			Navigable nav = (Navigable) current; // can throw CCE
			Displayable previous = nav.getPrevious();
			// A screen shown with plain show() has no recorded previous screen, so back does
			// nothing.
			if (previous != null) {
				display.setCurrent(previous);
			}
		} catch (Exception e) { /* ignore */
		}
	}
}
