package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Interface for easier navigation. Screens implementing it are informed by
 * {@link Navigator#showWithLifecycle(Displayable)} when the shown screen
 * changes and remember the screen shown before them, so that a "back to
 * previous screen" command can return to it.
 * 
 */
public interface Navigable {

	/**
	 * Called when this screen is shown, with the screen that was shown
	 * before.
	 */
	void setPrevious(Displayable previous);

	/**
	 * Called on the current screen when the navigator switches to another
	 * screen.
	 */
	void onShow();

	/**
	 * Returns the lately used screen.
	 * 
	 * @return the lately used screen or null if there is none
	 */
	public Displayable getPrevious();
}
