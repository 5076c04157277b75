/*
 * Loads PNG images from the resource root by name, so "x" loads /x.png, and caches them so each is
 * created only once.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static Hashtable images = new Hashtable();

    public static final Image getImage(String name) {
        Image image;
        if ((image = (Image) images.get(name)) != null) {
            return image;
        } else {
            try {
                image = Image.createImage("/" + name + ".png");
                images.put(name, image);
                return image;
            } catch (IOException caught) {
                // Failures are logged and return null without caching anything, so a later call
                // for the same name tries again.
                ErrorLog.log(caught);
                return null;
            }
        }
    }
}
