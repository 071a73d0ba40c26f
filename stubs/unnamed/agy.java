// Stand-in for the host's block with a tile entity (agy).
package unnamed;

public abstract class agy extends pb
{
	protected agy(int id, acn material)
	{
		super(id, material);
	}

	protected agy(int id, int texture, acn material)
	{
		super(id, texture, material);
	}

	// Makes the tile entity.
	public abstract kw u_();

	@Override
	public void a(xd world, int x, int y, int z)
	{
		super.a(world, x, y, z);
		world.a(x, y, z, u_());
	}

	@Override
	public void b_(xd world, int x, int y, int z)
	{
		super.b_(world, x, y, z);
		world.removeBlockTileEntity(x, y, z);
	}
}
