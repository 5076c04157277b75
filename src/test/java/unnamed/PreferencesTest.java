/*
 * Saves each preferences form and reads the stored values back through Preferences. The choice
 * indexes the test sets become the string values it checks: inactivity time and action, login
 * attempt count and mode, and language. Finally, with the exit action saved, an idle timer built
 * with 0 makes the MIDlet quit instead of locking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

public class PreferencesTest {

	@Test
	public void preferencesAreStoredAndInactivityExitQuits() {
		start();
		type("1234", "1234");
		command("OK");
		select("Preferences");

		select("Inactivity");
		InactivityForm inactivity = waitFor(InactivityForm.class);
		// Time index 2 is stored as "3", and action index 1 as "exit".
		inactivity.timeChoice.setSelectedIndex(2, true);
		inactivity.actionChoice.setSelectedIndex(1, true);
		command("Save");
		assertEquals("3", Preferences.getString("PRF02"));
		assertEquals("exit", Preferences.getString("PRF03"));

		select("Login Attempts");
		LoginAttemptsForm attempts = waitFor(LoginAttemptsForm.class);
		// Length index 2 is stored as "5", and mode index 1 as "purge".
		attempts.lengthChoice.setSelectedIndex(2, true);
		attempts.modeChoice.setSelectedIndex(1, true);
		command("Save");
		assertEquals("5", Preferences.getString("PRF04"));
		assertEquals("purge", Preferences.getString("PRF05"));

		select("Language");
		waitFor(LanguageForm.class).optionChoice.setSelectedIndex(1, true);
		command("Save");
		// Saving the language shows a form with message 78 instead of going straight back to the
		// menu.
		assertEquals(message(78) + "\n", text());
		assertEquals("1", Preferences.getString("PRF01"));
		command("OK");
		waitFor(PreferencesMenu.class);

		IdleTimer.stop();
		// Because the exit action was saved above, this timer ends in a quit.
		new IdleTimer(0);
		waitForQuit();
	}
}
