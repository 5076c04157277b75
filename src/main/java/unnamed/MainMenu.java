/*
 * Top-level menu list. Entry 0 passes the selection to a ShowCategoriesHandler. Entries 1 to 4
 * open preferences, change-PIN, help and about screens, and entry 5 quits the MIDlet. The screens
 * are cached in fields and opened with Navigator.showWithLifecycle, which records this menu as
 * their previous screen, so their back commands return here.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import net.pelvador.watchman.Watchman;

/**
 * The order of the appends in the constructor fixes the indexes that commandAction switches on, so
 * the two must change together.
 */
public final class MainMenu extends List implements CommandListener {

    /**
     * One handler instance serves every selection of the first entry.
     */
    private CommandHandler handler = new ShowCategoriesHandler();
    /**
     * Each screen field stays null until its entry is first selected.
     */
    private Displayable preferencesScreen;
    private Displayable changePinScreen;
    private Displayable helpScreen;
    private Displayable aboutScreen;

    /**
     * Creates a new instance of MainMenu
     */
    public MainMenu() {
        // Implicit type makes a selection fire List.SELECT_COMMAND, which is the only command
        // commandAction acts on.
        super(Messages.getString((byte) 103), List.IMPLICIT);
        this.setCommandListener(this);
        // Entries are appended in index order 0 to 5.
        this.append(Messages.getString((byte) 4), ImageCache.getImage("c"));
        this.append(Messages.getString((byte) 20), ImageCache.getImage("p"));
        this.append(Messages.getString((byte) 19), ImageCache.getImage("cp"));
        this.append(Messages.getString((byte) 10), ImageCache.getImage("h"));
        this.append(Messages.getString((byte) 0), ImageCache.getImage("a"));
        this.append(Messages.getString((byte) 9), ImageCache.getImage("e"));
    }

    public final void commandAction(Command c, Displayable d) {
        // Called before any dispatch, so every command, including an unhandled one, reaches
        // IdleTimer.
        IdleTimer.touch();
        // Any command other than SELECT_COMMAND only touches the idle timer.
        if (c == List.SELECT_COMMAND) {
            // An index outside 0 to 5, such as -1 on an empty list, matches no case and does
            // nothing.
            switch (this.getSelectedIndex()) {
                case 0:
                    // The first entry hands the selection to the shared handler instead of opening
                    // a screen.
                    handler.handle(c, d);
                    break;
                case 1:
                    // Each screen is created on first selection and reused after that, so its
                    // state persists between visits.
                    if (this.preferencesScreen == null) {
                        this.preferencesScreen = new PreferencesMenu();
                    }
                    Navigator.showWithLifecycle(this.preferencesScreen);
                    break;
                case 2:
                    if (this.changePinScreen == null) {
                        this.changePinScreen = new PinChangeForm();
                    }
                    Navigator.showWithLifecycle(this.changePinScreen);
                    break;
                case 3:
                    if (this.helpScreen == null) {
                        this.helpScreen = new HelpForm();
                    }
                    Navigator.showWithLifecycle(this.helpScreen);
                    break;
                case 4:
                    if (this.aboutScreen == null) {
                        this.aboutScreen = new AboutForm();
                    }
                    Navigator.showWithLifecycle(this.aboutScreen);
                    break;
                case 5:
                    // The last case needs no break.
                    Watchman.getInstance().quit();
            }
        }
    }
}
