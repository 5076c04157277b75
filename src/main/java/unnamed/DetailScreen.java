/*
 * Read-only view of one record. The constructor decodes its fields and appends one labeled entry
 * per field, chosen by the record's type 1, 2 or 3, with message 49 in place of an empty value.
 * Edit opens an ItemEditForm on the same record, and Back shows the item list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

/**
 * Shows the fields of one record.
 * 
 */
public final class DetailScreen extends BaseForm {

	private Item item;
	private Command editCommand = new Command(Messages.getString((byte) 8),
			Command.SCREEN, 1);
	private Command backCommand = new Command(Messages.getString((byte) 1),
			Command.BACK, 1);

	public DetailScreen(Item item) {
		super(item.title);
		this.item = item;

		try {
			// A decode failure is only logged, and the screen still shows whatever the fields
			// hold.
			item.decodeFields();
		} catch (StorageException e) {
			ErrorLog.log(e);
		}

		if (item.type == 1) {
			appendField(58, item.pin);
			appendField(50, item.cardNumber);
			appendField(37, item.getExpirationDate());
			appendField(60, item.securityCode);
			appendField(51, item.note);
		} else if (item.type == 2) {
			appendField(61, item.text);
		} else if (item.type == 3) {
			appendField(63, item.username);
			appendField(52, item.password);
			appendField(62, item.url);
			appendField(51, item.note);
		}

		addCommand(editCommand);
		addCommand(backCommand);
	}

	private final void appendField(int label, String value) {
		if (value == null || value.length() == 0) {
			value = Messages.getString((byte) 49);
		}
		// The newline puts each label on its own line above its value.
		append(new StringItem(Messages.getString((byte) label) + "\n", value));
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == editCommand) {
			Navigator.showWithLifecycle(new ItemEditForm(item));
		} else if (c == backCommand) {
			// show the refreshed record list
			Screens.showItemList(true);
		}
	}

}
