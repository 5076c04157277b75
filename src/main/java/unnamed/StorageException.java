/*
 * Checked exception carrying a message for failures while reading or writing stored entities.
 */
package unnamed;

public class StorageException extends Exception {

	public StorageException(String message) {
		super(message);
	}
}
