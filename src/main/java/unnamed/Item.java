/*
 * Holds one stored record of type 1, 2 or 3 and moves it to and from a byte stream. The three
 * value constructors build a fully loaded item after checking the title and, for type 1, the
 * expiration pair. readFrom reads only the header and the title, and keeps the remaining bytes in
 * rawData. decodeFields later parses those bytes into the type's fields, so an item read from
 * storage needs decodeFields before those fields are used. writeTo always writes format 2, passing
 * each string through the shared Codec instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item extends Entity {

    /** True once the fields after the title are decoded. */
    public boolean loaded;

    /**
     * Bytes after the title, as left by readFrom; decodeFields parses them only while loaded is
     * false.
     */
    private byte[] rawData;
    /**
     * 1 for records with no leading format byte, 2 for those writeTo produces; readFrom sets it
     * and writeTo resets it to 2.
     */
    private int format;
    public int type;
    /**
     * ItemEditForm passes the current category's id here. Format 2 keeps it in 16 bits, so only
     * values from -32768 to 32767 read back unchanged; 40000, for example, comes back as -25536.
     */
    private int number;
    public String title;
    public String note;
    public String pin;
    public String cardNumber;
    public String securityCode;
    public String expirationYear;
    public String expirationMonth;
    public String text;
    public String username;
    public String password;
    public String url;

    public Item() {
        loaded = false;
    }

    /**
     * Type 1 record, a credit card.
     */
    public Item(int number, String title, String pin,
                String cardNumber, String securityCode,
                String expirationYear, String expirationMonth, String note) throws ValidationException {
        // Type 1 carries PIN, card number, security code, expiration year and month, and note.
        // setExpiration rejects a year without a month and a month without a year.
        this.type = 1;
        this.number = number;
        setTitle(title);
        this.pin = pin;
        this.cardNumber = cardNumber;
        this.securityCode = securityCode;
        setExpiration(expirationYear, expirationMonth);
        this.note = note;
        loaded = true;
    }

    /**
     * Type 2 record, a text note.
     */
    public Item(int number, String title, String text) throws ValidationException {
        this.type = 2;
        this.number = number;
        setTitle(title);
        this.text = text;
        // Set to empty so writeTo, which encodes a note for every type, has a string for this type
        // too.
        this.note = "";
        loaded = true;
    }

    /**
     * Type 3 record, a login.
     */
    public Item(int number, String title, String username,
                String password, String url, String note) throws ValidationException {
        this.type = 3;
        this.number = number;
        setTitle(title);
        this.username = username;
        this.password = password;
        this.url = url;
        this.note = note;
        loaded = true;
    }

    public final void decodeFields() throws StorageException {
        // Does nothing for an item built from values (loaded already true) or one never read from
        // a stream, so calling it again is harmless.
        if (!loaded && rawData != null) {
            try {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rawData));
                Codec codec = Codec.getInstance();

                // Format 1 stores note, expiration year and month, and url as plain strings and passes the rest
                // through the codec. Format 2 decodes every field. The read order must match the
                // order writeTo writes.
                if (format == 1) {
                    note = dis.readUTF();
                    if (type == 1) {
                        pin = codec.decode(dis.readUTF());
                        cardNumber = codec.decode(dis.readUTF());
                        securityCode = codec.decode(dis.readUTF());
                        expirationYear = dis.readUTF();
                        expirationMonth = dis.readUTF();
                    }
                    if (type == 2) {
                        text = codec.decode(dis.readUTF());
                    }
                    if (type == 3) {
                        username = codec.decode(dis.readUTF());
                        password = codec.decode(dis.readUTF());
                        url = dis.readUTF();
                    }
                } else if (format == 2) {
                    note = codec.decode(dis.readUTF());
                    if (type == 1) {
                        pin = codec.decode(dis.readUTF());
                        cardNumber = codec.decode(dis.readUTF());
                        securityCode = codec.decode(dis.readUTF());
                        expirationYear = codec.decode(dis.readUTF());
                        expirationMonth = codec.decode(dis.readUTF());
                    }
                    if (type == 2) {
                        text = codec.decode(dis.readUTF());
                    }
                    if (type == 3) {
                        username = codec.decode(dis.readUTF());
                        password = codec.decode(dis.readUTF());
                        url = codec.decode(dis.readUTF());
                    }
                }
                loaded = true;
            } catch (IOException e) {
                throw new StorageException(e.getMessage());
            }
        }
    }

    public final void readFrom(DataInputStream dis) throws StorageException {
        try {
            // Format-1 records start directly with the int type, whose first byte is 0 for types 1
            // to 3, so a leading 0 (or a value above 2) means format 1. reset then returns the
            // stream to its mark so that byte is read again as part of the int; this needs a
            // stream that supports reset with its mark at the record start.
            format = dis.readByte();
            if (format == 0 || format > 2) {
                format = 1;
                dis.reset();
            }
            if (format == 1) {
                type = dis.readInt();
                number = dis.readInt();
                title = dis.readUTF();
                // available() gives the count of bytes left, which for a byte-array stream is the
                // rest of the record; decoding them waits for decodeFields.
                rawData = new byte[dis.available()];
                dis.readFully(rawData);
            } else if (format == 2) {
                type = dis.readByte();
                // Format 2 keeps type in one byte and number in two, matching writeTo's writeByte
                // and writeShort.
                number = dis.readShort();
                title = Codec.getInstance().decode(dis.readUTF());
                rawData = new byte[dis.available()];
                dis.readFully(rawData);
            }
        } catch (IOException e) {
            throw new StorageException(e.getMessage());
        }
    }

    public final void writeTo(DataOutputStream dos) throws StorageException {
        try {
            Codec codec = Codec.getInstance();
            // The field is set before writing so the item reports the format it was stored in. A
            // string whose modified UTF-8 form exceeds 65535 bytes makes writeUTF throw, which
            // surfaces as StorageException.
            format = 2;
            dos.writeByte(format);
            dos.writeByte(type);
            dos.writeShort(number);
            // This order fixes the format-2 layout: title, note, then the type's fields. readFrom
            // reads the title and decodeFields reads the rest in the same order.
            dos.writeUTF(codec.encode(title));
            dos.writeUTF(codec.encode(note));
            if (type == 1) {
                dos.writeUTF(codec.encode(pin));
                dos.writeUTF(codec.encode(cardNumber));
                dos.writeUTF(codec.encode(securityCode));
                dos.writeUTF(codec.encode(expirationYear));
                dos.writeUTF(codec.encode(expirationMonth));
            }
            if (type == 2) {
                dos.writeUTF(codec.encode(text));
            }
            if (type == 3) {
                dos.writeUTF(codec.encode(username));
                dos.writeUTF(codec.encode(password));
                dos.writeUTF(codec.encode(url));
            }
        } catch (IOException e) {
            throw new StorageException(e.getMessage());
        }
    }

    public final String toString() {
        // id comes from Entity, so id 5 with title Bank gives ITEM5/Bank.
        return "ITEM" + id + "/" + title;
    }

    /**
     * Year and month must be non-null. For example, "12" and "3" give "12/3", and a missing part
     * gives "".
     */
    public final String getExpirationDate() {
        if (expirationYear.length() > 0 && expirationMonth.length() > 0) {
            return expirationYear + "/" + expirationMonth;
        }
        return "";
    }

    public final void setExpiration(String year, String month) throws ValidationException {
        // Both empty is accepted and clears the date. Year "12" with month "" fails with message
        // 72, and month "3" alone fails with 73. Nothing is assigned on failure. Null arguments
        // throw NullPointerException from length().
        if (year.length() > 0 && month.length() == 0) {
            throw new ValidationException(Messages.getString((byte) 72));
        } else if (year.length() == 0 && month.length() > 0) {
            throw new ValidationException(Messages.getString((byte) 73));
        }
        expirationYear = year;
        expirationMonth = month;
    }

    public final void setTitle(String t) throws ValidationException {
        // Accepts 1 to 100 characters, the same cap the edit form's title field has; an empty
        // title or one of 101 characters is refused and the old title stays.
        if (t.length() < 1 || t.length() > 100) {
            throw new ValidationException(Messages.getString((byte) 77));
        }
        title = t;
    }
}
