/*
 * An implicit list that routes each command to the CommandHandler registered for it in a lazily
 * created map. It remembers the screen shown before it for back navigation.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A list screen that passes commands to handlers registered per command and
 * can be emptied at once.
 * 
 */
public class ActionList extends List implements Navigable {

	/**
	 * Maps each Command to its CommandHandler. It is null while no handler is registered.
	 */
	public Hashtable commandMap;
	public Displayable previous;

	public ActionList(String title) {
		super(title, Choice.IMPLICIT);
		setCommandListener(null);
	}

	/**
	 * Empties the list from all visible items.
	 */
	public final void clear() {
		int i, size = super.size();

		// delete all items of the list
		for (i = size; i > 0; i--) {
			// Deletes from the last index downward, so the remaining indexes never shift; with
			// size 3 it deletes 2, 1 and 0.
			super.delete(i - 1);
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (commandMap != null) {
			// Commands with no registered handler are ignored.
			Object commandHandler = commandMap.get(c);
			if (commandHandler != null) {
				((CommandHandler)commandHandler).handle(c, d);
			}
		}
	}

	public final void addAction(Command c, CommandHandler h) {
		super.addCommand(c);
		if (commandMap == null) {
			commandMap = new Hashtable();
		}
		// Registering the same command again replaces its handler.
		commandMap.put(c, h);
	}

	public final void removeCommand(Command c) {
		if (commandMap != null) {
			commandMap.remove(c);
			if (commandMap.isEmpty()) {
				// The map is dropped once empty, matching its null state before the first
				// addAction.
				commandMap = null;
			}
		}
		super.removeCommand(c);
	}

	public void setPrevious(Displayable previous) {
		this.previous = previous;
	}

	public void onShow() {
	}

	public final Displayable getPrevious() {
		return previous;
	}
}
