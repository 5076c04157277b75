/*
 * Shows the current category's items by title, each with an icon for its type, and sends the open,
 * new, move and delete commands to their screens. The list is rebuilt only when AppState marks it
 * stale, and the row matching the current item's title is selected again. When the category is
 * empty, one placeholder row appears and the open, move and delete commands are removed, then
 * restored once items exist. Selection and onShow map the chosen row back to an item through the
 * category's findRecord by title.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class ItemListScreen extends ActionList implements CommandListener {

    /**
     * True while the empty-category command set is in place, so each switch between the two sets
     * happens once.
     */
    private boolean emptyFlag;
    private Command openCommand = new Command(Messages.getString((byte) 15), Command.ITEM, 1);
    private Command newCommand = new Command(Messages.getString((byte) 14), Command.SCREEN, 2);
    /**
     * Secondary screens are created on first use and then reused.
     */
    private Displayable newItemScreen;
    private Command moveCommand = new Command(Messages.getString((byte) 13), Command.SCREEN, 3);
    private Displayable moveScreen;
    private Command deleteCommand = new Command(Messages.getString((byte) 12), Command.SCREEN, 4);
    private Displayable deleteScreen;
    private Command backCommand = new Command(Messages.getString((byte) 1), Command.BACK, 4);
    /**
     * The back command is added through addAction with this handler rather than through
     * addCommand, so ActionList's commandAction handles it.
     */
    private CommandHandler handler = new ShowCategoriesHandler();

    /**
     * Creates a new instance of ItemListScreen
     */
    public ItemListScreen() {
        super("");
        this.emptyFlag = false;
        this.setCommandListener(this);
        // The open command is left out for the SE edition; selecting a row still opens it through
        // SELECT_COMMAND.
        if (!AppInfo.getEdition().equals("SE")) {
            this.addCommand(this.openCommand);
        }
        this.addCommand(this.newCommand);
        this.addCommand(this.moveCommand);
        this.addCommand(this.deleteCommand);
        this.addAction(this.backCommand, this.handler);
    }

    private final void refreshList() {
        Item[] l;
        Category c = AppState.getCurrentProfile();
        // With no current category nothing is rebuilt and the old rows stay.
        if (c == null) {
            return;
        }
        this.setTitle(c.name);
        super.clear();
        if ((l = c.getRecords()).length > 0) {
            Item current = AppState.getCurrentItem();
            for (int i = 0; i < l.length; ++i) {
                Item e = l[i];
                Image iconImage = null;
                // Icon keys match TypeMenu's: ic for type 1, in for type 2, il for type 3; any
                // other type gets no icon.
                if (e.type == 1) {
                    iconImage = ImageCache.getImage("ic");
                } else if (e.type == 2) {
                    iconImage = ImageCache.getImage("in");
                } else if (e.type == 3) {
                    iconImage = ImageCache.getImage("il");
                }
                this.append(e.title, iconImage);
                // Rows are matched by title, which the edit form keeps unique, so at most one row
                // is selected.
                if (current == null || !current.title.equals(e.title)) continue;
                this.setSelectedIndex(i, true);
            }
            if (this.emptyFlag) {
                this.emptyFlag = false;
                this.removeCommand(this.backCommand);
                if (!AppInfo.getEdition().equals("SE")) {
                    this.addCommand(this.openCommand);
                }
                this.addCommand(this.moveCommand);
                this.addCommand(this.deleteCommand);
                this.addAction(this.backCommand, this.handler);
            }
        } else {
            this.append(Messages.getString((byte) 36), null);
            if (!this.emptyFlag) {
                this.emptyFlag = true;
                if (!AppInfo.getEdition().equals("SE")) {
                    this.removeCommand(this.openCommand);
                }
                this.removeCommand(this.moveCommand);
                this.removeCommand(this.deleteCommand);
                this.addCommand(this.newCommand);
                this.addAction(this.backCommand, this.handler);
            }
        }
        AppState.setCategoryListStale(false);
    }

    public final void setPrevious(Displayable n) {
        // The argument is ignored; the previous screen is always the category list. The list is
        // refreshed only while AppState reports the item list stale.
        super.setPrevious(Screens.getCategoryList());
        if (AppState.isItemListStale()) {
            this.refreshList();
        }
    }

    public final void onShow() {
        Item e;
        String key = super.getString(super.getSelectedIndex());
        // The placeholder row stands for no item, so the current item is cleared.
        if (key.equals(Messages.getString((byte) 36))) {
            AppState.setCurrentItem((Item) null);
        } else {
            Category c = AppState.getCurrentProfile();
            e = c.findRecord(key);
            AppState.setCurrentItem(e);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        Category c2;
        Item e;
        IdleTimer.touch();
        if (c == List.SELECT_COMMAND || c == this.openCommand) {
            String key;
            if ((key = super.getString(super.getSelectedIndex())).equals(Messages.getString((byte) 36))) {
                return;
            }
            c2 = AppState.getCurrentProfile();
            e = c2.findRecord(key);
            Navigator.showWithLifecycle(new DetailScreen(e));
        } else if (c == this.newCommand) {
            if (AppInfo.isEnabled()) {
                c2 = AppState.getCurrentProfile();
                // When AppInfo.isEnabled() is true, a category that already holds 2 or more items
                // shows dialog 68 instead of the type menu, while a category with 1 item opens the
                // menu. When it is false, the count is not checked.
                if (c2.getRecordCount() >= 2) {
                    ItemListScreen returnScreen = Screens.getItemList();
                    Alerts.showDialog(Messages.getString((byte) 96), Messages.getString((byte) 68), returnScreen);
                } else {
                    if (this.newItemScreen == null) {
                        this.newItemScreen = new TypeMenu();
                    }
                    Navigator.showWithLifecycle(this.newItemScreen);
                }
            } else {
                if (this.newItemScreen == null) {
                    this.newItemScreen = new TypeMenu();
                }
                Navigator.showWithLifecycle(this.newItemScreen);
            }
        } else if (c == this.moveCommand) {
            // With only one category, the dialog is shown instead of moveScreen.
            if (CategoryStore.getCategoryCount() == 1) {
                ItemListScreen returnScreen = Screens.getItemList();
                Alerts.showDialog(Messages.getString((byte) 96), Messages.getString((byte) 80), returnScreen);
            } else {
                if (this.moveScreen == null) {
                    this.moveScreen = new MoveRecordList();
                }
                Navigator.showWithLifecycle(this.moveScreen);
            }
        } else if (c == this.deleteCommand) {
            if (this.deleteScreen == null) {
                this.deleteScreen = new DeleteRecordForm();
            }
            Navigator.showWithLifecycle(this.deleteScreen);
        } else {
            // Anything else, including the back action, goes to ActionList.
            super.commandAction(c, d);
        }
    }
}
