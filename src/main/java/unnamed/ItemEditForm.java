/*
 * Builds the form for creating or changing an item of type 1, 2 or 3, showing only the fields that
 * type uses. A new-item form gets saveCommand and adds a fresh Item to AppState's current
 * category. An edit form gets updateCommand and changes AppState's current item in place before
 * storing it through the category. Both paths refuse a title equal to the empty-list placeholder
 * or one already used in the category, and show an alert for validation errors. On success each
 * makes the item current and opens a DetailScreen for it.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class ItemEditForm extends BaseForm implements CommandListener {

    /**
     * Item type that picks the field set: 1, 2 or 3; any other value leaves the form with no
     * fields.
     */
    private int mode;
    private Command backCommand = new Command(Messages.getString((byte) 2), Command.BACK, 1);
    private Command saveCommand = new Command(Messages.getString((byte) 21), Command.SCREEN, 1);
    /**
     * Same label as saveCommand; commandAction tells the two apart by reference, and the
     * constructor adds only one of them.
     */
    private Command updateCommand = new Command(Messages.getString((byte) 21), Command.SCREEN, 1);
    private TextField titleField;
    /**
     * Fields that the chosen mode does not use stay null, so commandAction reads only those of the
     * current type.
     */
    private TextField noteField;
    private TextField usernameField;
    private TextField passwordField;
    private TextField urlField;
    private TextField pinField;
    private TextField cardNumberField;
    private TextField yearField;
    private TextField monthField;
    private TextField securityCodeField;
    private TextField textField;

    /**
     * Creates a new instance of ItemEditForm
     */
    public ItemEditForm(int m) {
        this(m, null);
    }

    /**
     * Opens an edit form preset from e; mode comes from e.type.
     */
    public ItemEditForm(Item e) {
        this(e.type, e);
    }

    /**
     * Edits existing dataset or creates new dataset
     */
    private ItemEditForm(int m, Item e) {
        super("");
        this.setCommandListener(this);
        this.mode = m;
        if (e == null) {
            this.setTitle(Messages.getString((byte) 100));
        } else {
            this.setTitle(Messages.getString((byte) 98));
        }
        if (this.mode == 3) {
            this.titleField = new TextField(Messages.getString((byte) 48), e != null ? e.title : null, 100, TextField.ANY);
            this.append(this.titleField);
            this.usernameField = new TextField(Messages.getString((byte) 63), e != null ? e.username : null, 100, TextField.ANY);
            this.append(this.usernameField);
            this.passwordField = new TextField(Messages.getString((byte) 52), e != null ? e.password : null, 100, TextField.ANY);
            this.append(this.passwordField);
            // The URL field uses the URL input constraint, unlike the other text fields.
            this.urlField = new TextField(Messages.getString((byte) 62), e != null ? e.url : null, 100, TextField.URL);
            this.append(this.urlField);
            this.noteField = new TextField(Messages.getString((byte) 51), e != null ? e.note : null, 100, TextField.ANY);
            this.append(this.noteField);
        } else if (this.mode == 1) {
            this.titleField = new TextField(Messages.getString((byte) 48), e != null ? e.title : null, 100, TextField.ANY);
            this.append(this.titleField);
            this.pinField = new TextField(Messages.getString((byte) 58), e != null ? e.pin : null, 100, TextField.NUMERIC);
            this.append(this.pinField);
            this.cardNumberField = new TextField(Messages.getString((byte) 50), e != null ? e.cardNumber : null, 100, TextField.ANY);
            this.append(this.cardNumberField);
            // The year takes up to 4 digits and the month up to 2. setExpiration accepts them only both
            // filled or both empty.
            this.yearField = new TextField(Messages.getString((byte) 39), e != null ? e.expirationYear : null, 4, TextField.NUMERIC);
            this.append(this.yearField);
            this.monthField = new TextField(Messages.getString((byte) 38), e != null ? e.expirationMonth : null, 2, TextField.NUMERIC);
            this.append(this.monthField);
            this.securityCodeField = new TextField(Messages.getString((byte) 60), e != null ? e.securityCode : null, 100, TextField.ANY);
            this.append(this.securityCodeField);
            this.noteField = new TextField(Messages.getString((byte) 51), e != null ? e.note : null, 100, TextField.ANY);
            this.append(this.noteField);
        } else if (this.mode == 2) {
            this.titleField = new TextField(Messages.getString((byte) 48), e != null ? e.title : null, 100, TextField.ANY);
            this.append(this.titleField);
            // The text allows up to 2000 characters, far more than the other fields.
            this.textField = new TextField(Messages.getString((byte) 61), e != null ? e.text : null, 2000, TextField.ANY);
            this.append(this.textField);
        }
        this.addCommand(this.backCommand);
        if (e == null) {
            this.addCommand(this.saveCommand);
        } else {
            this.addCommand(this.updateCommand);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        IdleTimer.touch();
        if (c == this.saveCommand) {
            Item e = null;
            Category p = AppState.getCurrentProfile();
            String title = this.titleField.getString();
            // The title may not equal the placeholder string ItemListScreen shows for an empty
            // category, because that screen treats that text as no item when opening or selecting.
            if (title.equals(Messages.getString((byte) 36))) {
                Alerts.showAlert(Messages.getString((byte) 93), Messages.getString((byte) 79), AlertType.ERROR);
                return;
            }
            // Titles stay unique within a category because the list screen looks records up by
            // title.
            if (p.findRecord(title) != null) {
                Alerts.showAlert(Messages.getString((byte) 93), Messages.getString((byte) 75), AlertType.ERROR);
                return;
            }
            try {
                if (this.mode == 3) {
                    // The constructors validate the title and, for type 1, the expiration. On
                    // ValidationException nothing is added and an alert shows the message.
                    e = new Item(p.id, title, this.usernameField.getString(), this.passwordField.getString(), this.urlField.getString(), this.noteField.getString());
                } else if (this.mode == 1) {
                    e = new Item(p.id, title, this.pinField.getString(), this.cardNumberField.getString(), this.securityCodeField.getString(), this.yearField.getString(), this.monthField.getString(), this.noteField.getString());
                } else if (this.mode == 2) {
                    e = new Item(p.id, title, this.textField.getString());
                }
                p.addRecord(e);
            } catch (ValidationException ex) {
                Alerts.showAlert(Messages.getString((byte) 93), ex.getMessage(), AlertType.ERROR);
                return;
            } catch (Exception ex) {
                // Other failures are logged and shown, and the form stays open.
                ErrorLog.log(ex);
                Alerts.showError(ex.getMessage());
                return;
            }
            // Making the new item current lets the item list select its row by title when
            // refreshed.
            AppState.setCurrentItem(e);
            Navigator.show(new DetailScreen(e));
        } else if (c == this.updateCommand) {
            Category p = AppState.getCurrentProfile();
            // Edits the item AppState holds as current. The type branches below read fields that
            // exist only for the form's mode, so the current item must have the same type as the
            // form.
            Item e = AppState.getCurrentItem();
            String t = this.titleField.getString();
            if (t.equals(Messages.getString((byte) 36))) {
                Alerts.showAlert(Messages.getString((byte) 93), Messages.getString((byte) 79), AlertType.ERROR);
                return;
            }
            Item other;
            // Keeping the same title skips the lookup; otherwise another item with the new title
            // blocks the rename.
            if (!e.title.equals(t) && (other = p.findRecord(t)) != null && other != e) {
                Alerts.showAlert(Messages.getString((byte) 93), Messages.getString((byte) 75), AlertType.ERROR);
                return;
            }
            String oldTitle = e.title;
            try {
                // Fields are changed on e in place. Only the title and the expiration can be
                // refused; both are set first, and a refusal puts the old title back.
                e.setTitle(t);
                if (e.type == 1) {
                    e.setExpiration(this.yearField.getString(), this.monthField.getString());
                }
                // A type-2 form has no note field, so its note is not read from the form here and
                // is set to empty below.
                if (e.type != 2) {
                    e.note = this.noteField.getString();
                }
                if (e.type == 3) {
                    e.username = this.usernameField.getString();
                    e.password = this.passwordField.getString();
                    e.url = this.urlField.getString();
                } else if (e.type == 1) {
                    e.pin = this.pinField.getString();
                    e.cardNumber = this.cardNumberField.getString();
                    e.securityCode = this.securityCodeField.getString();
                } else if (e.type == 2) {
                    e.note = "";
                    e.text = this.textField.getString();
                }
                // If updateRecord throws, the new values already set on e stay in memory while the
                // error is shown.
                p.updateRecord(e);
            } catch (ValidationException ex) {
                e.title = oldTitle;
                Alerts.showAlert(Messages.getString((byte) 93), ex.getMessage(), AlertType.ERROR);
                return;
            } catch (Exception ex) {
                ErrorLog.log(ex);
                Alerts.showError(ex.getMessage());
                return;
            }
            AppState.setCurrentItem(e);
            Navigator.show(new DetailScreen(e));
        } else if (c == this.backCommand) {
            Navigator.goBack(d);
        }
    }
}
