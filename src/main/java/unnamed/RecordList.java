/*
 * Keeps an in-memory list of the entities in one record store and mirrors each add, remove and
 * update into that store through EntityStore. When an EntityComparator is given, the list stays
 * sorted by it: insertion sort on load, insertion on add and a local move on update. Without a
 * comparator, the storage order from readAll is kept and new items go to the end.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStoreException;

public final class RecordList {
    private String storeName;
    private EntityComparator sorter;
    private Vector items;

    /**
     * The sorter parameter is a RecordComparator passed to readAll; it is distinct from the field
     * of the same name, which holds the EntityComparator.
     */
    public RecordList(String storeName, ItemSource deserializer,
        EntityComparator comparator, RecordComparator sorter,
            RecordFilter filter) throws RecordStoreException, StorageException {
        this.items = new Vector();

        // save information about the store
        this.storeName = storeName;

        // set generic item sorter
        this.sorter = comparator;

        // populate list with records from storage
        Entity[] tempItems = EntityStore.readAll(storeName, deserializer,
                sorter, filter);
        // if custom sorting is defined
        if (this.sorter != null) {
            // sort custom/default disposition
            for (int j = 0; j < tempItems.length; j++) {
                if (j > 0) {
                    int position = 0;
                    for (; position < j; position++) {
                        Entity element =
                            (Entity) this.items.elementAt(position);
                        // Stops at the first element the new item does not rank strictly after
                        // (compare is not 1), so an item goes before existing equal ones. Example
                        // with numeric keys: for list [1, 3] and new item 2, compare(2,1) is 1 so
                        // the loop moves on, and compare(2,3) stops at position 1, giving [1, 2,
                        // 3].
                        if (this.sorter.compare(tempItems[j], element) != 1) {
                            break;
                        }
                    }
                    this.items.insertElementAt(tempItems[j], position);
                } else {
                    this.items.addElement(tempItems[j]);
                }
            }
        } else {
            // keep the storage order
            for (int j = 0; j < tempItems.length; j++) {
                this.items.addElement(tempItems[j]);
            }
        }
    }

    public final void add(Entity item) throws StorageException,
        RecordStoreException {

        // add to persitant store
        EntityStore.add(this.storeName, item);

        // The store is written first, so if that write throws, the list is left unchanged.
        int size = this.items.size();
        // if custom sorting is defined
        if (this.sorter != null && size > 0) {
            int j = 0;
            for (; j < size; j++) {
                Entity element = (Entity) this.items.elementAt(j);
                if (this.sorter.compare(item, element) != 1) {
                    break;
                }
            }
            this.items.insertElementAt(item, j);
        } else {
            this.items.addElement(item);
        }
    }

    public final void remove(Entity item)
        throws InvalidRecordIDException, RecordStoreException {

        // The store is touched only when the entity was in the list; removeElement matches by
        // equals.
        if (this.items.removeElement(item)) {
            // remove from persitant store
            EntityStore.delete(this.storeName, item.id);
        }
    }

    public final void update(Entity item, boolean resort)
            throws InvalidRecordIDException, StorageException,
                RecordStoreException {

        // update persistant storage
        EntityStore.update(this.storeName, item);

        // if item needs to be resorted in the list
        if (resort) {
            int size = this.items.size();
            // if custom sorting is defined
            if (this.sorter != null && size > 1) {
                // Only one direction moves. The item moves upward while it ranks strictly before
                // its predecessor; only if it did not move up does it move downward, while it
                // ranks strictly after its successor.
                int startIndex = this.items.indexOf(item);
                int index = startIndex;

                // attempt to move the item upwards
                for (int u = index; u - 1 >= 0; u--) {
                    Entity element = (Entity) this.items.elementAt(u - 1);
                    if (this.sorter.compare(item, element) != -1) {
                        break;
                    }
                    index = u - 1;
                }
                // attempt to move the item downwards
                if (index == startIndex) {
                    for (int d = index; d + 1 < size; d++) {
                        Entity element =
                            (Entity) this.items.elementAt(d + 1);
                        if (this.sorter.compare(item, element) != 1) {
                            break;
                        }
                        index = d + 1;
                    }
                }

                if (index != startIndex) {
                    // Removing first shifts later elements down by one, so index ends up as the
                    // final position. Example: keys [1, 5, 3, 4] with 5 at startIndex 1; it passes
                    // 3 and 4, index becomes 3, and the result is [1, 3, 4, 5].
                    this.items.removeElementAt(startIndex);
                    this.items.insertElementAt(item, index);
                }
            } else {
                return;
            }
        }
    }

    public final Entity[] toArray() {
        // Returns a fresh array, so callers can change it without affecting the list, though the
        // entities themselves are shared.
        Entity[] buffer = new Entity[this.items.size()];
        this.items.copyInto(buffer);
        return buffer;
    }

    public final int size() {
        return this.items.size();
    }
}
