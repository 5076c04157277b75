/*
 * Supplies empty Setting objects so that EntityStore.readAll can fill them from records.
 */
package unnamed;

/**
 * Creates settings entries.
 * 
 */
public final class SettingFactory implements ItemSource {

	public final Entity getItem() {
		return new Setting();
	}

}
