// Stand-in for the host's block position key of a chunk's tile entity map (BlockPos).
package unnamed;

public class BlockPos
{
	public final int x, y, z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BlockPos))
			return false;
		BlockPos p = (BlockPos)o;
		return p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + z;
	}
}
