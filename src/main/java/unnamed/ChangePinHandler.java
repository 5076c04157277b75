/*
 * Handles the Save command of a PinChangeForm. It checks the entered current PIN, then that the
 * new PIN was typed the same twice, then its length, and only then starts a ChangePinTask behind a
 * progress view. Each failed check shows an error alert and leaves the form as it is. When the
 * task ends, onTaskDone reads its failed flag and shows a success or error dialog that leads to
 * the main menu.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * <p>Handler for changing the PIN.</p>
 * 
 * <p>This handler verifies the current PIN and sets up a background task that
 * stores the new PIN.</p>
 */
public final class ChangePinHandler extends CommandHandler implements Callback
{
    /** Source form. */
    private PinChangeForm pinSource;
    
    /**
     * <p>Creates the handler.</p>
     * 
     * @param source Source PIN Change form that called the handler.
     */
    public ChangePinHandler(PinChangeForm source)
    {
        // The form is read again on every Save, so each check sees the latest entries.
        pinSource = source;
    }
    
    /**
     * <p>Handles the Save command from the PIN Change form.</p>
     * 
     * @param command Source command.
     * @param display Displayable that raised the command.
     */
    public final void handle(Command command, Displayable display)
    {
        String currentPin;
        String newPin;
        String repeatPin;
        
        // Get the currently entered PIN
        currentPin = pinSource.getCode();
        // All three entries are read before any check runs.
        newPin     = pinSource.getNewCode();
        repeatPin  = pinSource.getRepeatCode();
        
        // Check!
        try
        {
            // An empty current PIN is rejected without calling PinStore.verify.
            if (currentPin.length() == 0)
            {
                throw new InvalidPinException();
            }
            
            // An InvalidPinException from verify takes the same path as the empty case.
            PinStore.verify(currentPin);
        }
        catch (InvalidPinException e)
        {
            // A wrong current PIN is logged and shown.
            ErrorLog.log(e);
            Alerts.showAlert(Messages.getString((byte) 93),
            		Messages.getString((byte) 84),
            		AlertType.ERROR);
            
            return;
        }

        // Check if the new PIN and repeated PIN match
        if (!newPin.equals(repeatPin))
        {
            // Checked only after the current PIN has been verified.
            Alerts.showAlert(Messages.getString((byte) 93),
            		Messages.getString((byte) 81),
            		AlertType.ERROR);
            
            return;
        }
        
        // Check the length limits
        if ((newPin.length() >= 4) && (newPin.length() <= 10))
        {
            // Show a progress view
            ProgressView view;
            
            // Create the view
            view = ProgressView.create(Messages.getString((byte) 59),
            		true);
            // Reached only for 4 to 10 characters, which PinCanvas can also enter. For example,
            // "123" goes to the alert below and "1234" passes.
            Navigator.showWithLifecycle(view);
            
            // Create the task
            ChangePinTask task = new ChangePinTask(newPin, currentPin, this, view.gauge);
            // ChangePinTask re-saves every category under the new PIN and calls onTaskDone on its own
            // thread when it finishes.
            task.start();            
        }
        else
        {
            // Example: an 11-character new PIN fails the range check and lands here, and nothing
            // is stored.
            Alerts.showAlert(Messages.getString((byte) 93), 
            		Messages.getString((byte) 83),
            		AlertType.ERROR);
            
            return;
        }
    }
    
    /**
     * <p>Handles the completion of a background task.</p>
     * 
     * <p>Shows a dialog saying that the task has completed. When dismissed,
     * the dialog returns to the main menu.</p>
     * 
     * @param context Task context.
     */
    public final void onTaskDone(Object context)
    {
        // Show a success or error dialog and go back to the menu
        MainMenu mainMenu = Screens.getMainMenuScreen();
        // Only the ChangePinTask started in handle gets this handler as its listener, so the cast
        // holds.
        boolean failed = ((ChangePinTask) context).failed;
        
        // ChangePinTask also notifies when it failed, after putting the old PIN back. The dialog
        // returns to the main menu.
        Alerts.showDialog(Messages.getString(failed ? (byte) 93 : (byte) 96),
        	Messages.getString(failed ? (byte) 87 : (byte) 82),
        	mainMenu);
    }
}
