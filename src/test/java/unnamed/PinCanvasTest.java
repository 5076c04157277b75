/*
 * Checks what happens when login attempts run out with the purge mode set. After a record is
 * saved, each wrong PIN gets an alert, and the last allowed wrong entry quits the MIDlet. Every
 * record store except the preferences store is removed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PinCanvasTest {

	static String stores() {
		String[] names = RecordStore.listRecordStores();
		// Sorted so the comparison does not depend on the order the emulator lists the stores in.
		Arrays.sort(names);
		return Arrays.toString(names);
	}

	@Test
	public void lastAttemptWarnsAndRunningOutPurgesTheStores() throws Exception {
		RecordsTest.startWithNote("secret");
		// Sets the same value the login attempts form saves for purge mode.
		Preferences.setString("PRF05", "purge");
		assertEquals("[cats, prefs, recs1, val]", stores());

		IdleTimer.stop();
		// Starts a timer built with 0 so the next step finds the PIN canvas.
		new IdleTimer(0);
		LoginTest.enterPin("1111");
		assertEquals(message(84), alert());
		LoginTest.enterPin("2222");
		// The second wrong PIN gets a different alert from the first.
		assertEquals(message(85), alert());
		// The third wrong PIN gets no alert; the MIDlet quits.
		LoginTest.enterPin("3333");
		waitForQuit();
		assertEquals("[prefs]", stores());
	}
}
