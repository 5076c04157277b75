/*
 * Lists every category except the current one, rebuilding the list each time setPrevious is
 * called. Selecting an entry looks the category up by its displayed name and opens it if needed.
 * It then refuses a duplicate title, or a target that already has two records when
 * AppInfo.isEnabled is true. Otherwise it moves the current item by deleting it from the source
 * and adding it to the target.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Lists the other categories; choosing one moves the current record there.
 * 
 */
public final class MoveRecordList extends ActionList implements CommandListener {

	private Command backCommand = new Command(Messages.getString((byte) 1),
			Command.BACK, 1);

	public MoveRecordList() {
		super(Messages.getString((byte) 99));
		setCommandListener(this);
		addCommand(backCommand);
	}

	public final void setPrevious(Displayable previous) {
		super.setPrevious(previous);
		// Empties the list first, so entries from an earlier showing do not pile up.
		clear();
		Category current = AppState.getCurrentProfile();
		Category[] categories = CategoryStore.getCategories();
		for (int i = 0; i < categories.length; i++) {
			// Compares by reference, so only the object returned as the current profile is left
			// out.
			if (categories[i] != current) {
				append(categories[i].name, null);
			}
		}
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == List.SELECT_COMMAND) {
			Category source = AppState.getCurrentProfile();
			Category target = CategoryStore.findCategory(getString(getSelectedIndex()));
			Item item = AppState.getCurrentItem();
			try {
				if (!target.isOpen()) {
					target.open(target.openMode);
				}
				// A title that already exists in the target stops the move with an error alert,
				// and nothing is changed.
				if (target.findRecord(item.title) != null) {
					Alerts.showAlert(Messages.getString((byte) 93),
							Messages.getString((byte) 76), AlertType.ERROR);
					return;
				}
				// limit the number of records in the demo
				if (AppInfo.isEnabled() && target.getRecordCount() >= 2) {
					Alerts.showDialog(Messages.getString((byte) 96),
							Messages.getString((byte) 69), Screens.getItemList());
					return;
				}
				// delete first: adding gives the record its new id
				item.decodeFields();
				source.deleteRecord(item);
				target.addRecord(item);
			} catch (Exception e) {
				// Any failure in the open, the checks or the move is only logged; no dialog is
				// shown and the screen stays as it is.
				ErrorLog.log(e);
				return;
			}
			Alerts.showDialog(Messages.getString((byte) 96),
					Messages.getString((byte) 74), Screens.getItemList());
		} else if (c == backCommand) {
			Navigator.goBack(d);
		}
	}

}
