/*
 * Exercises records inside categories. It adds credit card, note and login records, with and
 * without a missing required field. It checks the detail text, edits, deletes and moves, and that
 * the list keeps its rows sorted by title. startWithNote and newRecord are also used by other
 * tests. stored reads a category's record store directly to confirm that a move is persisted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.Test;

public class RecordsTest {

	/**
	 * Does not wait for the result, so callers check for either the detail screen or an alert.
	 */
	static void newRecord(String type, String... fields) {
		command("New Record");
		select(type);
		waitFor(ItemEditForm.class);
		// Fields fill the edit form's text fields in order. Any fields left over keep their
		// existing text.
		type(fields);
		command("Save");
	}

	/** Sets up the PIN 1234 and shows the note "Memo" in the category "Bank". */
	static void startWithNote(String text) {
		start();
		type("1234", "1234");
		command("OK");
		select("Categories");
		CategoriesTest.newCategory("Bank");
		select("Bank");
		newRecord("Text Note", "Memo", text);
		waitFor(DetailScreen.class);
	}

	@Test
	public void recordsAreAddedShownEditedDeletedAndMoved() throws Exception {
		start();
		type("1234", "1234");
		command("OK");
		select("Categories");
		CategoriesTest.newCategory("Cards");
		select("Cards");
		waitFor(ItemListScreen.class);

		// The fifth field is left empty, and saving gets alert 72.
		newRecord("Credit Card", "Visa", "1111", "4000", "27", "", "123", "");
		assertEquals(message(72), alert());
		// After the alert, the same edit form is still shown and is filled again, this time with
		// "12" in the fifth field.
		type("Visa", "1111", "4000", "27", "12", "123", "");
		command("Save");
		waitFor(DetailScreen.class);
		// Fields four and five, "27" and "12", are shown together as "27/12".
		assertEquals("PIN\n1111\nNumber\n4000\nExpiration Date\n27/12\n"
				+ "Secutity Code\n123\nObservations\n- no data -\n", text());
		command("Edit");
		waitFor(ItemEditForm.class);
		// Clearing the fifth field on edit gets the same alert. Cancel then drops the edit, and
		// the list still holds only Visa.
		type("Card", "1111", "4000", "27", "");
		command("Save");
		assertEquals(message(72), alert());
		command("Cancel");
		command("Back");
		assertEquals("Visa\n", rows());

		newRecord("Text Note", "Memo", "hello");
		waitFor(DetailScreen.class);
		command("Back");
		// "Memo" sorts before "Visa", whatever order the records were added in.
		assertEquals("Memo\nVisa\n", rows());
		command("New Record");
		waitFor(MessageForm.class);
		// This New Record press shows a message form with message 68 instead of the type list.
		assertEquals(message(68) + "\n", text());
		command("OK");

		highlight("Memo");
		command("Delete Record");
		// The delete confirmation quotes the record's title.
		assertTrue(text().contains("\"Memo\""));
		command("OK");
		waitFor(ItemListScreen.class);
		assertEquals("Visa\n", rows());

		newRecord("Login", "Mail", "me", "secret", "mail.example", "");
		waitFor(DetailScreen.class);
		command("Edit");
		// Only the first field, the title, is replaced; the others keep their values.
		type("Post");
		command("Save");
		// The renamed title becomes the detail screen's title.
		assertEquals("Post", waitFor(DetailScreen.class).getTitle());
		command("Back");
		assertEquals("Post\nVisa\n", rows());

		highlight("Visa");
		command("Move Record");
		// Moving while only one category exists shows message 80 instead of a category list.
		assertEquals(message(80) + "\n", text());
		command("OK");
		command("Back");
		CategoriesTest.newCategory("Other");
		select("Cards");
		highlight("Post");
		command("Move Record");
		select("Other");
		// After a second category exists, the move asks for a target and confirms with message 74.
		assertEquals(message(74) + "\n", text());
		command("OK");
		assertEquals("Visa\n", rows());
		command("Back");
		select("Other");
		assertEquals("Post\n", rows());
		// Each category has its own store, here recs1 and recs2, so the move changed stores as
		// well as lists.
		assertEquals("Visa\n", stored("recs1"));
		assertEquals("Post\n", stored("recs2"));
	}

	static String stored(String store) throws Exception {
		Entity[] items = EntityStore.readAll(store, new ItemFactory());
		String titles = "";
		for (int i = 0; i < items.length; i++) {
			// Titles are joined one per line, like rows().
			titles += ((Item) items[i]).title + "\n";
		}
		return titles;
	}
}
