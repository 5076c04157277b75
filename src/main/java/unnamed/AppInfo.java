package unnamed;

import java.util.Date;

/**
 * <p>Stores application information, like build edition, etc.</p>
 */
public final class AppInfo 
{
	static
	{
		// Build timestamp
		new Date(1116701825340L);
	}
	
	/** Website of product vendor. */
	private static String website     = new String("www.vendor.example");
	
	/** Edition of the build application. */
	private static String edition     = new String("GENERIC");
	
	/** Name of the product. */
	private static String productName = new String("Watchman");
	
	/** Product version. */
	private static String version     = new String("1.2.2");
	
	//
	// Public functions
	//
	
	/**
	 * <p>Returns the vendor website.</p>
	 * 
	 * @return Vendor website.
	 */
	public final static String getWebsite()
	{
		return website;
	}
	
	/**
	 * <p>Returns the edition of this build.</p>
	 * 
	 * @return Edition of this build.
	 */
	public final static String getEdition()
	{
		// Built with new String, so compare with equals, as ShowCategoriesHandler does against "SE".
		return edition;
	}
	
    /**
     * <p>Returns if the application should function or not.</p>
     * 
     * @return True if the application can be used, false if not.
     */
    public final static boolean isEnabled()
    {
    	// Always true; nothing in this build disables the application.
    	return true;
    }	
    
    /**
     * <p>Gets a product name for this build.</p>
     * 
     * @return Product name for this build.
     */
    public final static String getProductName()
    {
    	// Drawn as the dialog title on the PIN entry canvas.
    	return productName;
    }
	
	/**
	 * <p>Gets the version for this build of the application.</p>
	 * 
	 * @return Product version string.
	 */
	public final static String getVersion()
	{
		return version;
	}
}
