/*
 * Offers two language options in one exclusive choice group and keeps the chosen position in the
 * PRF01 preference. The value moves in both directions by index: setPrevious turns the stored
 * decimal string into the selected option, and the save command turns the selected option back
 * into a string. setPrevious must therefore run before the form is shown so that it opens on the
 * stored choice. Every command first resets the idle timer through IdleTimer.touch.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * <p>Form for choosing the language.</p>
 */
public final class LanguageForm extends BaseForm
{
	/** Option choices. */
	public ChoiceGroup  optionChoice;

	/** Save command. */
	public Command       saveCommand 
                                = new Command(Messages.getString((byte) 21), 
                                        Command.OK, 1);
	
	/** Cancel command. */
	public Command       cancelCommand 
                                = new Command(Messages.getString((byte) 2), 
                                        Command.BACK, 1);
	
	//
	// Constructor
	//
	
	/**
	 * <p>Creates the language form.</p>
	 */
	public LanguageForm()
	{
		// Call the superclass
		super(Messages.getString((byte) 101));
		
		// Create the choice group
		optionChoice  = new ChoiceGroup(null, Choice.EXCLUSIVE);
		// The insertion index is the value stored in PRF01, so reordering these changes what saved
		// preferences select.
		optionChoice.insert(0, Messages.getString((byte) 43), null);
		optionChoice.insert(1, Messages.getString((byte) 44), null);
		
		// Add the choice group
		append(optionChoice);
		
		// And add commands
		addCommand(saveCommand);
		addCommand(cancelCommand);
	}
	
    //
    // Navigation
    //
    
    /**
     * <p>Sets the previous call-back screen.</p>
     * 
     * @param previous Call-back screen this screen is to return to.
     */
    public final void setPrevious(Displayable previous)
    {
    	// Call superclass
    	super.setPrevious(previous);
    	
        // Get the selected options
        String value;
        int    index;
        // The default registered for PRF01 in Preferences is "0", which selects the first option.
        value = Preferences.getString("PRF01");
        // PRF01 must hold a decimal 0 or 1; anything else makes parseInt or setSelectedIndex
        // throw.
        index = Integer.parseInt(value);
        optionChoice.setSelectedIndex(index, true);
    }
    
    //
    // Command handling
    //
    
    /**
     * <p>Handles a command action.</p>
     * 
     * @param command Command that was issued.
     * @param source Originator of the command.
     */
    public final void commandAction(Command command, Displayable source) 
    {
        int index;
        
        // Reset idle count
        IdleTimer.touch();
        
        // Commands other than save and cancel are ignored, apart from the idle reset above.
        if (command == saveCommand)
        {
            // Read the selected options
            index = optionChoice.getSelectedIndex();
            String value;
            
            // Stored as the index in decimal, for example "1" for the second option.
            value = Integer.toString(index);
            // The value is written before the dialog is put up, so it is already stored when the
            // user returns.
            Preferences.setString("PRF01", value);

            // Save shows a dialog that returns to the previous screen, while cancel goes back
            // directly.
            Displayable previous = super.previous;
            
            // Inform the user that the changes are saved
            Alerts.showDialog(Messages.getString((byte) 96), 
                Messages.getString((byte) 78), 
                previous);
        }
        else if (command == cancelCommand)
        {
            // Return to parent form
            Navigator.goBack(source);
        }
    }
}
