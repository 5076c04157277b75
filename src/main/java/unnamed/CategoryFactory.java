package unnamed;

/**
 * <p>Default category factory.</p>
 */
public final class CategoryFactory implements ItemSource, EntityComparator
{
	/*
	 * ItemSource
	 */
	public final Entity getItem()
	{
		return new Category();
	}
	
	/*
	 * EntityComparator
	 */
	public final int compare(Entity left, Entity right)
	{
		// String.compareTo can return any magnitude, so the result is folded to -1, 0 or 1 as
		// EntityComparator requires. Names compare case-sensitively.
		int value = ((Category)left).name
			.compareTo(((Category)right).name);
		
		if (value < 0)
		{
			return -1;
		}
		else if (value == 0)
		{
			return 0;
		}
		
		return 1;
	}
}
