package unnamed;

import javax.microedition.rms.RecordStoreException;

/**
 * <p>Stores and retrieves categories.</p>
 */
public final class CategoryStore 
{	
	/** Internal record store. */
	private static RecordList store;

	/**
	 * <p>Checks if the store is loaded.</p>
	 * 
	 * @return True if the store is loaded, false if not.
	 */
	public final static boolean isLoaded() 
	{
		// The store stays null until load() succeeds. Every method except getCategoryCount checks
		// this and throws IllegalStateException.
		if (store != null)
		{
		    return true;
		}
		
		return false;
	}
	
	//
	// Loading
	//
	
	/**
	 * <p>Loads the category store.</p>
	 */
	public final static void load() 
        throws StorageException, RecordStoreException
	{
	    if (!isLoaded())
	    {
    	    CategoryFactory factory = new CategoryFactory();
    		// The name "cats" is also deleted by name in PinCanvas.clearRecordStores. One
    		// CategoryFactory serves as both item source and comparator.
    		store = new RecordList("cats", factory, factory,
    		        null, null);
	    }
	}

	//
	// Category retrieval
	//

	/**
	 * <p>Get a list of all categories.</p>
	 * 
	 * @return Array of all stored categories.
	 */
	public final static Category[] getCategories()
	{
	    if (!isLoaded())
	        throw new IllegalStateException("Categories are not loaded.");
	    
		Entity[] entities;
		Category[] categories = new Category[0];

		// Get the category entities
		entities = store.toArray();
		// A null result yields an empty array, so callers never receive null.
		if (entities != null)
		{
			// Create the category array
			categories = new Category[entities.length];
			
			// Convert the entities
			for (int i = 0; i < entities.length; i++)
			{
				categories[i] = (Category)entities[i];
			}
		}

		return categories;
	}

    //
	// Category search
	//

	/**
	 * <p>Finds a category.</p>
	 * 
	 * @param __name Name of the category to find.
	 * @return The category, or null if it was not found.
	 */
	public final static Category findCategory(String __name)
	{
        if (!isLoaded())
            throw new IllegalStateException("Categories are not loaded.");
	    
		Category[] categories;
		
		categories = getCategories();
		for (int i = 0; i < categories.length; i++)
		{
		    // Exact, case-sensitive match. With duplicate names, the first in store order is
		    // returned.
		    if (categories[i].name.equals(__name))
		    {
		        return categories[i];
		    }
		}
		
		return null;
	}

	//
	// Modification
	//
	
	/**
	 * <p>Adds a new category to the database.</p>
	 * 
	 * @param category Category to add.
	 */
	public final static void addCategory(Category category)
	    throws StorageException, RecordStoreException
	{
        if (!isLoaded())
            throw new IllegalStateException("Categories are not loaded.");
	    
		store.add(category);
	}	

	/**
	 * <p>Deletes a particular category.</p>
	 * 
	 * @param category Category to be deleted.
	 */
    public final static void deleteCategory(Category category)
    	throws RecordStoreException
    {
        if (!isLoaded())
            throw new IllegalStateException("Categories are not loaded.");

        // The category's own data is deleted before its entry. If that throws, the entry stays in
        // the list.
        category.deleteStore();
        store.remove(category);
    }    
	    
    /**
     * <p>Updates an existing category.</p>
     * 
     * @param category Category to update.
     */
    public final static void updateCategory(Category category)
        throws StorageException, RecordStoreException
    {
        if (!isLoaded())
            throw new IllegalStateException("Categories are not loaded.");
        
        store.update(category, true);
    }
    
	//
	// Information
	//
    
	/**
	 * <p>Gets the number of categories.</p>
	 * 
	 * @return The number of stored categories.
	 */
	public final static int getCategoryCount() 
	{
		// Uses the store without a load check, so load() must have run first.
		return store.size();
	}
}
