/*
 * Holds a category's name and color as a persistable entity and gives access to the records stored
 * under it. The records live in a separate store named from the entity id and are loaded into a
 * RecordList when open is called. Every record method works on that list and throws
 * IllegalStateException until open has run. readFrom and writeTo serialize the category itself:
 * writing always uses format 2, and reading also accepts the older format 1.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

public final class Category extends Entity {
    private int storedFormat;
    public String name;
    public int color;
    private RecordList recordList;

    public Category() {}

    /**
     * The name goes through setName, so the length check applies; the color is stored unchecked.
     */
    public Category(String name, int color) throws ValidationException {
        this.setName(name);
        this.color = color;
    }

    public final boolean isOpen() {
        if (this.recordList != null) {
            return true;
        } else {
            return false;
        }
    }

    public final void open(int recordCount) throws StorageException,
        RecordStoreException {
        if (!this.isOpen()) {
            ItemFactory factory = new ItemFactory();
            // The same factory serves as deserializer and as comparator, so records are kept
            // sorted by its ordering rather than by storage order.
            this.recordList = new RecordList(this.getStoreName(), factory,
                    factory, null, null);
        }
    }

    public final Item[] getRecords() {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }

        Item[] records = new Item[0];

        // prepare stored records for presentation
        Entity[] items;
        if ((items = this.recordList.toArray()) != null) {
            records = new Item[items.length];
            // map Entity's to Item's
            for (int i = 0; i < items.length; i++) {
                // Throws ClassCastException if the store yields an entity that is not an Item.
                records[i] = (Item) items[i];
            }
        }

        return records;
    }

    public final Item findRecord(String name) {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }

        Item result = null;

        Item[] records = this.getRecords();
        for (int i = 0; i < records.length; i++) {
            // The match is exact and case-sensitive. The first match in sorted order wins, and
            // null is returned when nothing matches.
            if (records[i].title.equals(name)) {
                result = records[i];
                break;
            }
        }

        return result;
    }

    public final void addRecord(Item record) throws StorageException,
        RecordStoreException {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }

        this.recordList.add(record);
    }

    public final void updateRecord(Item record) throws StorageException,
        RecordStoreException {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }

        this.recordList.update(record, true);
    }

    public final void deleteRecord(Item record) throws RecordStoreException {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }

        this.recordList.remove(record);
    }

    public final void deleteStore() throws RecordStoreException {
        // Works without open and removes the whole store named recs followed by the id.
        EntityStore.deleteStore(this.getStoreName());
    }

    private final String getStoreName() {
        // For example, id 7 gives the store name recs7.
        return "recs" + this.id;
    }

    public final int getRecordCount() {
        if (!this.isOpen()) {
            throw new IllegalStateException("category is not initialized.");
        }
        return this.recordList.size();
    }

    public final void readFrom(DataInputStream stream) throws StorageException {
        try {
            // read format id and update stored format
            this.storedFormat = (int) stream.readByte();
            // only formats 1 and 2 are supported
            if (this.storedFormat == 0 || this.storedFormat > 2) {
                // unknown format id: rewind and read as format 1
                this.storedFormat = 1;
                // Rewinds to the stream's mark. When the mark is at the start of the data, the
                // byte just read is read again as the start of the format-1 UTF string.
                stream.reset();
            }

            if (this.storedFormat == 1) {
                this.name = stream.readUTF();
                // Format 1 stored no color, so every category read in that format gets color 1.
                this.color = 1;
            } else if (this.storedFormat == 2) {
                this.name = Codec.getInstance().decode(stream.readUTF());
                this.color = stream.readByte();
            }

        } catch (IOException e) {
            throw new StorageException(e.getMessage());
        }
    }

    public final void writeTo(DataOutputStream stream) throws StorageException {
        try {
            // enable new storage format
            this.storedFormat = 2;

            // write storage format id
            stream.writeByte(this.storedFormat);

            stream.writeUTF(Codec.getInstance().encode(this.name));
            // Only the low 8 bits are written and readByte sign-extends, so color 200 reads back
            // as -56.
            stream.writeByte(this.color);

        } catch (IOException e) {
            throw new StorageException(e.getMessage());
        }
    }

    public final String toString() {
        return "CAT" + this.id + "/" + this.name;
    }

    public final void setName(String name) throws ValidationException {
        // Accepts 1 to 100 characters inclusive; a null name throws NullPointerException at the
        // length call.
        if (name.length() >= 1 && name.length() <= 100) {
            this.name = name;
        } else {
            throw new ValidationException(Messages.getString((byte) 67));
        }
    }
}
