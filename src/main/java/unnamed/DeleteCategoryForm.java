/*
 * Asks for confirmation before the current category is deleted. setPrevious builds the question
 * from messages 64 and 65 around the current profile's name. Delete removes that category through
 * CategoryStore, clears the current profile and shows the category list; Back returns to the
 * recorded screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStoreException;

/**
 * <p>Asks before the current category is deleted.</p>
 *
 */
public final class DeleteCategoryForm extends BaseForm
    implements CommandListener 
{
    /** Status box. */
    public StringItem infoItem;
    
    /** Back command. */
    private Command backCommand 
        = new Command(Messages.getString((byte) 2),
        		Command.BACK, 1);
    
    /** Delete command. */ 
    private Command deleteCommand
        = new Command(Messages.getString((byte) 18), Command.OK, 1);
    
    /**
     * <p>Creates the form.</p>
     */
    public DeleteCategoryForm() 
    {
        // Call the default constructor
        super(Messages.getString((byte) 90));
        
        // Set the commands
        setCommandListener(this);
        
        // Create the status item
        infoItem = new StringItem(null, "");
        
        // Append the status item to the form
        append(infoItem);
        
        // Add commands
        super.addCommand(backCommand);
        // These commands are handled directly in commandAction below, not through the BaseForm
        // handler map.
        super.addCommand(deleteCommand);
    }
    
    //
    // Navigation
    //
    
    /**
     * <p>Sets the previous call-back screen.</p>
     * 
     * @param __previous Call-back screen this screen is to return to.
     */
    public final void setPrevious(Displayable __previous)
    {
        // Call superclass
        super.setPrevious(__previous);
        
        // Get the category name
        Category category = AppState.getCurrentProfile();
        // Unlike commandAction there is no null check here, so a current profile must be set
        // before this form is shown.
        String name = category.name;
        
        // Update the status message
        String info = Messages.getString((byte) 64) 
			+ name
		    + Messages.getString((byte) 65);
        // The text is rebuilt each time the form is shown, because CategoryList reuses one
        // instance for every category.
        infoItem.setText(info);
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
        
        // Delete?
        if (command == deleteCommand)
        {
            // Is a category selected?
            Category category = AppState.getCurrentProfile();
            // With no current profile nothing is deleted, and the category list opens with
            // false.
            if (category != null)
            {
                // Only RecordStoreException is caught here; any other exception from
                // deleteCategory leaves this method.
                try
                {
                    // Delete the category
                    CategoryStore.deleteCategory(category);
                }
                catch (RecordStoreException e)
                {
                    // On a storage error the profile stays current and this form remains shown.
                    ErrorLog.log(e);
                    
                    return;
                }
                
                // Show the category list
                AppState.setCurrentProfile(null);
                // The profile is cleared only after a successful delete, so nothing keeps pointing
                // at the removed category.
                Screens.showCategoryList(true);
            }
            else
            {
                // Nothing was removed, so the list is shown with false, where a successful delete
                // passes true.
                Screens.showCategoryList(false);
            }
        }
        else if (command == backCommand)
        {
            // Back deletes nothing and leaves the current profile set.
            Navigator.goBack(source);
        }
    }
}
