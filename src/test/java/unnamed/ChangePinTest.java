/*
 * Checks that changing the PIN refuses a wrong old PIN with message 84 and a mismatched repeat
 * with message 81. After a successful change, the old PIN must fail verification while the new one
 * still opens the stored note, whose record is read back and decoded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static unnamed.Phone.*;

import org.junit.Test;

public class ChangePinTest {

	@Test
	public void changedPinStillReadsTheRecordsAndRefusesTheOldPin() throws Exception {
		RecordsTest.startWithNote("secret text");
		command("Back");
		command("Back");
		command("Back");

		select("Change Passw.");
		type("9999", "5678", "5678");
		command("OK");
		assertEquals(message(84), alert());
		type("1234", "5678", "8765");
		command("OK");
		assertEquals(message(81), alert());
		type("1234", "5678", "5678");
		command("OK");
		waitFor(MessageForm.class);
		assertEquals(message(82) + "\n", text());

		try {
			PinStore.verify("1234");
			fail("old PIN taken");
		} catch (InvalidPinException expected) {
		}
		PinStore.verify("5678");
		Category bank = (Category) EntityStore.readAll("cats", new CategoryFactory())[0];
		assertEquals("Bank", bank.name);
		bank.open(0);
		Item memo = bank.getRecords()[0];
		memo.decodeFields();
		assertEquals("Memo", memo.title);
		assertEquals("secret text", memo.text);
	}
}
