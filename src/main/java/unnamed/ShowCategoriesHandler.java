/*
 * Decides how to reach the category list. When CategoryStore already holds the categories, the
 * list is shown at once, except in the SE edition, where a progress view without a gauge is shown
 * while a DelayedTask runs. When they are not loaded, a progress view with a gauge is shown while
 * LoadCategoriesTask loads them. The handler passes itself as the Callback, and the view is put up
 * before the task is started.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * <p>Command handler that shows a progress view and runs a background task
 * before showing the category list.</p>
 * 
 */
public final class ShowCategoriesHandler extends CommandHandler
implements Callback
{
    /**
     * <p>Handles the command.</p>
     * 
     * @param command Command that was issued.
     * @param source Originator of the command.
     */
    public final void handle(Command command, Displayable source)
    {
        // Every path ends in showCategoryList(true), either directly or from onTaskDone once the
        // started task calls back.
        ProgressView view;
        
        // Are the categories loaded?
        if (CategoryStore.isLoaded())
        {
            // Are we the SE edition?
            if (AppInfo.getEdition().equals("SE"))
            {
                // Show the dialog
                view = ProgressView.create(Messages.getString((byte) 89),
                	false);
                Navigator.showWithLifecycle(view);
                
                // Start the task
                DelayedTask task = new DelayedTask(this);
                // DelayedTask gets no gauge, which matches the view created without one.
                task.start();
            }
            else
            {
                Screens.showCategoryList(true);
            }
        }
        else
        {            
            // Show the dialog
            view = ProgressView.create(Messages.getString((byte) 89),
            		true);
            // LoadCategoriesTask reports into view.gauge. onTaskDone runs when the task calls back.
            Navigator.showWithLifecycle(view);
            
            // Start the task
            LoadCategoriesTask task = new LoadCategoriesTask(this, view.gauge);
            task.start();
        }
    }
    
    /**
     * <p>Handles the event that the task has ended.</p>
     * 
     * @param context Context of the task.
     */
    public final void onTaskDone(Object context)
    {
        // Show the category list
        Screens.showCategoryList(true);
    }
}
