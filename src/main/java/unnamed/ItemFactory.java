package unnamed;

/**
 * Creates settings entries.
 * 
 */
public final class ItemFactory implements ItemSource {

	public final Entity getItem() {
		return new Setting();
	}

}
