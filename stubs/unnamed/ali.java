// Stand-in for the host's block access (ali), the read side of a world.
package unnamed;

public abstract class ali
{
	// Block id.
	public abstract int a(int x, int y, int z);

	// Tile entity.
	public abstract kw b(int x, int y, int z);

	// Metadata.
	public abstract int e(int x, int y, int z);

	public int getBlockId(int x, int y, int z)
	{
		return a(x, y, z);
	}

	public kw getTileEntity(int x, int y, int z)
	{
		return b(x, y, z);
	}

	public int getBlockMetadata(int x, int y, int z)
	{
		return e(x, y, z);
	}
}
