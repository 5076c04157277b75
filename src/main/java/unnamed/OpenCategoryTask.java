/*
 * Opens one category for a caller and reports progress on a gauge the caller supplies, setting it
 * to 33 before the open and 100 after. The constructor only stores its three arguments in fields,
 * and run reads them. run ends by calling notifyListener, so the caller's callback can go on with
 * the opened category.
 */
package unnamed;

import javax.microedition.lcdui.Gauge;

/**
 * <p>Background task for asynchronously opening a category.</p>
 */
public final class OpenCategoryTask extends BackgroundTask 
{
    /** Category to open. */
    private Category category;
    
    /** Progress view. */
    private Gauge    progress;
    
    /**
     * <p>Creates the task.</p>
     * 
     * @param __category Category to open.
     * @param __listener Listener.
     * @param __progress Progress view to update.
     */
    public OpenCategoryTask(Category __category, Callback __listener, 
        Gauge __progress)
    {
        // Call the superclass
        super(__listener);
                
        // Copy the arguments
        category = __category;
        progress = __progress;
    }
    
    /**
     * <p>Runs the background task.</p>
     */
    public final void run()
    {
        // Open the category
        progress.setValue(33);
        
        try
        {
            // Opens with the category's own openMode.
            category.open(category.openMode);
        }
        catch (Exception e)
        {
            ErrorLog.log(e);
            // A failed open is shown in a dialog that returns to the category list; the listener
            // is notified only on success.
            Alerts.showDialog(Messages.getString((byte) 93),
                Messages.getString((byte) 87), Screens.getCategoryList());
            return;
        }

        // Reached only when open returned without throwing.
        progress.setValue(100);
        
        // Notify listeners
        notifyListener();
    }
}
