/*
 * Drives the Watchman MIDlet from tests by polling and acting on the emulator's current screen.
 * start launches it headless, and waitFor, command, select and alert find the screen or command
 * the test needs. settle waits after every action until the MIDlet's event thread has handled it.
 * Every call after start reads the single running MIDlet through MIDletBridge, so tests must call
 * start first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import net.pelvador.watchman.Watchman;

/**
 * Starts the MIDlet in MicroEmulator's headless mode and drives it as a user
 * does.
 */
final class Phone {

	/**
	 * Uses an in-memory record store and the system class loader, so the MIDlet's classes are the
	 * same ones the tests call directly.
	 */
	static void start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader",
				"system", "net.pelvador.watchman.Watchman" });
		// Returns once any screen is shown, which means the MIDlet has started.
		waitFor(Displayable.class);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Waits up to ten seconds for a screen of the type to be shown. */
	static <T> T waitFor(Class<T> type) {
		// 200 polls of 50 ms each give the ten seconds.
		for (int i = 0; i < 200; i++) {
			Displayable shown = current();
			if (type.isInstance(shown)) {
				return type.cast(shown);
			}
			pause();
		}
		// Reads the screen again so the failure names what is shown at the timeout.
		throw new AssertionError("expected " + type.getSimpleName() + ", shown: " + current());
	}

	static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Fires the command with this label, as a soft key, once a screen that
	 * has it is shown.
	 */
	static void command(String label) {
		// Commands come from the display's UI rather than the Displayable, so only those now
		// offered are matched. The loop retries for up to ten seconds while the next screen comes
		// up.
		for (int wait = 0; wait < 200; wait++) {
			Displayable shown = current();
			Vector commands = display().getCurrentUI().getCommandsUI();
			for (int i = 0; i < commands.size(); i++) {
				Command command = ((CommandUI) commands.elementAt(i)).getCommand();
				if (command.getLabel().equals(label)) {
					// Fires against the screen that was read before the command lookup. settle
					// then makes the following step see the command's result.
					display().commandAction(command, shown);
					settle();
					return;
				}
			}
			pause();
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	/** Highlights the row with this text in the current list. */
	static List highlight(String row) {
		List list = waitFor(List.class);
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(row)) {
				list.setSelectedIndex(i, true);
				return list;
			}
		}
		throw new AssertionError("no row " + row + " in " + list.getTitle());
	}

	/** Selects the row with this text in the current list. */
	static void select(String row) {
		// Sending SELECT_COMMAND acts as a press on the highlighted row of an implicit list.
		display().commandAction(List.SELECT_COMMAND, highlight(row));
		settle();
	}

	/** Returns the rows of the current list, one per line. */
	static String rows() {
		List list = waitFor(List.class);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			text.append(list.getString(i)).append('\n');
		}
		return text.toString();
	}

	/** Returns the labels and texts of the current form's string items. */
	static String text() {
		Form form = waitFor(Form.class);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			// Other item kinds are skipped. A label is written directly before its text with no
			// separator, and a null label adds nothing.
			if (form.get(i) instanceof StringItem) {
				StringItem item = (StringItem) form.get(i);
				if (item.getLabel() != null) {
					text.append(item.getLabel());
				}
				text.append(item.getText()).append('\n');
			}
		}
		return text.toString();
	}

	/** Waits until the program has quit. */
	static void waitForQuit() {
		// Stops early as soon as the current MIDlet is no longer a Watchman.
		for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() instanceof Watchman; i++) {
			pause();
		}
		if (MIDletBridge.getCurrentMIDlet() instanceof Watchman) {
			throw new AssertionError("still running");
		}
	}

	/** Types the values into the text fields of the current form, in order. */
	static void type(String... values) {
		Form form = waitFor(Form.class);
		// i walks the form's items and field counts the values used, so non-text items are
		// skipped. There must be at least as many text fields as values.
		for (int i = 0, field = 0; field < values.length; i++) {
			if (form.get(i) instanceof TextField) {
				((TextField) form.get(i)).setString(values[field++]);
			}
		}
	}

	/** Presses the keys of the digits. */
	static void keys(String digits) {
		for (int i = 0; i < digits.length(); i++) {
			// Each character is passed as the key code, which for digits equals the MIDP KEY_NUM
			// codes.
			display().keyPressed(digits.charAt(i));
		}
		settle();
	}

	/** Waits until the events queued so far, screen changes among them, are handled. */
	static void settle() {
		// Takes the lock before queueing, so the notify cannot run before wait starts.
		// callSerially runs after the events already queued. The wait ends quietly after ten
		// seconds.
		final Object done = new Object();
		synchronized (done) {
			display().getDisplay().callSerially(() -> {
				synchronized (done) {
					done.notify();
				}
			});
			try {
				done.wait(10000);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for an alert, dismisses it and returns its text. */
	static String alert() {
		Alert alert = waitFor(Alert.class);
		String text = alert.getString();
		// Dismisses the alert with its first command, whatever its label.
		command(((CommandUI) display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand().getLabel());
		return text;
	}

	static String message(int index) {
		// The index is cast to byte, so it must lie between -128 and 127.
		return Messages.getString((byte) index);
	}
}
