package unnamed;

public final class Screens extends Navigator {
	
	private static MainMenu mainMenuScreen;
	private static MainMenu2 settingsScreen;
	private static ItemListScreen helpScreen;
	
	public static final void showMainMenu() {
		if (mainMenuScreen == null) {
			mainMenuScreen = new MainMenu();
		}
		Navigator.showWithLifecycle(mainMenuScreen);
	}
	
	public static final void prepareSettings() {
		settingsScreen = new MainMenu2();
	}
	
	public static final void showSettings(boolean loggedIn) {
		if (settingsScreen == null) {
			settingsScreen = new MainMenu2();
		}
		AppState.setLoggedIn(loggedIn);
		Navigator.showWithLifecycle(settingsScreen);
	}
	
	public static final void prepareHelp() {
		helpScreen = new ItemListScreen();
	}
	
	public static final void showHelp(boolean logout) {
		if (helpScreen == null) {
			helpScreen = new ItemListScreen();
		}
		AppState.setLocked(logout);
		Navigator.showWithLifecycle(helpScreen);
	}
	
	public static final MainMenu getMainMenuScreen() {
		return mainMenuScreen;
	}
	
	public static final MainMenu2 getSettingsScreen() {
		return settingsScreen;
	}
	
	public static final ItemListScreen getHelpScreen() {
		return helpScreen;
	}

}
