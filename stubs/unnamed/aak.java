// Stand-in for the host's player inventory (aak / InventoryPlayer).
package unnamed;

public class aak implements io
{
	// Slots 0-8 are the hotbar, 9-35 the main inventory.
	public aan[] a = new aan[36];
	// Selected hotbar slot.
	public int c;
	public yw d;
	// The stack held by the mouse in a container screen.
	private aan held;

	public aak(yw player)
	{
		d = player;
	}

	// Held stack.
	public aan b()
	{
		return c >= 0 && c < 9 ? a[c] : null;
	}

	// Mouse stack.
	public aan k()
	{
		return held;
	}

	public void b(aan s)
	{
		held = s;
	}

	public int a()
	{
		// No armour slots, so this is 36, where the host's inventory gives 40.
		return a.length;
	}

	public aan k_(int slot)
	{
		return a[slot];
	}

	public aan a(int slot, int n)
	{
		if (a[slot] == null)
			return null;
		if (a[slot].a <= n)
		{
			aan s = a[slot];
			a[slot] = null;
			return s;
		}
		return a[slot].a(n);
	}

	public void a(int slot, aan s)
	{
		a[slot] = s;
	}

	public String c()
	{
		return "Inventory";
	}

	public int d()
	{
		return 64;
	}

	public void j()
	{
	}

	public boolean a_(yw player)
	{
		return player == d;
	}

	public void e()
	{
	}

	public void f()
	{
	}

	public aan b(int slot)
	{
		return null;
	}
}
