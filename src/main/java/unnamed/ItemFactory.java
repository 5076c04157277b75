/*
 * Supplies new Item instances and orders items by title.
 */
package unnamed;

/**
 * Creates items and compares them.
 * 
 */
public final class ItemFactory implements ItemSource, EntityComparator {

	/**
	 * Return a new item.
	 */
	public final Entity getItem() {
		return new Item();
	}

	/**
	 * Compares two items based on their titles.
	 */
	public final int compare(Entity e1, Entity e2) {

		// Both entities must be Item instances with non-null titles, or a cast or null-pointer
		// exception is thrown.
		String s1 = ((Item)e1).title;
		String s2 = ((Item)e2).title;

		// -1 = item 1 is less than item 2 and comes first...
		int v = s1.compareTo(s2);
		// Reduces compareTo's result to -1, 0 or 1; "apple" against "banana" gives -1.
		if (v < 0) {
			// s1 < s2
			return -1;
		} else if (v == 0) {
			// s1 == s2
			return 0;
		}

		// s1 > s2
		return 1;
	}

}
