/*
 * Implicit list with three entries, each opening a fresh settings form through
 * Navigator.showWithLifecycle: index 0 opens the inactivity form, 1 the login attempts form and 2
 * the language form. The switch depends on the append order in the constructor, so reordering the
 * entries means reordering the cases. Back always goes to the main menu rather than to a previous
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Menu that opens one of three screens.
 * 
 */
public final class PreferencesMenu extends List implements CommandListener {

	private Command backCommand;

	public PreferencesMenu() {
		super(Messages.getString((byte) 105), Choice.IMPLICIT);
		setCommandListener(this);

		append(Messages.getString((byte) 11), ImageCache.getImage("p"));
		append(Messages.getString((byte) 17), ImageCache.getImage("p"));
		append(Messages.getString((byte) 16), ImageCache.getImage("p"));

		backCommand = new Command(Messages.getString((byte) 1), Command.BACK, 1);
		addCommand(backCommand);
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == List.SELECT_COMMAND) {
			int selectedIndex = getSelectedIndex();

			switch (selectedIndex) {
			case 0:
				Navigator.showWithLifecycle(new InactivityForm());
				break;
			case 1:
				Navigator.showWithLifecycle(new LoginAttemptsForm());
				break;
			case 2:
				Navigator.showWithLifecycle(new LanguageForm());
				break;
			}
		} else if (c == backCommand) {
			Screens.showMainMenu();
		}
	}

}
