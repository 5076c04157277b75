/*
 * Keeps one PIN in the "val" record store as a single encrypted record. save() appends a fixed
 * suffix to the code, encrypts it with the shared Codec and replaces the store. loadPin() decrypts
 * the first record and cuts off as many characters as the suffix has. verify() compares the result
 * with the entered code.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Saves and verifies PIN-codes. Codes are stored encrypted.
 * 
 */
public final class PinStore {

	private static final Codec cipher = new Codec("KEY_PLACEHOLDER");

	/**
	 * Verifies the given code. If the code is wrong an exception is thrown.
	 * 
	 * @param code
	 *            the code to verify
	 * @throws InvalidPinException
	 *             if the code does not match
	 */
	public static final void verify(String code) throws InvalidPinException {
		// Rejects null and empty input before any storage access.
		if (code == null || code != null && code.length() == 0) {
			throw new InvalidPinException();
		}

		// compare verified code with stored code.
		String storedPin = loadPin();
		// If no PIN is stored, loadPin returns null and every non-empty code is rejected.
		if (!code.equals(storedPin)) {
			throw new InvalidPinException();
		}
		new Codec(code, true);
	}

	/**
	 * Saves the given PIN.
	 * 
	 * @param code
	 *            the code to save
	 * @throws StorageException
	 *             if the code could not be stored
	 */
	public static final void save(String code) throws StorageException {
		// Example: for code "1234" the record holds "1234" plus the suffix, and loadPin removes
		// exactly the suffix's length again.
		String codeKey = code + "KEY_PLACEHOLDER";
		byte[] keyData = codeKey.getBytes();
		keyData = cipher.encrypt(keyData);

		try {
			try {
				// Deleting the whole store first ensures the new record is the only one, which is
				// what loadPin reads back.
				RecordStore.deleteRecordStore("val");
			} catch (RecordStoreNotFoundException e) {
			}
			
			RecordStore rs = RecordStore.openRecordStore("val", true);
			try {
				rs.addRecord(keyData, 0, keyData.length);
			} finally {
				// The finally block closes the store even if addRecord fails.
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
			// Any storage failure is logged and reported to the caller as a StorageException
			// carrying the original message.
			throw new StorageException(e.getMessage());
		}

		new Codec(code, true);
	}

	/**
	 * Saves the given code as the active PIN.
	 * 
	 * @param code
	 *            the code to set as active pin
	 * @throws StorageException
	 *             if the code could not be stored
	 */
	public static final void setPin(String code) throws StorageException {
		// Delegates to save with the same checks and failures.
		save(code);
	}

	private static final synchronized String loadPin() {
		// first generate bytes from stored code.
		byte[] keyData = null;
		try {
			RecordStore rs = null;
			try {
				rs = RecordStore.openRecordStore("val", false);
			} catch (RecordStoreNotFoundException e) {
				// no PIN set.
				return null;
			}
			
			RecordEnumeration recEnum = rs.enumerateRecords(null, null, false);
			// Only the first enumerated record is read; an empty store gives null.
			if (recEnum.hasNextElement()) {
				keyData = rs.getRecord(recEnum.nextRecordId());
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			ErrorLog.log(e);
			// Read errors are logged and treated as no PIN stored.
			return null;
		}

		// decode data and cut stegano key
		if (keyData != null) {
			byte[] decoded = cipher.decrypt(keyData);
			String keyword = new String(decoded);

			return keyword
					.substring(0, keyword.length()
							- "KEY_PLACEHOLDER".length());
		}

		return null;
	}
}
