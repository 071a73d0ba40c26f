// Stand-in for the host's item for a block (vd / ItemBlock).
package unnamed;

public class vd extends yr
{
	private final int blockId;

	public vd(int index)
	{
		super(index);
		blockId = index + 256;
		e(pb.m[blockId].a_(2));
	}

	// Places the block against the clicked side.
	public boolean a(aan stack, yw player, xd world, int x, int y, int z, int side)
	{
		// Always offsets; the host's item block instead replaces a clicked snow layer in place.
		x += side == 4 ? -1 : side == 5 ? 1 : 0;
		y += side == 0 ? -1 : side == 1 ? 1 : 0;
		z += side == 2 ? -1 : side == 3 ? 1 : 0;
		if (stack.a == 0 || !world.a(blockId, x, y, z, false, side))
			return false;
		pb block = pb.m[blockId];
		if (!world.setBlockAndMetadataWithNotify(x, y, z, blockId, a(stack.i())))
			return false;
		if (world.a(x, y, z) == blockId)
		{
			block.c(world, x, y, z, side);
			block.a(world, x, y, z, (acq)player);
		}
		world.a(x + 0.5, y + 0.5, z + 0.5, block.cb.a(), (block.cb.b() + 1.0F) / 2.0F, block.cb.c() * 0.8F);
		stack.a--;
		return true;
	}

	public String e()
	{
		return pb.m[blockId].getBlockName();
	}
}
