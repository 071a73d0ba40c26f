/*
 * a(stack) is true only for stacks whose item ID matches pb.M or for an ItemColoredLens whose lens
 * has frame 0. d() passes c to the latest GuiLaser, which must already be built.
 */
package ValviNia.LaserGui;

import ValviNia.ItemColoredLens;

import unnamed.aan;
import unnamed.io;
import unnamed.pb;
import unnamed.yu;

public class SlotLaserSide extends yu
{
	SlotLaserSide(io inventory, int id, int x, int y)
	{
		super(inventory, id, x, y);
	}

	public boolean a(aan itemstack)
	{
		return
				(itemstack.a().bQ==pb.M.bO)
				||(itemstack.a() instanceof ItemColoredLens && (ItemColoredLens.getLensFromIS(itemstack).frame==0));
	}

	@Override
	public void d()
	{
		GuiLaser.instance.slotChanged(c);
	}
}
