/*
 * Static access to the five preferences, backed by one SettingsStore that the static initializer
 * builds once with a default Setting for each key. Values are kept as strings; getInt and get ask
 * the store to interpret them and pass 0 as the fallback. setString is the only writer.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The application's preferences, stored in the "prefs" record store:
 * PRF01 language, PRF02 minutes of inactivity, PRF03 what inactivity does,
 * PRF04 PIN attempts, PRF05 what running out of attempts does.
 */
public final class Preferences {

	private static SettingsStore store;

	static {
		Hashtable defaults = new Hashtable();
		defaults.put("PRF01", new Setting("PRF01", "0"));
		defaults.put("PRF02", new Setting("PRF02", "5"));
		defaults.put("PRF03", new Setting("PRF03", "lock"));
		defaults.put("PRF04", new Setting("PRF04", "3"));
		defaults.put("PRF05", new Setting("PRF05", "exit"));
		store = new SettingsStore("prefs", defaults);
	}

	public static final byte get(String key) {
		return store.getByte(key, (byte) 0);
	}

	public static final String getString(String key) {
		return store.getValue(key);
	}

	public static final int getInt(String key) {
		return store.getInt(key, 0);
	}

	public static final void setString(String key, String value) {
		store.setValue(key, value);
	}
}
