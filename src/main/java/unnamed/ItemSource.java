package unnamed;

/**
 * Makes the entities that the records of a store are read into.
 */
public interface ItemSource {

    /**
     * Returns a new, empty entity.
     *
     * @return the new entity
     */
    Entity getItem();
}
