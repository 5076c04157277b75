package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Screens hold instances of this class and call handle from their own commandAction. Both
 * MainMenu and ItemListScreen use ShowCategoriesHandler.
 */
public abstract class CommandHandler {

    /**
     * Handles a command action.
     *
     * @param c the command that the user selected
     * @param d the screen where the command was selected
     */
    public abstract void handle(Command c, Displayable d);
}
