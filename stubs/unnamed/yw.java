// Stand-in for the host's player (yw / EntityPlayer).
package unnamed;

public class yw extends acq
{
	public final aak ap = new aak(this);
	public boolean sneaking;

	public yw(xd world)
	{
		super(world);
		H = 1.62F;
		setPosition(0, 0, 0);
	}

	// Held stack.
	public aan av()
	{
		return ap.b();
	}

	// Sneaking.
	public boolean V()
	{
		return sneaking;
	}

	// Players outside game type 0 take no damage.
	@Override
	public boolean a(md source, int damage)
	{
		if (worldObj != null && worldObj.B().q() != 0)
			return false;
		return super.a(source, damage);
	}

	public float getCurrentPlayerStrVsBlock(pb block, int meta)
	{
		// Always 1 here; the host's scales by the held tool.
		return 1.0F;
	}
}
