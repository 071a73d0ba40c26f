// Stand-in for the host's block material (acn).
package unnamed;

public class acn
{
	public static final acn air = new acn(MapColor.airColor).notSolid().replaceable();
	public static final acn grass = new acn(MapColor.grassColor);
	public static final acn ground = new acn(MapColor.dirtColor);
	public static final acn wood = new acn(MapColor.woodColor).burns();
	public static final acn rock = new acn(MapColor.stoneColor);
	public static final acn iron = new acn(MapColor.ironColor);
	public static final acn leaves = new acn(MapColor.foliageColor).burns().translucent();
	public static final acn plants = new acn(MapColor.foliageColor).notSolid().burns();
	public static final acn glass = new acn(MapColor.airColor).translucent();
	public static final acn tnt = new acn(MapColor.tntColor).burns();
	public static final acn fire = new acn(MapColor.airColor).notSolid().replaceable();
	public static final acn circuits = new acn(MapColor.airColor).notSolid();
	public static final acn snow = new acn(MapColor.snowColor).notSolid().replaceable().translucent();
	public static final acn cactus = new acn(MapColor.foliageColor).translucent();
	public static final acn pumpkin = new acn(MapColor.foliageColor);
	public static final acn device = new acn(MapColor.stoneColor);

	// The names the mod uses: q glass, E the laser device, f wood.
	public static final acn q = glass;
	public static final acn E = device;
	public static final acn f = wood;

	public final MapColor color;
	private boolean solid = true;
	private boolean replaceable;
	private boolean translucent;
	private boolean burning;

	public acn(MapColor color)
	{
		this.color = color;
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
