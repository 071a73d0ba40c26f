/*
 * Declares mobile, save and restore, each taking xd and three ints.
 */
package unnamed;

public interface IMobileBlock {
	public boolean mobile(xd worldObj, int i, int j, int k);

	public kw save(xd worldObj, int i, int j, int k);

	public void restore(xd worldObj, int i, int j, int k, kw tag);

}
