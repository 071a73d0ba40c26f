// Stand-in for the host's dropped item entity (fq / EntityItem).
package unnamed;

public class fq extends nn
{
	// The item carried.
	public aan a;

	public fq(xd world, double x, double y, double z, aan stack)
	{
		super(world);
		width = height = 0.25F;
		H = height / 2.0F;
		a = stack;
		// No toss motion or pickup delay is set, unlike the host's dropped item.
		setPosition(x, y, z);
	}
}
