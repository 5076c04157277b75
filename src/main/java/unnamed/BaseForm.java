package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * <p>Base form that supports asynchronous handling of commands. All 
 * {@link #commandAction} calls are delegated to 
 * {@link CommandHandler#handle} instances.</p>
 * 
 * @see CommandHandler
 */
public class BaseForm extends Form 
implements CommandListener, Navigable
{
	/** Command handler list. */
    public Hashtable commandHandlers;
    
	/** Screen to return to. */
	public Displayable  previous;
	
	//
	// Creation
	//
	
	/**
	 * <p>Creates an empty form.</p>
	 * 
	 * @param title Title of the form.
	 */
	public BaseForm(String title)
	{
		// Call the superclass
		super(title);
		
		// Set the command listener
		setCommandListener(this);
	}
	
	//
	// Command handling
	//
	
	/**
	 * <p>Handles the selection of a command.</p>
	 * 
	 * @param command Command that was selected.
	 * @param source Command source.
	 */
	public void commandAction(Command command, Displayable source)
	{
	    // Commands without a registered handler are ignored, and the map is null until the first
	    // handler is added. Subclasses that override commandAction bypass this map.
	    CommandHandler handler;
	    
	    // Try to get the handler
	    if ((commandHandlers != null)
	    	&& ((handler = (CommandHandler)commandHandlers.get(command)) != null))
	    {
	        // Run the handler
	        handler.handle(command, source);
	    }
	}
	
	/**
	 * <p>Adds a listener for a specific command.</p>
	 * 
	 * @param command Command to listen for.
	 * @param handler Command handler to use.
	 */
	public final void addCommandHandler(Command command,
		CommandHandler handler)
	{
	    // Add the command
	    super.addCommand(command);
	    
	    // Add the handler to the pool
	    if (commandHandlers == null)
	    {
	        // Created on the first handler and set back to null once emptied.
	        commandHandlers = new Hashtable();
	    }
	    
	    // Registering the same command again replaces its handler.
	    commandHandlers.put(command, handler);
	}
	
	/**
	 * <p>Removes a command.</p>
	 * 
	 * @param command Command to remove.
	 */
	public final void removeCommand(Command command)
    {
        // Remove from command handler map
        if (commandHandlers != null)
        {
            commandHandlers.remove(command);
            if (commandHandlers.isEmpty())
            {
                commandHandlers = null;
            }

        }

       // The command leaves the screen even if it had no handler.
       super.removeCommand(command);
    }    
	
	//
	// Navigation
	//
	
	public void setPrevious(Displayable __previous)
	{
		previous = __previous;
	}
	
	public final void onShow()
	{
		
	}
	
	public final Displayable getPrevious()
	{
		return previous;
	}	
}
