package unnamed;

public final class AppState {
	
	private static Category currentCategory;
	private static Item currentItem;
	private static boolean categoryListStale;
	private static boolean itemListStale;

	public static final Category getCurrentCategory() {
		return currentCategory;
	}
	
	public static final Item getCurrentItem() {
		return currentItem;
	}
	
	public static final void setCurrentCategory(Category currentCategory) {
		System.gc();
		AppState.currentCategory = currentCategory;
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
