package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import net.pelvador.watchman.Watchman;

/**
 * <p>Canvas for entering the PIN.</p>
 */
public final class PinCanvas extends Canvas implements CommandListener 
{
    /**
     * Remaining PIN attempts, read from PRF04 when the canvas is created and decremented on each
     * failed submit. A new canvas starts again from the preference.
     */
    private int attempts = 0;
    
    /**
     * Pre-rendered dialog, built once by buildLayout at the canvas size seen in the constructor.
     * paint only copies it and adds the masked text.
     */
    private Image backBuffer;

    private int textX;
    private int textY;
    
    /** Main font for this form. */
    private Font font;
    
    /** Storage for entered PIN codes. */
    private StringBuffer pinBuffer = new StringBuffer(10);
    /**
     * Holds one '*' per entered digit. Always edit it together with pinBuffer so both keep the
     * same length.
     */
    private StringBuffer maskedBuffer = new StringBuffer(10);

    /** "OK" command. */
    private Command submitCommand = 
        new Command(Messages.getString((byte) 18), Command.OK, 1);
    
    //
    // Creation
    //
    
    /**
     * <p>Creates a new PIN entry canvas.</p>
     */
    public PinCanvas()
    {
        // Set commands
        setCommandListener(this);
        addCommand(submitCommand);
        
        // Build the layout
        buildLayout();
        
        // Get the number of attempts
        attempts = Preferences.getInt("PRF04");
    }
    
    //
    // Painting
    //

    /**
     * <p>Draws the content of the canvas.</p>
     * 
     * @param g Graphics context to use for drawing. 
     */
    public final void paint(Graphics g)
    {
        // Draw the background
        g.drawImage(backBuffer, 0, 0, 0);
        g.setColor(0x00000000);
        
        // Set the font
        g.setFont(font);
        
        // Draw the text
        g.drawString(maskedBuffer.toString(), textX, textY, 
        	Graphics.HCENTER | Graphics.TOP);
    }
    
    //
    // Layout
    //
    
    /**
     * <p>Builds the background of the canvas.</p>
     */
    private final void buildLayout()
    {
        int x_pad = 0;
        int y_pad = 0;
        
        // Create the back buffer
        backBuffer = Image.createImage(getWidth(), getHeight());
        Graphics g = backBuffer.getGraphics();
        
        // Create the fonts
        Font title = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 
        	Font.SIZE_MEDIUM);
        int title_h     = title.getBaselinePosition();
        
