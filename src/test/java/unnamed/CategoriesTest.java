/*
 * Drives the phone through the category screens. It sets a PIN, then plants a record no entity can
 * read to check that a failed load shows message 87. Next it creates, renames and deletes a
 * category, checking the list rows after each step. It ends by creating three categories and
 * checking that a fourth is refused with message 68 while the rows stay the same.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class CategoriesTest {

	static void newCategory(String name) {
		command("New Category");
		waitFor(CategoryForm.class);
		type(name);
		command("Save");
	}

	/** Adds a record that no entity can read, and returns its id. */
	static int addUnreadable(String store) throws Exception {
		RecordStore records = RecordStore.openRecordStore(store, true);
		try {
			// One byte is shorter than the first field any entity reads, so readFrom fails on this
			// record.
			return records.addRecord(new byte[] { 5 }, 0, 1);
		} finally {
			records.closeRecordStore();
		}
	}

	@Test
	public void categoriesAreAddedRenamedAndDeleted() throws Exception {
		start();
		type("1234", "1234");
		command("OK");
		int unreadable = addUnreadable("cats");
		select("Categories");
		waitFor(MessageForm.class);
		assertEquals(message(87) + "\n", text());
		command("OK");
		waitFor(MainMenu.class);
		// Removes the planted record so that the next load succeeds.
		EntityStore.delete("cats", unreadable);
		select("Categories");
		waitFor(CategoryList.class);
		assertEquals("- empty -\n", rows());

		newCategory("Work");
		waitFor(CategoryList.class);
		assertEquals("Work\n", rows());
		// Plants the same kind of record in the new category's own store, named from its id, so
		// that opening the category fails too.
		addUnreadable("recs" + CategoryStore.findCategory("Work").id);
		select("Work");
		waitFor(MessageForm.class);
		assertEquals(message(87) + "\n", text());
		command("OK");
		waitFor(CategoryList.class);
		newCategory("Work");
		// A second category with an existing name is refused with message 66.
		assertEquals(message(66), alert());
		command("Cancel");

		highlight("Work");
		command("Edit Category");
		type("Home");
		command("Save");
		waitFor(CategoryList.class);
		assertEquals("Home\n", rows());

		highlight("Home");
		command("Delete Category");
		assertTrue(text().contains("\"Home\""));
		command("OK");
		waitFor(CategoryList.class);
		assertEquals("- empty -\n", rows());

		newCategory("A");
		waitFor(CategoryList.class);
		newCategory("B");
		waitFor(CategoryList.class);
		newCategory("C");
		waitFor(CategoryList.class);
		command("New Category");
		waitFor(MessageForm.class);
		assertEquals(message(68) + "\n", text());
		command("OK");
		assertEquals("A\nB\nC\n", rows());
	}
}
