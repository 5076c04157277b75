package unnamed;

public final class AppState {
	
	private static Category currentProfile;
	private static Item currentItem;
	private static boolean loggedIn;
	private static boolean locked;

	public static final Category getCurrentProfile() {
		return currentProfile;
	}
	
	public static final Item getCurrentItem() {
		return currentItem;
	}
	
	public static final void setCurrentProfile(Category currentSession) {
		System.gc();
		AppState.currentProfile = currentSession;
	}
	
	public static final void setCurrentItem(Item currentItem) {
		System.gc();
		AppState.currentItem = currentItem;
	}
	
	public static final boolean isLoggedIn() {
		return loggedIn;
	}
	
	public static final boolean isLocked() {
		return locked;
	}
	
	public static final void setLoggedIn(boolean loggedIn) {
		AppState.loggedIn = loggedIn;
	}
	
	public static final void setLocked(boolean locked) {
		AppState.locked = locked;
	}

}
