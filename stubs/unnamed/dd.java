// Stand-in for the host's container (dd / Container), with the host's slot click.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class dd
{
	// Slots, in the order they were added.
	public List e = new ArrayList();

	// Adds a slot and numbers it.
	protected yu a(yu slot)
	{
		slot.c = e.size();
		e.add(slot);
		return slot;
	}

	public yu b(int i)
	{
		return (yu)e.get(i);
	}

	public void a(int i, aan s)
	{
		b(i).d(s);
	}

	// Updates the crafting results.
	public void a()
	{
	}

	// Shift-click on a slot.
	public aan a(int i)
	{
		return b(i).b();
	}

	// Can the player use it.
	public abstract boolean b(yw player);

	// A click on a slot with button 0 (all) or 1 (half, or one), with the stack held by the mouse
	// on the player's inventory.
	public aan slotClick(int i, int button, boolean shift, yw player)
	{
		// Out-of-range slots do nothing; the host drops the held stack for index -999, outside the
		// window.
		if (i < 0 || i >= e.size())
			return null;
		if (shift)
		{
			aan moved = a(i);
			if (moved != null)
			{
				aan now = b(i).b();
				if (now != null && now.c == moved.c)
					a(i);
			}
			return moved;
		}
		yu slot = b(i);
		slot.d();
		aak inv = player.ap;
		aan held = inv.k();
		aan s = slot.b();
		aan result = s == null ? null : s.k();
		if (s == null)
		{
			if (held != null && slot.a(held))
			{
				int n = Math.min(button == 0 ? held.a : 1, slot.getSlotStackLimit());
				slot.d(held.a(n));
				if (held.a == 0)
					inv.b((aan)null);
			}
		}
		else if (held == null)
		{
			int n = button == 0 ? s.a : (s.a + 1) / 2;
			aan taken = slot.a(n);
			inv.b(taken);
			if (s.a == 0)
				slot.d((aan)null);
			slot.b(inv.k());
		}
		else if (slot.a(held))
		{
			if (held.canStackWith(s))
			{
				int n = button == 0 ? held.a : 1;
				n = Math.min(n, Math.min(slot.getSlotStackLimit(), s.getMaxStackSize()) - s.a);
				if (n > 0)
				{
					held.a -= n;
					s.a += n;
					if (held.a == 0)
						inv.b((aan)null);
					slot.d();
				}
			}
			else if (held.a <= slot.getSlotStackLimit())
			{
				slot.d(held);
				inv.b(s);
			}
		}
		else if (held.canStackWith(s) && s.getMaxStackSize() > 1 && held.a + s.a <= held.getMaxStackSize())
		{
			held.a += s.a;
			aan taken = slot.a(s.a);
			if (taken == s || s.a == 0)
				slot.d((aan)null);
			slot.b(held);
		}
		return result;
	}
}
