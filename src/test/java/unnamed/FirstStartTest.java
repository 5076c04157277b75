/*
 * Sets up the PIN on first start: a mismatched pair and a matching three-digit pair each get their
 * own alert, and only a matching four-digit pair reaches the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class FirstStartTest {

	@Test
	public void firstStartSetsThePin() {
		start();
		waitFor(SetupScreen.class);
		type("1234", "4321");
		command("OK");
		assertEquals(message(81), alert());
		// Dismissing the first alert leaves the setup screen showing, so the next pair is typed
		// into that same form.
		waitFor(SetupScreen.class);
		type("123", "123");
		command("OK");
		assertEquals(message(83), alert());
		type("1234", "1234");
		command("OK");
		waitFor(MainMenu.class);
	}
}
