/*
 * Checks the PIN canvas. A wrong PIN gets an alert and leaves the canvas up for another try, and
 * the right PIN returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class LoginTest {

	/**
	 * The keys are sent only once the PIN canvas is shown. This is also used by other tests to
	 * enter a PIN after a lock.
	 */
	static void enterPin(String pin) {
		waitFor(PinCanvas.class);
		keys(pin);
		command("OK");
	}

	/** Sets up the PIN 1234 and locks the program through inactivity. */
	static void startLocked() {
		start();
		type("1234", "1234");
		command("OK");
		waitFor(MainMenu.class);
		// Stops the running timer before starting one built with 0; the next step depends on this
		// to bring up the PIN canvas.
		IdleTimer.stop();
		new IdleTimer(0);
	}

	@Test
	public void wrongPinIsRefusedAndRightPinOpensTheMenu() {
		startLocked();
		enterPin("9999");
		assertEquals(message(84), alert());
		enterPin("1234");
		waitFor(MainMenu.class);
	}
}
