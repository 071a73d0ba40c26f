/*
 * Holds the lens that ContainerBench.a() computes. Its d() returns 1, where the input inventories
 * return 64, and its j() does nothing, so changes here never trigger a recompute. bench is
 * package-visible so SlotResult can reach crafted() through it.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.yw;

public class InventoryResult implements io
{
	ContainerBench bench;

	public InventoryResult(ContainerBench containerBench)
	{
		bench = containerBench;
	}
	
	@Override
	public int a()
	{
		return 1;
	}

	@Override
	public aan k_(int index)
	{
		return stack;
	}

	@Override
	public aan a(int index, int amount)
	{
		if (stack != null)
		{
			if (amount >= stack.a)
			{
				aan ret = stack;
				stack = null;
				return ret;
			}
			else
			{
				return stack.a(amount);
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public void a(int index, aan itemstack)
	{
		stack = itemstack;
	}

	@Override
	public String c()
	{
		return "Result inv";
	}

	@Override
	public int d()
	{
		return 1;
	}

	@Override
	public void j()
	{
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

	private aan stack;
	
    @Override
	public aan b(int index)
	{
		return k_(index);
	}
}
