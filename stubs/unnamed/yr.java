// Stand-in for the host's item class (yr / Item), with the vanilla items the mod uses.
package unnamed;

import java.util.List;

public class yr
{
	// Item table, indexed by item id; block items sit at their block id.
	public static final yr[] d = new yr[32000];

	public static final yr n = new yr(8).a("emerald");
	public static final yr o = new yr(9).a("ingotIron");
	public static final yr p = new yr(10).a("ingotGold");
	public static final yr D = new yr(24).a("stick");
	public static final yr aC = new yr(75).a("redstone");
	public static final yr aT = new yr(92).a("yellowDust");
	public static final yr aW = new yr(95).a("dyePowder");
	public static final yr bn = new yr(112).f(16).a("enderPearl");
	public static final yr bw = new yr(121).a("blazePowder");

	// Every block without an item gets a plain item block.
	static
	{
		for (int i = 1; i < pb.m.length; i++)
			if (pb.m[i] != null && d[i] == null)
				new vd(i - 256);
	}

	public final int bQ;
	// Icon index.
	protected int bS;
	private int maxStackSize = 64;
	private String name;

	protected yr(int id)
	{
		bQ = 256 + id;
		if (d[bQ] != null)
			System.out.println("Item id " + bQ + " is taken by " + d[bQ] + ", replaced by " + this);
		d[bQ] = this;
	}

	// Icon index.
	public yr e(int icon)
	{
		bS = icon;
		return this;
	}

	// Max stack size.
	public yr f(int size)
	{
		maxStackSize = size;
		return this;
	}

	// Max damage; the stand-in does not keep it.
	protected yr g(int damage)
	{
		return this;
	}

	// Has subtypes; the stand-in does not keep it.
	protected yr a(boolean subtypes)
	{
		return this;
	}

	// Item name; the name key is "item." + name.
	public yr a(String s)
	{
		name = "item." + s;
		return this;
	}

	public int getItemStackLimit()
	{
		return maxStackSize;
	}

	// Icon for a damage value.
	public int b(int damage)
	{
		return bS;
	}

	// Name key of the item.
	public String e()
	{
		return name;
	}

	// Name key of a stack.
	public String a(aan stack)
	{
		return e();
	}

	// Extra tooltip lines.
	public void a(aan stack, List lines)
	{
	}

	// Block metadata placed for a damage value.
	public int a(int damage)
	{
		return 0;
	}

	// Used on the face of a block.
	public boolean a(aan stack, yw player, xd world, int x, int y, int z, int side)
	{
		return false;
	}
}
