/*
 * Holds the main menu, category list and item list as single cached screens and shows them through
 * Navigator.showWithLifecycle. It extends Navigator only to reach its static methods.
 */
package unnamed;

public final class Screens extends Navigator {
	
	private static MainMenu mainMenuScreen;
	private static CategoryList categoryList;
	private static ItemListScreen itemList;
	
	public static final void showMainMenu() {
		if (mainMenuScreen == null) {
			mainMenuScreen = new MainMenu();
		}
		Navigator.showWithLifecycle(mainMenuScreen);
	}
	
	public static final void prepareCategoryList() {
		// Replaces any cached list with a new instance; the next showCategoryList displays the new
		// one.
		categoryList = new CategoryList();
	}
	
	public static final void showCategoryList(boolean refresh) {
		if (categoryList == null) {
			categoryList = new CategoryList();
		}
		// The flag is stored in AppState before the list is shown, so it is already set when the
		// list appears.
		AppState.setCategoryListStale(refresh);
		Navigator.showWithLifecycle(categoryList);
	}
	
	public static final void prepareItemList() {
		itemList = new ItemListScreen();
	}
	
	public static final void showItemList(boolean refresh) {
		if (itemList == null) {
			itemList = new ItemListScreen();
		}
		AppState.setItemListStale(refresh);
		Navigator.showWithLifecycle(itemList);
	}
	
	public static final MainMenu getMainMenuScreen() {
		return mainMenuScreen;
	}
	
	public static final CategoryList getCategoryList() {
		return categoryList;
	}
	
	/**
	 * Returns null until prepareItemList or showItemList has run.
	 */
	public static final ItemListScreen getItemList() {
		return itemList;
	}

}
