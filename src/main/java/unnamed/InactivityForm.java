/*
 * Settings form that loads the PRF02 minutes and the PRF03 action into two exclusive choice
 * groups. On save it writes them back and restarts the idle timer with the new minutes.
 * setPrevious must run before the form is shown so that the groups start on the stored values, and
 * both commands leave through Navigator.goBack.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Form for the inactivity settings.
 * 
 */
public final class InactivityForm extends BaseForm {

	/** Minutes of inactivity; index i stands for i + 1 minutes. */
	public ChoiceGroup timeChoice;

	/** Action on inactivity: index 0 is "lock", index 1 is "exit". */
	public ChoiceGroup actionChoice;

	public Command saveCommand = new Command(Messages.getString((byte) 21),
			Command.OK, 1);

	public Command cancelCommand = new Command(Messages.getString((byte) 2),
			Command.BACK, 1);

	public InactivityForm() {
		super(Messages.getString((byte) 95));

		timeChoice = new ChoiceGroup(Messages.getString((byte) 46),
				Choice.EXCLUSIVE);
		for (int i = 1; i <= 10; i++) {
			timeChoice.append(Integer.toString(i), null);
		}
		append(timeChoice);

		actionChoice = new ChoiceGroup(Messages.getString((byte) 29),
				Choice.EXCLUSIVE);
		actionChoice.insert(0, Messages.getString((byte) 27), null);
		actionChoice.insert(1, Messages.getString((byte) 26), null);
		append(actionChoice);

		addCommand(saveCommand);
		addCommand(cancelCommand);
	}

	public final void setPrevious(Displayable previous) {
		super.setPrevious(previous);

		// PRF02 holds minutes in 1..10. For example, 5 selects index 4, and a value outside that
		// range makes setSelectedIndex throw.
		timeChoice.setSelectedIndex(Preferences.getInt("PRF02") - 1, true);
		String value = Preferences.getString("PRF03");
		// Any other PRF03 value keeps the group's default selection.
		if (value.equals("lock")) {
			actionChoice.setSelectedIndex(0, true);
		} else if (value.equals("exit")) {
			actionChoice.setSelectedIndex(1, true);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		IdleTimer.touch();

		if (c == saveCommand) {
			// Undoes the index offset. For example, index 4 gives 5 minutes, which is stored as
			// "5" and also given to the new timer.
			int minutes = timeChoice.getSelectedIndex() + 1;
			Preferences.setString("PRF02", Integer.toString(minutes));
			Preferences.setString("PRF03",
					actionChoice.getSelectedIndex() == 0 ? "lock" : "exit");

			// restart the idle timer with the new time
			IdleTimer.stop();
			new IdleTimer(minutes);

			Navigator.goBack(d);
		} else if (c == cancelCommand) {
			Navigator.goBack(d);
		}
	}

}
