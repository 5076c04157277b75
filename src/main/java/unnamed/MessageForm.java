package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

/**
 * <p>Implements a simple form containing a message label.</p>
 */
public final class MessageForm extends BaseForm
{
	/** Screen to return to when the OK command is invoked. */
    private Displayable returnTo;
    
    /** OK command. */
    private Command okCommand 
	    = new Command(Messages.getString((byte) 18),
				Command.SCREEN, 1);
    
    /**
     * <p>Creates the message form.</p>
     * 
     * @param title Title of the form.
     * @param message Message to show.
     * @param returnTo Screen to return to.
     */
    public MessageForm(String title, String message, Displayable returnTo)
    {
    	// Call the superclass
        super(title);
        
        // Set the return form
        this.returnTo = returnTo;
        
        // Add the message
        append(new StringItem(null, message));
        
        // Add the OK command
        addCommand(okCommand);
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
    	// OK command?
    	if (command == okCommand)
    	{
    		// Return to the specified screen
    		Navigator.showWithLifecycle(returnTo);
    	}
    }    
}
