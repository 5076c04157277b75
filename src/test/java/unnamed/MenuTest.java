/*
 * Walks the main menu: opens the help and about forms, closes each with OK, then quits through
 * Exit.
 */
package unnamed;

import static unnamed.Phone.*;

import org.junit.Test;

public class MenuTest {

	@Test
	public void helpAndAboutOpenAndExitQuits() {
		start();
		type("1234", "1234");
		command("OK");
		select("Help");
		waitFor(HelpForm.class);
		command("OK");
		select("About");
		waitFor(AboutForm.class);
		command("OK");
		select("Exit");
		waitForQuit();
	}
}
