/*
 * Static state shared between screens: the current Category and Item, plus flags that Screens sets
 * to tell the category and item lists whether to reload when shown.
 */
package unnamed;

public final class AppState {
	
	private static Category currentProfile;
	private static Item currentItem;
	private static boolean categoryListStale;
	private static boolean itemListStale;

	public static final Category getCurrentProfile() {
		return currentProfile;
	}
	
	public static final Item getCurrentItem() {
		return currentItem;
	}
	
	public static final void setCurrentProfile(Category currentSession) {
		// Requests a garbage collection before the reference is replaced; the same happens in
		// setCurrentItem.
		System.gc();
		AppState.currentProfile = currentSession;
	}
	
	public static final void setCurrentItem(Item currentItem) {
		System.gc();
		AppState.currentItem = currentItem;
	}
	
	public static final boolean isCategoryListStale() {
		return categoryListStale;
	}
	
	public static final boolean isItemListStale() {
		return itemListStale;
	}
	
	public static final void setCategoryListStale(boolean categoryListStale) {
		AppState.categoryListStale = categoryListStale;
	}
	
	public static final void setItemListStale(boolean itemListStale) {
		AppState.itemListStale = itemListStale;
	}

}
