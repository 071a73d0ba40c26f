// Stand-in for the host's item stack (aan / ItemStack).
package unnamed;

public class aan
{
	// Stack size.
	public int a;
	// Item id.
	public int c;
	private int damage;
	private ady tag;

	public aan(int id, int size, int damage)
	{
		c = id;
		a = size;
		this.damage = damage;
	}

	public aan(pb block)
	{
		this(block, 1);
	}

	public aan(pb block, int size)
	{
		this(block, size, 0);
	}

	public aan(pb block, int size, int damage)
	{
		this(block.bO, size, damage);
	}

	public aan(yr item)
	{
		this(item, 1);
	}

	public aan(yr item, int size)
	{
		this(item, size, 0);
	}

	public aan(yr item, int size, int damage)
	{
		this(item.bQ, size, damage);
	}

	// Item.
	public yr a()
	{
		return yr.d[c];
	}

	// Splits off n items, which keep the tag.
	public aan a(int n)
	{
		aan s = k();
		s.a = n;
		a -= n;
		return s;
	}

	// Damage.
	public int i()
	{
		return damage;
	}

	public void b(int damage)
	{
		this.damage = damage;
	}

	public aan k()
	{
		aan s = new aan(c, a, damage);
		if (tag != null)
			s.tag = tag.b();
		return s;
	}

	// Tag.
	public ady o()
	{
		return tag;
	}

	public void d(ady tag)
	{
		this.tag = tag;
	}

	// Same item, damage and tag, so the two can stack.
	public boolean canStackWith(aan s)
	{
		return s != null && s.c == c && s.damage == damage && (tag == null ? s.tag == null : tag.equals(s.tag));
	}

	public int getMaxStackSize()
	{
		yr item = a();
		// A missing item gives 64 here; the host's stack fails on it.
		return item == null ? 64 : item.getItemStackLimit();
	}

	public String toString()
	{
		return a + "x" + c + "@" + damage;
	}
}
