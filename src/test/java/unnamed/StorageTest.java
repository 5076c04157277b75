/*
 * Tests the storage classes directly, without the user interface. The MIDlet is started once for
 * its record stores, and a Codec is built from "1234" before any test runs. Tests cover RecordList
 * ordering across add, rename and reopen, and SettingsStore defaults against saved values. They
 * also check that PinStore accepts only the saved PIN and that the stored bytes do not hold its
 * digits in plain text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class StorageTest {

	@BeforeClass
	public static void startRecordStores() {
		Phone.start();
		new Codec("1234", true);
	}

	/**
	 * Names are joined with no separator, so "ABC" means three entries in that order.
	 */
	static String names(Entity[] categories) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < categories.length; i++) {
			names.append(((Category) categories[i]).name);
		}
		return names.toString();
	}

	@Test
	public void recordListStaysSortedOnReadAddAndUpdate() throws Exception {
		CategoryFactory factory = new CategoryFactory();
		EntityStore.add("sorted", new Category("C", 1));
		EntityStore.add("sorted", new Category("A", 1));
		RecordList list = new RecordList("sorted", factory, factory, null, null);
		// Added as C then A, they are read back sorted.
		assertEquals("AC", names(list.toArray()));

		Category b = new Category("B", 1);
		list.add(b);
		assertEquals("ABC", names(list.toArray()));
		// Renaming B to D and updating moves it after C, giving "ACD".
		b.setName("D");
		list.update(b, true);
		assertEquals("ACD", names(list.toArray()));
		Category a = (Category) list.toArray()[0];
		// Renaming the first entry to E moves it to the end, giving "CDE".
		a.setName("E");
		list.update(a, true);
		assertEquals("CDE", names(list.toArray()));
		// A fresh list reads the same order, so update also saved the renamed entries.
		assertEquals("CDE", names(new RecordList("sorted", factory, factory, null, null).toArray()));
	}

	@Test
	public void savedSettingWinsOverTheDefaultAndSurvives() {
		Hashtable defaults = new Hashtable();
		defaults.put("key", new Setting("key", "7"));
		SettingsStore settings = new SettingsStore("settings", defaults);
		// With nothing saved, the default "7" is parsed to 7; the fallback 0 is not used.
		assertEquals(7, settings.getInt("key", 0));
		settings.setValue("key", "9");
		settings.setValue("key", "11");
		// The last value saved, "11", is read by a new store over the same record store.
		assertEquals("11", new SettingsStore("settings", defaults).getValue("key"));
		// A key with neither a default nor a saved value gives null.
		assertEquals(null, settings.getValue("other"));
	}

	@Test
	public void pinStoreTakesOnlyTheSavedPinAndHidesIt() throws Exception {
		PinStore.save("4321");
		PinStore.verify("4321");
		assertThrows(InvalidPinException.class, () -> PinStore.verify("1234"));
		// An empty PIN is refused as well.
		assertThrows(InvalidPinException.class, () -> PinStore.verify(""));
		RecordStore val = RecordStore.openRecordStore("val", false);
		// Reads record 1 of "val" raw, as ISO-8859-1 so every byte maps to one character.
		String stored = new String(val.getRecord(1), "ISO-8859-1");
		val.closeRecordStore();
		assertFalse(stored.contains("4321"));
	}
}
