/*
 * Common base of stored objects: an id and open mode, plus the pair of methods that write an
 * object to a record's bytes and read it back.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Base class of everything kept in a record store.
 */
public abstract class Entity {

	/** Id of the record in its store, set when read and when added. */
	public int id;

	/** Mode handed to {@link Category#open(int)}. */
	public int openMode;

	public abstract void readFrom(DataInputStream stream)
			throws StorageException;

	public abstract void writeTo(DataOutputStream stream)
			throws StorageException;
}
