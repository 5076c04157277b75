/*
 * Round-trips entities through writeTo and readFrom in memory and checks the validation messages.
 * Items of each type are written, read into a fresh Item and compared field by field after
 * decodeFields. A category record holding only a name reads with color 1, and a hand-built item
 * record shows a layout that readFrom accepts. The last test checks which message number each
 * refused title, name or expiry pair gives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class EntityFormatTest {

	private static final Codec CODEC = new Codec("1234", true);

	static DataInputStream written(Entity entity) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		entity.writeTo(new DataOutputStream(bytes));
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	static String fields(Item item) {
		// Joins all eleven fields with '|' so that one assertEquals compares whole items.
		return item.title + "|" + item.note + "|" + item.pin + "|" + item.cardNumber + "|"
				+ item.securityCode + "|" + item.expirationYear + "|" + item.expirationMonth + "|" + item.text + "|"
				+ item.username + "|" + item.password + "|" + item.url;
	}

	@Test
	public void itemsOfEachTypeReadBackWhatWasWritten() throws Exception {
		Item[] items = { new Item(1, "Visa", "1111", "4000", "123", "27", "12", "née"),
				new Item(1, "Memo", "text"), new Item(1, "Mail", "me", "secret", "mail.example", "") };
		for (int i = 0; i < items.length; i++) {
			Item read = new Item();
			read.readFrom(written(items[i]));
			assertEquals(items[i].type, read.type);
			// Right after readFrom the item is not marked loaded; the fields are compared only
			// after decodeFields.
			assertFalse(read.loaded);
			read.decodeFields();
			assertEquals(fields(items[i]), fields(read));
		}
	}

	@Test
	public void categoriesReadBackAndUntaggedRecordsReadAsFormatOne() throws Exception {
		Category read = new Category();
		read.readFrom(written(new Category("Bancos", 3)));
		assertEquals("Bancos", read.name);
		assertEquals(3, read.color);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF("Old");
		// A record with only a name and no further data still reads, with color set to 1.
		read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("Old", read.name);
		assertEquals(1, read.color);

		bytes.reset();
		// Hand-built item record: two ints, a plain title and note, then the text encoded with
		// CODEC.
		out.writeInt(2);
		out.writeInt(7);
		out.writeUTF("Note");
		out.writeUTF("plain note");
		out.writeUTF(CODEC.encode("ciphered text"));
		Item item = new Item();
		item.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		item.decodeFields();
		assertEquals("Note", item.title);
		assertEquals("plain note", item.note);
		assertEquals("ciphered text", item.text);
	}

	static void assertRefused(int message, ThrowingRunnable attempt) {
		assertEquals(Messages.getString((byte) message),
				assertThrows(ValidationException.class, attempt).getMessage());
	}

	@Test
	public void titlesNamesAndExpiryPairsAreValidated() throws Exception {
		Item item = new Item(1, "Memo", "text");
		// new char[101] is all '\0'; replacing it gives 101 'x' characters, one more than the
		// longest accepted title or name.
		String longText = new String(new char[101]).replace('\0', 'x');
		assertRefused(77, () -> item.setTitle(""));
		assertRefused(77, () -> item.setTitle(longText));
		assertRefused(72, () -> item.setExpiration("27", ""));
		assertRefused(73, () -> item.setExpiration("", "12"));
		assertRefused(67, () -> new Category("", 1));
		assertRefused(67, () -> new Category(longText, 1));
		// 100 characters is accepted, so together with the empty title case the limit is 1 to 100
		// characters.
		item.setTitle(longText.substring(1));
		item.setExpiration("", "");
		// An empty month and an empty year together are allowed, and they give an empty expiration
		// date.
		assertEquals("", item.getExpirationDate());
	}
}
