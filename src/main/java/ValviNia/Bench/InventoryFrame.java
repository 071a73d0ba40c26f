/*
 * Holds the one frame stack for the bench, using the same single-slot logic as the eye inventory:
 * any index reads or writes the same stack, and j() triggers the bench's lens recompute.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.yw;

public class InventoryFrame implements io
{
	public InventoryFrame(ContainerBench containerBench)
	{
		bench = containerBench;
	}
	
	private ContainerBench bench;

	@Override
	public int a()
	{
		return 1;
	}

	@Override
	public aan k_(int i)
	{
		return stack;
	}

	@Override
	public aan a(int i, int j)
	{
		if (stack != null)
		{
			// For example, amount 1 on a stack whose a is 1 returns that same stack object and
			// leaves the slot null.
			if (j >= stack.a)
			{
				aan ret = stack;
				stack = null;
				return ret;
			}
			else
			{
				return stack.a(j);
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public void a(int i, aan itemstack)
	{
		stack = itemstack;
	}

	@Override
	public String c()
	{
		return "Frame inv";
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

	private aan stack;

	public aan b(int index)
	{
		return k_(index);
	}

}
