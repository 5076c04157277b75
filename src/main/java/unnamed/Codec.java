/*
 * Ciphers bytes and strings by XOR with a key stream built from the key bytes. Every call rebuilds
 * the stream from the start, so applying the same operation twice with the same key restores the
 * input. That is why decrypt and decode just call encrypt and encode.
 */
package unnamed;

/**
 * Symmetric cipher on a key string (an RC4 key stream, XORed onto the data), so
 * that stored records cannot be read without the PIN. The shared instance is
 * the one made from the PIN.
 */
public final class Codec {

	/**
	 * Null until a Codec is made with shared set to true; a later one replaces it.
	 */
	private static Codec instance;

	private byte[] key;

	public Codec(String key) {
		this.key = key.getBytes();
	}

	/**
	 * @param shared true to make this the instance that {@link #getInstance()}
	 *            returns
	 */
	public Codec(String key, boolean shared) {
		this(key);
		if (shared) {
			instance = this;
		}
	}

	public static final Codec getInstance() {
		return instance;
	}

	/**
	 * Returns the first length bytes of the key stream.
	 */
	private final byte[] keyStream(int length) {
		int[] s = new int[256];
		int i, j = 0, t;
		for (i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (i = 0; i < 256; i++) {
			// Key bytes are used in turn and wrap around, so a 4-byte key repeats every fourth of
			// the 256 steps.
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		byte[] stream = new byte[length];
		i = j = 0;
		for (int n = 0; n < length; n++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
			stream[n] = (byte) s[(s[i] + s[j]) & 0xFF];
		}
		return stream;
	}

	public final byte[] encrypt(byte[] data) {
		byte[] stream = keyStream(data.length);
		byte[] result = new byte[data.length];
		for (int n = 0; n < data.length; n++) {
			result[n] = (byte) (data[n] ^ stream[n]);
		}
		return result;
	}

	public final byte[] decrypt(byte[] data) {
		return encrypt(data);
	}

	/**
	 * Ciphers each character with two bytes of the key stream; the result has
	 * the same length and is again any string that writeUTF stores.
	 */
	public final String encode(String text) {
		char[] chars = text.toCharArray();
		byte[] stream = keyStream(chars.length * 2);
		for (int n = 0; n < chars.length; n++) {
			// Example: character n takes stream bytes 2n and 2n+1 as the high and low halves of a
			// 16-bit mask, so character 0 uses bytes 0 and 1.
			chars[n] ^= (char) (((stream[2 * n] & 0xFF) << 8) | (stream[2 * n + 1] & 0xFF));
		}
		return new String(chars);
	}

	public final String decode(String text) {
		return encode(text);
	}
}
