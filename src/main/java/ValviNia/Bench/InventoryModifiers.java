/*
 * Backs the four modifier slots with a fixed array, so index must be 0..3 or the array access
 * throws ArrayIndexOutOfBoundsException. Unlike the other bench inventories, setting a slot
 * recomputes the lens at once, and j() recomputes it too.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.yw;

public class InventoryModifiers implements io
{
	private ContainerBench bench;

	public InventoryModifiers(ContainerBench containerBench)
	{
		bench = containerBench;
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public aan k_(int i)
	{
		return stacks[i];
	}

	@Override
	public aan a(int slot, int amount)
	{
		// Removal does not recompute; ContainerBench.crafted() calls a() itself after taking one
		// from each slot.
		if (stacks[slot] != null)
		{
			if (amount >= stacks[slot].a)
			{
				aan ret = stacks[slot];
				stacks[slot] = null;
				return ret;
			}
			else
			{
				return stacks[slot].a(amount);
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public void a(int slot, aan itemstack)
	{
		stacks[slot] = itemstack;
		bench.a();
	}

	@Override
	public String c()
	{
		return "Modifier inv";
	}

	@Override
	public int d()
	{
		return 64;
	}

	@Override
	public void j()
	{
		bench.a();
	}

	@Override
	public boolean a_(yw entityplayer)
	{
		return true;
	}

	@Override
	public void e()
	{
	}

	@Override
	public void f()
	{
	}

	/**
	 * Length 4 matches a() and the four SlotModifier indices 0..3.
	 */
	private aan[] stacks = new aan[4];

    @Override
	public aan b(int index)
	{
		return k_(index);
	}
}
