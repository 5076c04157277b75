/*
 * Shows every category as a row with a colored folder icon and routes the commands for opening,
 * creating, editing and deleting categories. onShow mirrors the focused row into AppState's
 * current profile, and the edit and delete forms act on that profile. setPrevious rebuilds the
 * rows only when AppState marks the list stale. Opening a closed category runs OpenCategoryTask
 * behind a progress view, and onTaskDone then shows the item list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Category list screen. Rows show category names, so a selection is resolved back to a Category by
 * name, which relies on names being unique.
 */
public final class CategoryList extends ActionList implements
    CommandListener, Callback {

    /**
     * True while the list shows only the "- empty -" placeholder and the commands that need a
     * category are removed.
     */
    private boolean emptyFlag = false;

    /**
     * The constructor adds these commands; refreshList later removes and re-adds open, edit and
     * delete as the list empties or fills.
     */
    private Command openCommand = new Command(Messages.getString((byte) 6),
            Command.ITEM, 1);
    private Command newCategoryCommand = new Command(
            Messages.getString((byte) 5), Command.SCREEN, 2);
    /**
     * Built on first use and kept; the forms fill themselves from the current profile in their
     * setPrevious, so one instance serves every category.
     */
    private Displayable newCategoryForm;
    private Command editCategoryCommand = new Command(
            Messages.getString((byte) 7), Command.SCREEN, 3);
    private Displayable editCategoryForm;
    private Command deleteCategoryCommand = new Command(
            Messages.getString((byte) 3), Command.SCREEN, 4);
    private Displayable deleteCategoryForm;
    private Command backCommand = new Command(Messages.getString((byte) 1),
            Command.BACK, 5);

    public CategoryList() {
        super(Messages.getString((byte) 89));
        // listen for commands
        super.setCommandListener(this);

        // The SE edition gets no open command; selecting a row still reaches the same branch
        // through List.SELECT_COMMAND.
        if (!AppInfo.getEdition().equals("SE")) {
            super.addCommand(this.openCommand);
        }

        // configure default commands
        super.addCommand(newCategoryCommand);
        super.addCommand(this.editCategoryCommand);
        super.addCommand(this.deleteCategoryCommand);
        super.addCommand(this.backCommand);
    }

    private final void refreshList() {
        super.clear();

        Category[] categories = CategoryStore.getCategories();

        // Example: after the last category is deleted the store returns an empty array, so the
        // placeholder row appears and emptyFlag turns true; the next category added goes through
        // this branch and restores the commands.
        if (categories.length > 0) {
            Category currentProfile = AppState.getCurrentProfile();
            for (int i = 0; i < categories.length; i++) {
                Category category = categories[i];

                // Only colors 1, 2 and 3 append a row, each with its own folder icon.
                if (category.color == 1) {
                    super.append(category.name, ImageCache.getImage("fb"));
                } else if (category.color == 2) {
                    super.append(category.name, ImageCache.getImage("fg"));
                } else if (category.color == 3) {
                    super.append(category.name, ImageCache.getImage("fr"));
                }
                // if last profile was not removed, select it
                if (currentProfile != null && currentProfile.name.equals(category.name)) {
                    // Keeps the last chosen category highlighted; the match is by name.
                    super.setSelectedIndex(i, true);
                }
            }

            // Commands change only on the switch from empty to filled, not on every refresh.
            if (this.emptyFlag) {
                this.emptyFlag = false;
                // re-configure default commands
                super.removeCommand(this.backCommand);
                if (!AppInfo.getEdition().equals("SE")) {
                    super.addCommand(this.openCommand);
                }
                super.addCommand(this.editCategoryCommand);
                super.addCommand(this.deleteCategoryCommand);
                // Back is removed and added again after the others, so it stays the last command
                // added.
                super.addCommand(this.backCommand);
            }
        } else {
            super.append(Messages.getString((byte) 36), null);

            if (!this.emptyFlag) {
                this.emptyFlag = true;
                // empty list: keep only the new category and back commands
                if (!AppInfo.getEdition().equals("SE")) {
                    super.removeCommand(this.openCommand);
                }
                super.removeCommand(this.editCategoryCommand);
                super.removeCommand(this.deleteCategoryCommand);
                // Removing and re-adding Back keeps it after New Category in the order the
                // commands were added.
                super.removeCommand(this.backCommand);
                super.addCommand(this.backCommand);
            }
        }
        // Clearing the flag makes setPrevious refresh only once per change; later returns to this
        // screen keep the current rows.
        AppState.setCategoryListStale(false);
    }

    public final void setPrevious(Displayable previous) {
        // The argument is ignored; this screen always records the main menu as the one it returns
        // to.
        super.setPrevious(Screens.getMainMenuScreen());
        if (AppState.isCategoryListStale()) {
            // refresh view
            this.refreshList();
        }
    }

    /**
     * Tracks the highlighted category as the current profile; the placeholder row clears it.
     */
    public final void onShow() {
        // Relies on the row text being exactly the category name that refreshList appended.
        String label = super.getString(super.getSelectedIndex());
        if (label.equals(Messages.getString((byte) 36))) {
            AppState.setCurrentProfile(null);
            return;
        }

        Category category = CategoryStore.findCategory(label);
        AppState.setCurrentProfile(category);
    }

    public final void commandAction(Command command, Displayable displayable) {
        IdleTimer.touch();

        if (command == List.SELECT_COMMAND || command == this.openCommand) {
            // The placeholder row opens nothing.
            String label = super.getString(super.getSelectedIndex());
            if (label.equals(Messages.getString((byte) 36))) {
                return;
            }

            // get the category representation for the one selected
            Category category = CategoryStore.findCategory(label);

            // An already open category goes straight to its view. In the SE edition, onTaskDone then
            // fires from a background task after the view is shown.
            if (category.isOpen()) {
                if (AppInfo.getEdition().equals("SE")) {
                    ProgressView progressView = ProgressView.create(label, false);
                    Navigator.showWithLifecycle(progressView);

                    // notify this screen once the view is shown
                    DelayedTask task = new DelayedTask(this);
                    task.start();
                } else {
                    Screens.showItemList(true);
                }
            } else {
                // open category in a background thread to make it not freeze
                // the system
                ProgressView progressView = ProgressView.create(label, true);
                Navigator.showWithLifecycle(progressView);

                // Opening reads the category's record store, so it runs on OpenCategoryTask's thread
                // while the view is already on screen.
                OpenCategoryTask opener = new OpenCategoryTask(category, this,
                    progressView.gauge);

                // The task holds this list as its listener, and onTaskDone then shows the item
                // list.
                opener.start();
            }

        } else if (command == this.newCategoryCommand) {
            // In the demo, creation is refused with message 68 once three or more categories
            // exist.
            if (AppInfo.isEnabled()) {
                // limit the number of categories in the demo
                if (CategoryStore.getCategoryCount() >= 3) {
                    // The dialog leads back to this list once dismissed.
                    CategoryList nextScreen = Screens.getCategoryList();
                    Alerts.showDialog(Messages.getString((byte) 96),
                        Messages.getString((byte) 68), nextScreen);
                } else {
                    // Forms are built once and reused by later commands.
                    if (this.newCategoryForm == null) {
                        this.newCategoryForm = new CategoryForm(CategoryForm.MODE_INSERT);
                    }
                    Navigator.showWithLifecycle(this.newCategoryForm);
                }
            } else {
                if (this.newCategoryForm == null) {
                    this.newCategoryForm = new CategoryForm(CategoryForm.MODE_INSERT);
                }
                Navigator.showWithLifecycle(this.newCategoryForm);
            }

        } else if (command == this.editCategoryCommand) {
            // The edit form reads the current profile, which onShow keeps in step with the focused
            // row.
            if (this.editCategoryForm == null) {
                this.editCategoryForm = new CategoryForm(CategoryForm.MODE_EDIT);
            }
            Navigator.showWithLifecycle(this.editCategoryForm);

        } else if (command == this.deleteCategoryCommand) {
            // Reused like the other forms; nothing is removed until the form's own Delete command
            // runs.
            if (this.deleteCategoryForm == null) {
                this.deleteCategoryForm = new DeleteCategoryForm();
            }
            Navigator.showWithLifecycle(this.deleteCategoryForm);

        } else if (command == this.backCommand) {
            // return to the previous screen
            Navigator.goBack(this);
        }
    }

    /**
     * Callback handed to DelayedTask and OpenCategoryTask.
     */
    public final void onTaskDone(Object result) {
        // The result argument is not used; both tasks end by showing the item list with true.
        Screens.showItemList(true);
    }
}
