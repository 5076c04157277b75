/*
 * Asks for confirmation before the current item of the current category is deleted. setPrevious
 * puts the item's title between messages 70 and 71. Delete removes the record through the current
 * profile, clears the current item and shows the item list, while Cancel goes back.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStoreException;

/**
 * Asks before the current record is deleted.
 * 
 */
public final class DeleteRecordForm extends BaseForm {

	private StringItem infoItem = new StringItem(null, "");
	private Command cancelCommand = new Command(Messages.getString((byte) 2),
			Command.BACK, 1);
	private Command deleteCommand = new Command(Messages.getString((byte) 18),
			Command.OK, 1);

	public DeleteRecordForm() {
		super(Messages.getString((byte) 97));
		append(infoItem);
		addCommand(cancelCommand);
		addCommand(deleteCommand);
	}

	public final void setPrevious(Displayable previous) {
		super.setPrevious(previous);
		infoItem.setText(Messages.getString((byte) 70)
				+ AppState.getCurrentItem().title + Messages.getString((byte) 71));
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == deleteCommand) {
			try {
				// Both the current profile and the current item must be set; a storage error is
				// logged and keeps the form on screen.
				AppState.getCurrentProfile().deleteRecord(AppState.getCurrentItem());
			} catch (RecordStoreException e) {
				ErrorLog.log(e);
				return;
			}
			AppState.setCurrentItem(null);
			Screens.showItemList(true);
		} else if (c == cancelCommand) {
			Navigator.goBack(d);
		}
	}

}
