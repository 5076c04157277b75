/*
 * Form with three numeric password fields: current PIN, new PIN and its repetition. The OK command
 * is registered with a ChangePinHandler through the base form and reads the entries through the
 * getters. Cancel returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Form for changing the PIN.
 * 
 */
public final class PinChangeForm extends BaseForm {

	private Command cancelCommand;
	private Command okCommand;
	private TextField codeField, newCodeField, repeatCodeField;

	public PinChangeForm() {
		super(Messages.getString((byte) 104));
		
		cancelCommand = new Command(Messages.getString((byte) 2),
				Command.BACK, 1);
		okCommand = new Command(Messages.getString((byte) 18),
				Command.OK, 1);

		// Each field accepts at most 10 digits and hides what is typed.
		codeField = new TextField(Messages.getString((byte) 55),
				null, 10, TextField.PASSWORD | TextField.NUMERIC);
		append(codeField);

		newCodeField = new TextField(Messages.getString((byte) 56),
				null, 10, TextField.PASSWORD | TextField.NUMERIC);
		append(newCodeField);

		repeatCodeField = new TextField(Messages.getString((byte) 57),
				null, 10, TextField.PASSWORD | TextField.NUMERIC);
		append(repeatCodeField);

		addCommand(cancelCommand);
		// OK is registered through addCommandHandler rather than addCommand, so the base form
		// routes it to the ChangePinHandler.
		addCommandHandler(okCommand, new ChangePinHandler(this));
	}

	/**
	 * Returns the code typed into the PIN field.
	 * 
	 * @return PIN
	 */
	public final String getCode() {
		return codeField.getString();
	}

	/**
	 * Returns the typed new code.
	 * 
	 * @return new PIN
	 */
	public final String getNewCode() {
		return newCodeField.getString();
	}

	/**
	 * Returns the entered code for verification.
	 * 
	 * @return the repeated new PIN
	 */
	public final String getRepeatCode() {
		return repeatCodeField.getString();
	}

	/**
	 * MainMenu reuses this form, so every display through showWithLifecycle clears all three
	 * fields and no entry from a past visit remains.
	 */
	public final void setPrevious(Displayable screen) {
		super.setPrevious(screen);
		codeField.setString("");
		newCodeField.setString("");
		repeatCodeField.setString("");
	}

	public final void commandAction(Command c, Displayable d) {
		// Every command counts as activity, so typing here delays the idle lock.
		IdleTimer.touch();

		if (c == cancelCommand) {
			Navigator.goBack(d);
		} else {
			// All commands but cancel, including OK, go to the base form's dispatch.
			super.commandAction(c, d);
		}
	}

}
