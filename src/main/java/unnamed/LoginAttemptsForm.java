/*
 * Settings form for how many PIN attempts are allowed (PRF04) and what happens when they run out
 * (PRF05). The constructor fills two exclusive choice groups, setPrevious copies the stored values
 * into them before the form is shown, and the save command maps the selections back to preference
 * strings. Positions map to values by a fixed offset and fixed strings, so the insert order,
 * setPrevious and commandAction must change together. Every command resets the idle timer first,
 * and both save and cancel leave through Navigator.goBack.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * <p>Form for the login attempts.</p>
 *
 */
public final class LoginAttemptsForm extends BaseForm
{
    /** Number of PIN attempts choice. */
    public ChoiceGroup  lengthChoice;
    
    /** Action on PIN failure choice. */
    public ChoiceGroup  modeChoice;
    
    /** Save command. */
    public Command       saveCommand 
        = new Command(Messages.getString((byte) 21), 
        		Command.OK, 1);
    
    /** Cancel command. */
    public Command       cancelCommand 
    	= new Command(Messages.getString((byte) 2), 
    		Command.BACK, 1);
    
    /**
     * <p>Creates the login attempts form.</p>
     */
    public LoginAttemptsForm() 
    {
        // Call the default constructor
        super(Messages.getString((byte) 102));
        
        // Create the default choices
        
        // Number of attempts
        lengthChoice = new ChoiceGroup(Messages.getString((byte) 47),
        	Choice.EXCLUSIVE);
        // Index i stands for i + 3 attempts, giving 3 to 10. setPrevious and the save branch both
        // rely on this offset.
        lengthChoice.insert(0, "3", null);
        lengthChoice.insert(1, "4", null);
        lengthChoice.insert(2, "5", null);
        lengthChoice.insert(3, "6", null);
        lengthChoice.insert(4, "7", null);
        lengthChoice.insert(5, "8", null);
        lengthChoice.insert(6, "9", null);
        // The group holds eight entries, so the valid indices are 0..7.
        lengthChoice.insert(7, "10", null);
        
        append(lengthChoice);
        
        // Fail action
        modeChoice = new ChoiceGroup(
        	Messages.getString((byte) 29),
        	Choice.EXCLUSIVE);
        // Index 0 maps to "exit" and index 1 to "purge" in both setPrevious and commandAction.
        // Keep this order in sync.
        modeChoice.insert(0, Messages.getString((byte) 26), null);
        modeChoice.insert(1, Messages.getString((byte) 28), null);
        
        append(modeChoice);
        
        // Add commands
        addCommand(saveCommand);
        addCommand(cancelCommand);
    }
    
    /**
     * <p>Sets the previous call-back screen.</p>
     * 
     * @param __previous Call-back screen this screen is to return to.
     */
    public final void setPrevious(Displayable __previous)
    {
        // Call superclass
        super.setPrevious(__previous);
        
        // Get the retry count preference
        String value = null;
        // With the default "3" registered in Preferences, index 0 is selected. getInt passes 0 as
        // the store's fallback, and a 0 here would give index -3.
        int    count = Preferences.getInt("PRF04");
        // PRF04 must lie in 3..10, otherwise the index falls outside 0..7 and setSelectedIndex
        // throws. For example, five attempts select index 2.
        lengthChoice.setSelectedIndex(count - 3, true);

        // Read the failure choice
        value = Preferences.getString("PRF05");
        // Any other PRF05 value leaves the group's default selection in place.
        if (value.equals("exit"))
        {
            modeChoice.setSelectedIndex(0, true);
        }
        else if (value.equals("purge"))
        {
            modeChoice.setSelectedIndex(1, true);
        }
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
        // Reset idle count
        IdleTimer.touch();

        // Get selected options
        if (command == saveCommand)
        {
            // Read the selected number of attempts
            String value = Integer.toString(lengthChoice.getSelectedIndex() + 3);
            // Stored as a decimal string and read back with Preferences.getInt. For example, index
            // 2 saves "5".
            Preferences.setString("PRF04", value);
            
            // Read the failure option
            if (modeChoice.getSelectedIndex() == 0)
            {
                // "exit" and "purge" are the only PRF05 strings that setPrevious recognizes.
                value = "exit";
                Preferences.setString("PRF05", value);
            }
            else if (modeChoice.getSelectedIndex() == 1)
            {
                value = "purge";
                Preferences.setString("PRF05", value);
            }

            // Return to parent form
            Navigator.goBack(source);
        }
        else if (command == cancelCommand)
        {
            // Return to parent form
            Navigator.goBack(source);
        }
    }
}
