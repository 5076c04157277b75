/*
 * Form of two labelled help texts and a back command. Back returns, via Navigator.goBack, to the
 * screen recorded when the form was shown.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

public final class HelpForm extends BaseForm {

	private Command backCommand;

	public HelpForm() {
		super(Messages.getString((byte) 94));
		backCommand = new Command(Messages.getString((byte) 18),
				Command.BACK, 1);

		// create some text items
		StringItem buildItem = new StringItem(Messages
				.getString((byte) 22)
				+ "\n", Messages.getString((byte) 24));

		StringItem selectItem = new StringItem(Messages
				.getString((byte) 23)
				+ "\n", Messages.getString((byte) 25));

		append(buildItem);
		append(selectItem);

		addCommand(backCommand);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			Navigator.goBack(d);
		}
	}

}
