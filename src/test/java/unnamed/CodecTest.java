package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class CodecTest {

	private static final String TEXT = "Cartão de crédito 4000 \u20ac\u0000\uffff";

	@Test
	public void encodedTextAndBytesComeBackUnderTheSameKeyOnly() throws Exception {
		Codec codec = new Codec("1234");
		String encoded = codec.encode(TEXT);
		assertFalse(encoded.equals(TEXT));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(encoded);
		String stored = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())).readUTF();
		assertEquals(TEXT, new Codec("1234").decode(stored));
		assertFalse(TEXT.equals(new Codec("1235").decode(stored)));

		byte[] data = TEXT.getBytes("UTF-8");
		byte[] encrypted = codec.encrypt(data);
		assertFalse(new String(encrypted, "UTF-8").equals(TEXT));
		assertArrayEquals(data, codec.decrypt(encrypted));
		assertFalse(new String(new Codec("4321").decrypt(encrypted), "UTF-8").equals(TEXT));
	}
}