        Font base = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
        	Font.SIZE_MEDIUM);
    	int base_h = base.getBaselinePosition();

    	Font largeBold = Font.getFont(Font.FACE_SYSTEM, 
    		Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    	int largeBold_h = largeBold.getBaselinePosition();
    	
    	// Calculation of dialog box
    	int box_w = getWidth() - 16;
    	// Box height is 6 px above and below the title (12), 8 px above the prompt and 8 px below
    	// the field (16), 5 px between prompt and field, and the field itself (6 + largeBold_h).
    	// With every baseline at 14 px this is 12+14+16+14+5+6+14 = 81.
    	int box_h = 12
    	          + title_h
    	          + 16
    	          + base_h
    	          + 5
    	          + 6
    	          + largeBold_h;
    	
    	// Calculate the vertical center
    	int box_x1 = x_pad + 8;
    	// Centred vertically. Since box_w is the width minus 16, the box has 8 px side margins. On
    	// a 176 px wide screen the box spans x 8 to 168.
    	int box_y1 = y_pad + (getHeight() - box_h) / 2;
    	int box_x2 = box_x1 + box_w;
    	int box_y2 = box_y1 + box_h;
    	
    	// Draw the dialog
    	g.setColor(0x00000000);
    	// Three overlapping round rects thicken the border to two pixels.
    	g.drawRoundRect(box_x1, box_y1, box_x2 - box_x1,
    		box_y2 - box_y1, 5, 5);
    	g.drawRoundRect(box_x1 + 1, box_y1, box_x2 - box_x1 - 2,
    		box_y2 - box_y1, 5, 5);
    	g.drawRoundRect(box_x1 + 1, box_y1 + 1, box_x2 - box_x1 - 2,
    		box_y2 - box_y1 - 2, 5, 5);
    	g.setColor(0x00999999);
    	// A zero-length line plots a single grey pixel at each inner corner.
    	g.drawLine(box_x1 + 2, box_y1 + 2,
    		box_x1 + 2, box_y1 + 2);
    	g.drawLine(box_x1 + 2, box_y2 - 2,
    		box_x1 + 2, box_y2 - 2);
    	g.drawLine(box_x2 - 2, box_y1 + 2,
    		box_x2 - 2, box_y1 + 2);
    	g.drawLine(box_x2 - 2, box_y2 - 2,
    		box_x2 - 2, box_y2 - 2);
    	g.setColor(0x00000000);
    	// drawRect covers height + 1 rows, so a height of 1 draws a two-pixel separator under the
    	// title.
    	g.drawRect(box_x1,
			box_y1 + 12 + title_h,
			box_w,
			1);

    	int h;
    	int textRight;
    	String ftext;
    	
    	// Title text
    	g.setColor(0x00000000);
    	g.setFont(title);
    	h = box_x1 + (box_w / 2);
    	g.drawString(AppInfo.getProductName(),
    		h, box_y1 + 6, Graphics.HCENTER | Graphics.TOP);

    	// "PIN:" prompt
    	g.setColor(0);
    	g.setFont(base);
    	ftext = Messages.getString((byte) 52) + ":";
    	g.drawString(ftext, x_pad + 16,
			box_y1 + 12 + title_h + 8, Graphics.LEFT | Graphics.TOP);
        
        // Field box
        g.setColor(0x00000000);
        h = box_y1 
            + 12 + title_h 
            + 8 + base_h
            + 5;
        // The field spans x 16 to box_w, which is 8 px inside each side of the box. The fill below
        // starts one pixel inside the outline.
        textRight = box_w - 16;
        g.drawRect(x_pad + 16, h, textRight, 6 + largeBold_h);
        g.setColor(0x00FFFFFF);
        g.fillRect(x_pad + 16 + 1, h + 1, 
        	textRight - 1, (6 + largeBold_h) - 1);
        
        // Set this canvas' font
        font = largeBold;
        textX = box_x1 + (box_w / 2);
        // Three pixels below the field top, which centres the bold text in its 6 + largeBold_h
        // high field. These offsets must follow the terms of box_h.
        textY = box_y1 
            + 12 + title_h 
            + 8 + base_h 
            + 5 + 3;
    }
    
    //
    // User input handling
    //
    
    /**
     * <p>Handles a keypress.</p>
     * 
     * @param keyCode Code of the key that was pressed.
     */
    public final void keyPressed(int keyCode)
    {
        // Handle numeric keys
        if (keyCode == KEY_NUM0
        	|| keyCode == KEY_NUM1
        	|| keyCode == KEY_NUM2
        	|| keyCode == KEY_NUM3
        	|| keyCode == KEY_NUM4
        	|| keyCode == KEY_NUM5
        	|| keyCode == KEY_NUM6
        	|| keyCode == KEY_NUM7
        	|| keyCode == KEY_NUM8
        	|| keyCode == KEY_NUM9)
        {
            // At most ten digits, the same upper bound ChangePinHandler allows for a new PIN.
            if (pinBuffer.length() < 10)
            {
                // KEY_NUM0 to KEY_NUM9 equal the character codes of '0' to '9', so the cast stores
                // the digit itself. For example, KEY_NUM7 (55) becomes '7'.
                pinBuffer.append((char)keyCode);
                maskedBuffer.append("*");
            }
        }
        // Handle edit control keys
        else if (isEditKey(keyCode))
        {
            // On an empty field an edit key deletes nothing and only repaints.
            if (pinBuffer.length() > 0)
            {
                pinBuffer.deleteCharAt(pinBuffer.length() - 1);
                maskedBuffer.deleteCharAt(maskedBuffer.length() - 1);
            }
        }
        
        // Send repaint request
        repaint();
    }

    /**
     * <p>Checks if a keycode corresponds to an edit key (i.e. BACKSPACE or 
     * CLEAR).</p>
     * 
     * @param keyCode Code of the pressed key.
     * @return true if the key is an edit key, false if not. 
     */
    private final boolean isEditKey(int keyCode) 
    {
        // Only reached for keys that are not digits, so a numeric key that a device also maps to
        // the LEFT game action still enters a digit.
        if (keyCode == -8)
        {
            return true;
        }
        
        // The key name is matched case-insensitively against a leading "clear".
        String name = getKeyName(keyCode);
        if (name.toLowerCase().startsWith("clear")) 
        {
            return true;
        }
        
        if (getGameAction(keyCode) == LEFT) 
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * <p>Handles a command event.</p>
     * 
     * @param command Command that has been issued.
     * @param source Origin of the command.
     */
    public final void commandAction(Command command, Displayable source)
    {
        // Handle actions
        if (command == submitCommand)
        {
            // Removed first so OK cannot be issued again while this PIN is handled. It is added
            // back only after a failed attempt.
            removeCommand(submitCommand);
            
            // Get the buffer contents
            String pin = pinBuffer.toString();
            
            // Verify the PIN
            try
            {
                // An empty PIN counts as a failed attempt and uses up one try.
                if ((pin == null) || ((pin != null) && (pin.length() == 0)))
                {
                    throw new InvalidPinException();
                }
                
                // Check it
                PinStore.verify(pin);
                
                // Create idle timer and show menu
                int        timeoutMinutes = Preferences.getInt("PRF02");
                new IdleTimer(timeoutMinutes);
                
                Screens.showMainMenu();
            }            
            // Invalid PIN
            catch (InvalidPinException e)
            {
                // Reaching exactly zero triggers the PRF05 action.
                attempts--;
                
                // Last attempt?
                if (attempts == 0)
                {
                    // PRF05 holds "exit" or "purge". For any other value nothing runs, and because
                    // the return skips the re-add below, the canvas is left without an OK command.
                    String action = Preferences.getString("PRF05");
                    if (action.equals("exit"))
                    {
                        // Close the app
                        Watchman.getInstance().quit();
                    }
                    else if (action.equals("purge"))
                    {
                        // We need to clear all data
                        clearRecordStores();

                        // And close the app
                        Watchman.getInstance().quit();
                    }
                    
                    return;
                }
                // Last warning?
                else if (attempts == 1)
                {
                    // With one try left, a separate message is shown.
                    Alerts.showAlert(Messages.getString((byte) 93),
                    		Messages.getString((byte) 85),
                    		AlertType.ERROR);
                }
                else
                {
                    Alerts.showAlert(Messages.getString((byte) 93),
                		Messages.getString((byte) 84),
                		AlertType.ERROR);
                }

                // Clear the screen
                pinBuffer.delete(0, pinBuffer.length());
                // Both buffers are cleared together so the mask keeps matching the digits.
                maskedBuffer.delete(0, maskedBuffer.length());
                
                // Add OK command again
                addCommand(submitCommand);
            }
        }
    }
    
    /**
     * <p>Deletes all known record stores.</p>
     */
    private final void clearRecordStores()
    {
        // Each deletion has its own try, so a missing store or one that RMS refuses to delete does
        // not stop the rest. Such failures are ignored.
        try
        {
            RecordStore.deleteRecordStore("val");
        }
        catch (RecordStoreNotFoundException snf) {}
        catch (RecordStoreException rse) {}

        try
        {
            RecordStore.deleteRecordStore("cats");
        }
        catch (RecordStoreNotFoundException snf) {}
        catch (RecordStoreException rse) {}
        
        // Delete all other category data
        String[] storeNames = RecordStore.listRecordStores();
        // Listed after "val" and "cats" are gone. Every remaining store whose name starts with
        // "recs" is deleted.
        for (int i = 0; i < storeNames.length; i++)
        {
            if (storeNames[i].startsWith("recs"))
            {
                try
                {
                    RecordStore.deleteRecordStore(storeNames[i]);
                }
                catch (RecordStoreNotFoundException snf) {}
                catch (RecordStoreException rse) {}
            }
        }
    }
}
