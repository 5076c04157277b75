/*
 * Entity holding one preference as a key and value pair, written to a record as two UTF strings in
 * that order and read back the same way. I/O failures are rethrown as StorageException, keeping
 * only the message. The no-argument constructor leaves both fields for readFrom to fill.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One stored key and its value.
 */
public final class Setting extends Entity {

	public String key;
	public String value;

	public Setting() {
	}

	public Setting(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public final void readFrom(DataInputStream stream) throws StorageException {
		try {
			key = stream.readUTF();
			value = stream.readUTF();
		} catch (IOException e) {
			throw new StorageException(e.getMessage());
		}
	}

	public final void writeTo(DataOutputStream stream) throws StorageException {
		try {
			stream.writeUTF(key);
			stream.writeUTF(value);
		} catch (IOException e) {
			throw new StorageException(e.getMessage());
		}
	}
}
