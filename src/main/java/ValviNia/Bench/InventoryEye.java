/*
 * Single-slot inventory behind the eye slot; every method ignores its index argument, and j() asks
 * the bench to recompute the lens. a(int, int) hands back the whole stack and empties the slot
 * when amount is at least the stack's a field; otherwise it returns stack.a(amount) and keeps the
 * stack.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.yw;

public class InventoryEye implements io
{
	private ContainerBench bench;

	public InventoryEye(ContainerBench containerBench)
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
		// A plain store with no callback; the bench recomputes only through j().
		stack = itemstack;
	}

	@Override
	public String c()
	{
		return "Eye inv";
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


    @Override
	public aan b(int index)
	{
		return k_(index);
	}

    private aan stack;


}
