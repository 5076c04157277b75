/*
 * Creates a category or renames and recolors the current one, depending on the mode fixed at
 * construction. setPrevious fills the fields when the form is shown: empty for insert, or the
 * current profile's name and color for edit. On OK, commandAction rejects the placeholder name and
 * any name held by another category. It then adds or updates the category through CategoryStore
 * and shows the refreshed category list, while Cancel goes back.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Form in which a category can be created or edited.
 * 
 */
public final class CategoryForm extends BaseForm implements CommandListener {

	/**
	 * Fixed by the constructor; it picks the title, how setPrevious fills the fields and whether
	 * OK adds or updates.
	 */
	private byte mode;
	private Command cancelCommand;
	private Command okCommand;
	private TextField nameField;
	private ChoiceGroup colorChoice;

	public CategoryForm(byte mode) {
		super(null);
		setCommandListener(this);
		this.mode = mode;

		if (mode == MODE_INSERT) {
			setTitle(Messages.getString((byte) 91));
		} else if (mode == MODE_EDIT) {
			setTitle(Messages.getString((byte) 92));
		}

		cancelCommand = new Command(Messages.getString((byte) 2),
				Command.BACK, 1);
		okCommand = new Command(Messages.getString((byte) 21),
				Command.SCREEN, 2);

		nameField = new TextField(Messages.getString((byte) 48), null,
				100, 0);
		append(nameField);

		colorChoice = new ChoiceGroup(Messages.getString((byte) 30),
				Choice.EXCLUSIVE);
		// Choice indexes 0, 1 and 2 stand for stored colors 1, 2 and 3, the only values
		// CategoryList gives a folder icon.
		colorChoice.insert(0, Messages.getString((byte) 31), null);
		colorChoice.insert(1, Messages.getString((byte) 32), null);
		colorChoice.insert(2, Messages.getString((byte) 33), null);
		append(colorChoice);

		addCommand(cancelCommand);
		addCommand(okCommand);
	}

	public final void setPrevious(Displayable screen) {
		super.setPrevious(screen);

		if (mode == MODE_INSERT) {
			nameField.setString("");
		} else if (mode == MODE_EDIT) {
			Category category = AppState.getCurrentProfile();
			nameField.setString(category.name);
			// Stored colors start at 1, so color 2 selects index 1.
			colorChoice.setSelectedIndex(category.color - 1, true);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == okCommand) {
			String name = nameField.getString();
			int color = colorChoice.getSelectedIndex();
			// Shifts the choice index to a stored color, so index 1 becomes color 2.
			color++;
			String alertTitle = Messages.getString((byte) 93);

			// CategoryList treats a row with this text as its empty placeholder, so a category
			// with this name could never be opened.
			if (name.equals(Messages.getString((byte) 36))) {
				Alerts.showAlert(alertTitle, Messages
						.getString((byte) 79),
						AlertType.ERROR);
				return;
			}

			// check for same name.
			Category other;
			Category currentProfile;
			if (mode == MODE_INSERT) {
				if ((other = CategoryStore.findCategory(name)) != null) {
					Alerts.showAlert(alertTitle, Messages
							.getString((byte) 66),
							AlertType.ERROR);
					return;
				}
			} else {
				currentProfile = AppState.getCurrentProfile();
				// Finding the current profile itself is allowed, so keeping the old name passes;
				// names must stay unique because the list resolves rows by name.
				if ((other = CategoryStore.findCategory(name)) != null
						&& other != currentProfile) {
					Alerts.showAlert(alertTitle, Messages
							.getString((byte) 66),
							AlertType.ERROR);
					return;
				}
			}

			try {
				if (mode == MODE_INSERT) {
					Category profile = new Category(name, color);
					CategoryStore.addCategory(profile);
					// The new category becomes current, so the refreshed list highlights it.
					AppState.setCurrentProfile(profile);
				} else {
					// gives the current category a new name.
					Category profile = AppState.getCurrentProfile();
					profile.setName(name);
					profile.color = color;
					CategoryStore.updateCategory(profile);
				}
			} catch (ValidationException ve) {
				Alerts.showAlert(alertTitle, ve.getMessage(), AlertType.ERROR);
				return;
			} catch (Exception e) {
				// Other failures are only logged, and the form stays on screen.
				ErrorLog.log(e);
				return;
			}

			// refresh the category list
			Screens.showCategoryList(true);
		} else if (c == cancelCommand) {
			// return to parent screen.
			Navigator.goBack(d);
		}
	}

	public static final byte MODE_INSERT = 1;
	public static final byte MODE_EDIT = 2;

}
