/*
 * Builds a read-only form showing the product name and version, an optional extra text block, and
 * contact entries. Its back command returns, through Navigator.goBack, to the screen recorded when
 * the form was shown.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

/**
 * Displays application info and the disclaimer.
 * 
 */
public final class AboutForm extends BaseForm {

	public Command backCommand;

	public AboutForm() {
		super(Messages.getString((byte) 88));

		backCommand = new Command(Messages.getString((byte) 18),
				Command.BACK, 1);

		StringItem sItemVersion = new StringItem((AppInfo.getProductName()
				+ " v" + AppInfo.getVersion()), "");
		append(sItemVersion);

		// The extra block is added only when AppInfo reports it enabled.
		if (AppInfo.isEnabled())
			append(new StringItem(Messages.getString((byte) 34)
					+ "\n", Messages.getString((byte) 35)));

		append(new StringItem("Homepage:\n", "www.vendor.example"));
		append(new StringItem("E-Mail:\n", "info@vendor.example"));

		addCommand(backCommand);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			// Works only if the form was shown with Navigator.showWithLifecycle, which records the
			// previous screen.
			Navigator.goBack(d);
		}
	}
}
