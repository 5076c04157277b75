package unnamed;

/**
 * <p>Record comparator interface.</p>
 */
public interface EntityComparator 
{
	/**
	 * <p>Compares two records. Should *always* return -1, 0 or 1:</p>
	 * 
	 * <ul>
	 * <li>-1 : left &lt; right;</li>
	 * <li>0 : left == right</li>
	 * <li>1 : left &gt; right</li>
	 * </ul>
	 * 
	 * @param left First record to compare.
	 * @param right Second record to compare.
	 * 
	 * @return -1, 0 or 1 depending on the ordering of both records.
	 */
	public abstract int compare(Entity left, Entity right);
}
