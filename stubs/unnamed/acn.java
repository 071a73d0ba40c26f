// Stand-in for the host's block material (acn).
package unnamed;

/**
 * Flags are fixed per constant through private chained setters, and no map colour is kept, unlike
 * the host's Material.
 */
public class acn
{
	public static final acn air = new acn().notSolid().replaceable();
	public static final acn grass = new acn();
	public static final acn ground = new acn();
	public static final acn wood = new acn().burns();
	public static final acn rock = new acn();
	public static final acn iron = new acn();
	public static final acn leaves = new acn().burns().translucent();
	public static final acn plants = new acn().notSolid().burns();
	public static final acn glass = new acn().translucent();
	public static final acn tnt = new acn().burns();
	public static final acn fire = new acn().notSolid().replaceable();
	public static final acn circuits = new acn().notSolid();
	public static final acn snow = new acn().notSolid().replaceable().translucent();
	public static final acn cactus = new acn().translucent();

	// The names the mod uses: q glass, E the laser device, f wood.
	public static final acn q = glass;
	public static final acn E = new acn();
	public static final acn f = wood;

	private boolean solid = true;
	private boolean replaceable;
	private boolean translucent;
	private boolean burning;

	private acn()
	{
	}

	// The stand-in keeps no map colour.
	public acn(MapColor color)
	{
	}

	private acn notSolid()
	{
		solid = false;
		return this;
	}

	private acn replaceable()
	{
		replaceable = true;
		return this;
	}

	private acn translucent()
	{
		translucent = true;
		return this;
	}

	private acn burns()
	{
		burning = true;
		return this;
	}

	public boolean isSolid()
	{
		return solid;
	}

	public boolean isReplaceable()
	{
		return replaceable;
	}

	public boolean getIsTranscluent()
	{
		return translucent;
	}

	// Can burn.
	public boolean g()
	{
		return burning;
	}

	public boolean isOpaque()
	{
		return !getIsTranscluent() && isSolid();
	}
}
