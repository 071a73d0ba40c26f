// Stand-in for the host's air-like block type (BlockAir).
package unnamed;

public class BlockAir extends pb
{
	public BlockAir(int id)
	{
		super(id, acn.air);
		c(0.0F);
	}

	@Override
	public boolean isAirBlock(xd world, int x, int y, int z)
	{
		return true;
	}
}
