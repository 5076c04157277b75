/*
 * Offers the three item types as an icon list and opens a new-item ItemEditForm for the chosen
 * one. Rows are matched by their label text: iconLabel gives type 1, internetLabel gives type 2
 * and linkLabel gives type 3, listed in the order 1, 3, 2.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class TypeMenu extends ActionList implements CommandListener {

    /**
     * Static so that the static block fills them when the class loads, before any constructor
     * appends them.
     */
    private static String iconLabel;
    private static String internetLabel;
    private static String linkLabel;
    private Command backCommand = new Command(Messages.getString((byte) 2), Command.BACK, 1);

    /**
     * Creates a new instance of TypeMenu
     */
    public TypeMenu() {
        super(Messages.getString((byte) 100));
        this.setCommandListener(this);
        this.append(iconLabel, ImageCache.getImage("ic"));
        this.append(linkLabel, ImageCache.getImage("il"));
        this.append(internetLabel, ImageCache.getImage("in"));
        this.addCommand(this.backCommand);
    }

    public final void commandAction(Command c, Displayable d) {
        IdleTimer.touch();
        if (c == List.SELECT_COMMAND) {
            String key;
            // Labels are compared by text, so if two labels were ever equal, the first matching
            // branch would win.
            if ((key = this.getString(this.getSelectedIndex())).equals(iconLabel)) {
                Navigator.showWithLifecycle(new ItemEditForm(1));
            } else if (key.equals(internetLabel)) {
                Navigator.showWithLifecycle(new ItemEditForm(2));
            } else if (key.equals(linkLabel)) {
                Navigator.showWithLifecycle(new ItemEditForm(3));
            }
        } else if (c == this.backCommand) {
            Navigator.goBack(d);
        }
    }

    static {
        iconLabel = Messages.getString((byte) 40);
        internetLabel = Messages.getString((byte) 41);
        linkLabel = Messages.getString((byte) 42);
    }
}
