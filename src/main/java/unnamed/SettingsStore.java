/*
 * Holds string settings by key. Saved Setting entities are loaded at construction, and a defaults
 * table of Setting objects is used when a key has no saved value. setValue changes the cached
 * Setting and writes it back, either updating the stored record or adding a new one.
 */
package unnamed;

import java.util.Hashtable;

public final class SettingsStore {
    private String storeName;
    private Hashtable entries;
    private Hashtable defaults;

    public SettingsStore(String storeName, Hashtable defaultSettings) {
        this.storeName = storeName;
        // install default settings
        if (defaultSettings != null) {
            this.defaults = defaultSettings;
        } else {
            this.defaults = new Hashtable();
        }
        // load user existing settings
        this.entries = new Hashtable();
        try {
            Entity[] items = EntityStore.readAll(storeName,
                new SettingFactory());
            for (int i = 0; i < items.length; i++) {
                Setting setting = (Setting) items[i];
                this.entries.put(setting.key, setting);
            }
        } catch (Exception e) {
            // Any load failure is logged, and the store continues with whatever was loaded before
            // the failure.
            ErrorLog.log(e);
        }
    }

    public final String getValue(String key) {
        Setting setting;

        if ((setting = (Setting) this.entries.get(key)) != null) {
            return setting.value;
        }

        if ((setting = (Setting) this.defaults.get(key)) != null) {
            return setting.value;
        }

        return null;
    }

    public final int getInt(String key, int defaultValue) {
        String value;
        if ((value = this.getValue(key)) != null) {
            // A saved or default value that is not a number throws NumberFormatException;
            // defaultValue is used only when neither table has the key.
            return Integer.parseInt(value);
        } else {
            return defaultValue;
        }
    }

    public final byte getByte(String key, byte defaultValue) {
        String value;
        if ((value = this.getValue(key)) != null) {
            // Values outside -128 to 127, such as "200", throw NumberFormatException.
            return Byte.parseByte(value);
        } else {
            return defaultValue;
        }
    }

    public final synchronized void setValue(String key, String value) {
        Setting setting;

        // Memory changes before persistence, so a failed write leaves the new value visible in
        // this instance while the stored record keeps the old one. For a new key, the entry stays
        // cached even if the add fails, and later calls take the update path.
        if ((setting = (Setting) this.entries.get(key)) != null) {
            setting.value = value;
            try {
                EntityStore.update(this.storeName, setting);
            } catch (Exception e) {
                ErrorLog.log(e);
            }
        } else {
            setting = new Setting(key, value);
            this.entries.put(key, setting);
            try {
                EntityStore.add(this.storeName, setting);
            } catch (Exception e) {
                ErrorLog.log(e);
            }
        }
    }
}
