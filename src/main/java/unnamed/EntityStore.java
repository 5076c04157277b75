/*
 * Maps entities to and from records of a named RMS record store. toBytes serializes an entity
 * through its own writeTo, add and update store those bytes, and readAll builds each entity with
 * an ItemSource and fills it with readFrom. Every method opens the store, creating it when absent,
 * and closes it in a finally block, so no store handle is kept between calls. The record id the
 * store assigns is kept in the entity's id field, and update and delete need that id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Reads and writes entities in named record stores. Each call opens the store
 * and closes it again.
 */
public final class EntityStore {

	public static final Entity[] readAll(String storeName, ItemSource source)
			throws RecordStoreException, StorageException {
		// The null filter and comparator return every record, in whatever order the enumeration
		// yields them.
		return readAll(storeName, source, null, null);
	}

	/**
	 * Reads every record of the store into an entity made by the source. Each
	 * entity reads from a stream marked at the start of its record.
	 */
	public static final Entity[] readAll(String storeName, ItemSource source,
			RecordComparator comparator, RecordFilter filter)
			throws RecordStoreException, StorageException {
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try {
			// keepUpdated is false, so the enumeration is a snapshot: numRecords sizes the array,
			// and nextRecordId is then called exactly that many times.
			RecordEnumeration records = rs.enumerateRecords(filter, comparator,
					false);
			Entity[] items = new Entity[records.numRecords()];
			for (int i = 0; i < items.length; i++) {
				int id = records.nextRecordId();
				byte[] data = rs.getRecord(id);
				DataInputStream stream = new DataInputStream(
						new ByteArrayInputStream(data));
				// Integer.MAX_VALUE is the read limit, so a reset back to this mark stays valid
				// however far readFrom reads into the record.
				stream.mark(Integer.MAX_VALUE);
				items[i] = source.getItem();
				// The id is set before readFrom runs, so the entity already knows its record while
				// reading.
				items[i].id = id;
				items[i].readFrom(stream);
			}
			records.destroy();
			return items;
		} finally {
			rs.closeRecordStore();
		}
	}

	public static final void add(String storeName, Entity item)
			throws RecordStoreException, StorageException {
		// Serializing happens before the store is opened, so a writeTo failure leaves the store
		// untouched.
		byte[] data = toBytes(item);
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try {
			// addRecord returns the new record's id, and keeping it in the entity lets a later
			// update or delete find the record.
			item.id = rs.addRecord(data, 0, data.length);
		} finally {
			rs.closeRecordStore();
		}
	}

	public static final void update(String storeName, Entity item)
			throws RecordStoreException, StorageException {
		byte[] data = toBytes(item);
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try {
			// item.id must come from add or readAll, and setRecord replaces the whole record with
			// the new bytes.
			rs.setRecord(item.id, data, 0, data.length);
		} finally {
			rs.closeRecordStore();
		}
	}

	public static final void delete(String storeName, int id)
			throws RecordStoreException {
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try {
			rs.deleteRecord(id);
		} finally {
			rs.closeRecordStore();
		}
	}

	/**
	 * Deletes the store; a store that was never made is no error.
	 */
	public static final void deleteStore(String storeName)
			throws RecordStoreException {
		try {
			RecordStore.deleteRecordStore(storeName);
		} catch (RecordStoreNotFoundException e) {
		}
	}

	private static final byte[] toBytes(Entity item) throws StorageException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		item.writeTo(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}
}
