/*
 * Re-saves all stored data under a new PIN. run loads the category store if needed, then opens
 * every category and decodes every record while the old PIN is still set. It then calls
 * PinStore.setPin and writes each category and its records back. The gauge moves two steps per
 * category, one in each pass, and ends at 100. On any exception it logs, sets failed and runs a
 * restoring task with the old PIN; the listener is notified either way.
 */
package unnamed;

import javax.microedition.lcdui.Gauge;

/**
 * <p>Background task that changes the PIN. This task loads all categories and
 * their item records, sets the new PIN and then saves all categories and item
 * records back to the store.</p>
 */
public final class ChangePinTask extends BackgroundTask 
{
    /** New PIN code. */
    private String pin;
    
    /** PIN code to put back when the change fails. */
    private String oldPin;
    
    /** Progress view. */
    private Gauge progress;
    
    /** True when the change failed. */
    public boolean failed;
    
    /**
     * <p>Creates the background task.</p>
     * 
     * @param __pin New PIN code.
     * @param __oldPin PIN code to put back on failure, or null.
     * @param __listener Listener to notify when the task completes.
     * @param __progress Progress gauge to update.
     */
    public ChangePinTask(String __pin, String __oldPin, Callback __listener, Gauge __progress)
    {
        // Call the superclass
        super(__listener);
        
        // Copy the new and old PIN codes
        pin = __pin;
        oldPin = __oldPin;
        
        // Save the gauge
        progress = __progress;
    }
    
    /**
     * <p>Executes the background task.</p>
     */
    public final void run()
    {  
        int cat = 0;
        int total;
        
        try
        {
            // Load the categories
            if (!CategoryStore.isLoaded())
            {
            	// The store is loaded only if needed; a loaded store is used as it is.
            	CategoryStore.load();
            	
                // Request GC to free any resources left over by the category
                // store
                System.gc();
            }
            
            // Start the progress at one
            progress.setValue(1);
            
            // Loop through all the categories and load them
        	Category[] categories = CategoryStore.getCategories();
            // total counts categories, not records, so the gauge moves per category whatever its
            // size.
            total = categories.length;

        	if (total > 0)
        	{
	            // Multiply by two to get one "entry" for loading the category,
        		// one for updating it to a new scheme
        		int add = (100 / (total * 2));
        		// Each category takes two steps, one when loaded and one when saved. With three
        		// categories, 100 / 6 = 16, reaching 1 + 6 * 16 = 97 before the final 100. Above
        		// 50 categories the division gives 0, so the step is forced to 1. Gauge.setValue
        		// clamps values past the maximum.
        		if (add == 0)
        			add = 1;
	            
	            // All records are decoded in this loop before PinStore.setPin runs. The save loop
	            // below writes them only after the change.
	            for (int i = 0; i < categories.length; i++)
	            {
	                Category category = categories[i];
	                
	                // Open the category
	                if (!category.isOpen())
	                {
	                	// A closed category is opened with the mode stored on it before its
	                	// records are read.
	                	category.open(category.openMode);
	                    
	                    // Request GC to free any resources left over by the 
	                	// category store
		                System.gc();
	                }
	                
	                // Decode all fields
	                Item[] records = category.getRecords();
	                for (int j = 0; j < records.length; j++)
	                {
	                	// Lazy decode fields
	                    if (!records[j].loaded)
	                    {
	                        // Records already marked loaded are skipped, since their fields are in
	                        // memory.
	                        records[j].decodeFields();
	                    }
	                    
	                    // Request GC to free any resources left over by the 
	                	// category store
		                System.gc();
	                }
	                
	                // Update progress
	                progress.setValue(progress.getValue() + add);
	            }
	            
	            // Set the new PIN before saving
	            PinStore.setPin(pin);

	            // Save all categories and items
	            for (int i = 0; i < categories.length; i++)
	            {
	                // Update the category
	                Category category = categories[i];
	                // The category entry is written before its records.
	                CategoryStore.updateCategory(category);
	                
	                // Update all records
	                Item[] records = category.getRecords();
	                for (int j = 0; j < records.length; j++)
	                {
	                	// Written after setPin, so each record is stored under the new PIN.
	                	category.updateRecord(records[j]);
	                }
	                
	                // Update progress
	                progress.setValue(progress.getValue() + add);
	            }
        	}
        	else
        	{
                // No categories: only set the PIN
	        	progress.setValue(50);
	            // Without categories there is nothing to re-save, so only the PIN changes.
	            PinStore.setPin(pin);
        	}

            // Done!
            progress.setValue(100);
        }
        catch (Exception e)
        {
            // Any exception is logged, and the old PIN is set again with every category saved
            // under it, so no data stays under the other PIN. The listener is still notified.
            ErrorLog.log(e);
            // ChangePinHandler.onTaskDone reads this to pick its dialog.
            failed = true;
            // The restoring task is built with null here, so if it fails too it starts no further
            // restore.
            if (oldPin != null)
            {
                // Runs on this thread before notifyListener below, so the listener is told only
                // after the restore has run.
                new ChangePinTask(oldPin, null, null, progress).run();
            }
        }
        
        // Notify listener that we completed
        notifyListener();
    }
}
