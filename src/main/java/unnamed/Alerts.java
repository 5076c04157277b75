/*
 * Shows modal messages. It either reuses one shared Alert for titled notices and errors, or builds
 * a MessageForm that leads on to a given screen. Every path hands its screen to Navigator.show.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

public final class Alerts {
    /**
     * Every call shares this one Alert, so each call overwrites the previous title, text and type.
     */
    public static Alert alert;

    static {
        alert = new Alert("");
    }

    public static final void showAlert(String title, String content,
            AlertType type) {
        alert.setTitle(title);
        alert.setString(content);
        alert.setType(type);
        alert.setTimeout(Alert.FOREVER);
        Navigator.show(alert);
    }

    public static final void showError(String content) {
        String message = null;
        if (content != null) {
            // Appends the detail in parentheses on a new line below the localized generic error
            // text.
            message = Messages.getString((byte) 87) + "\n(" + content + ")";
        } else {
            message = Messages.getString((byte) 87);
        }
        alert.setTitle(Messages.getString((byte) 93));
        alert.setString(message);
        alert.setType(AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        Navigator.show(alert);
    }

    public static final void showDialog(String title, String message,
            Displayable next) {
        MessageForm screen = new MessageForm(title, message, next);
        Navigator.show(screen);
    }
}
