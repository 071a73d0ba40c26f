// Stand-in for the host's container slot (yu / Slot).
package unnamed;

public class yu
{
	public final io b;
	private final int index;
	// Number in the container, set by dd.a(yu).
	public int c;
	// Position in the screen.
	public int d, e;

	public yu(io inv, int index, int x, int y)
	{
		b = inv;
		this.index = index;
		d = x;
		e = y;
	}

	// Accepts the stack.
	public boolean a(aan s)
	{
		return true;
	}

	// Stack.
	public aan b()
	{
		return b.k_(index);
	}

	// Has a stack.
	public boolean c()
	{
		return b() != null;
	}

	// Puts a stack.
	public void d(aan s)
	{
		b.a(index, s);
		d();
	}

	// Changed.
	public void d()
	{
		b.j();
	}

	// Picked up by the player.
	public void b(aan s)
	{
		d();
	}

	// Takes up to n items.
	public aan a(int n)
	{
		return b.a(index, n);
	}

	public int getSlotStackLimit()
	{
		return b.d();
	}
}
