/*
 * First-start form that takes a numeric PIN twice, checks it and stores it with PinStore.save. It
 * then starts the idle timer with the PRF02 minutes and shows the main menu. A mismatch, a PIN
 * shorter than 4 or longer than 10 digits, or a storage error keeps the user on this form with an
 * alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Form shown on the first start, where the user chooses the PIN.
 * 
 */
public final class SetupScreen extends BaseForm {

	private Command okCommand;
	private TextField codeField, repeatCodeField;

	public SetupScreen() {
		super(Messages.getString((byte) 106));

		okCommand = new Command(Messages.getString((byte) 18),
				Command.OK, 1);

		codeField = new TextField(Messages.getString((byte) 53),
				null, 10, TextField.PASSWORD | TextField.NUMERIC);
		append(codeField);

		repeatCodeField = new TextField(Messages.getString((byte) 54),
				null, 10, TextField.PASSWORD | TextField.NUMERIC);
		append(repeatCodeField);

		addCommand(okCommand);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			String pin = codeField.getString();

			// Equality is checked before length, so two different entries get the mismatch alert
			// even when one of them is too short.
			if (!pin.equals(repeatCodeField.getString())) {
				Alerts.showAlert(Messages.getString((byte) 93),
						Messages.getString((byte) 81), AlertType.ERROR);
			} else if (pin.length() < 4 || pin.length() > 10) {
				Alerts.showAlert(Messages.getString((byte) 93),
						Messages.getString((byte) 83), AlertType.ERROR);
			} else {
				try {
					PinStore.save(pin);
				} catch (StorageException e) {
					Alerts.showError(e.getMessage());
					return;
				}

				// Create idle timer and show menu
				new IdleTimer(Preferences.getInt("PRF02"));
				Screens.showMainMenu();
			}
		}
	}

}
