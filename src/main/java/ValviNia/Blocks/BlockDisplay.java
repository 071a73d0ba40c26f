/*
 * Runs the block behind display tubes and panels: a world.e value of 0 is a tube, a 0.6-wide
 * column that needs a solid top face or another tube below it, and any other value is a 0.05-thick
 * panel. Laser segments that reach the block are passed to its TileDisplay as the segment's parent
 * beam. When a neighbour changes, a panel follows the neighbour named by its tile's connect field
 * and copies that tile's state, color and light. getLightValue then reports that copied light
 * while the panel is on.
 */
package ValviNia.Blocks;

import ValviNia.BeamSegment;
import ValviNia.ILaserReceiver;

import forge.IMultipassRender;

import unnamed.acn;
import unnamed.agy;
import unnamed.ali;
import unnamed.kw;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.wu;
import unnamed.xd;

public class BlockDisplay extends agy implements ILaserReceiver, IMultipassRender
{
	public static int renderID;
	/**
	 * Set by canRenderInPass to the last pass it was asked about, so a renderer can tell which
	 * pass it is drawing.
	 */
	public static int renderPass;
	
	public BlockDisplay (int index)
	{
		super(index, pb.M.bN, acn.q);
	}
	
	public kw u_()
    {
		return new TileDisplay();
    }
	
	@Override
	public boolean beamReceived (ali world, int x, int y, int z, BeamSegment beam)
	{
		kw tile = world.b(x, y, z);
		if (!(tile instanceof TileDisplay))
		{
			return false;
		}
		TileDisplay display = (TileDisplay) tile;
		// The tile decides from the segment's parent beam; a block whose tile is not a TileDisplay
		// never takes the beam.
		return display.received(beam.parent);
	}
	
	@Override
	public void beamRemoved (ali world, int x, int y, int z, BeamSegment beam)
	{
		kw tile = world.b(x, y, z);
		if (!(tile instanceof TileDisplay))
		{
			return;
		}
		TileDisplay display = (TileDisplay) tile;
		display.removed(beam.parent);
	}
	
	public int d()
	{
		return renderID;
	}
	
	public int c()
    {
        return 1;
    }
	
	protected int c(int md)
    {
        return md;
    }
	
	@Override
	public void a(xd world, int x, int y, int z, int id)
	{
		// A tube checks only its support. If canStay fails it calls a(world, x, y, z, 0, 0) and
		// then sets the position to 0.
		if (world.e(x, y, z) == 0)
		{
			if (!canStay(world, x, y, z))
			{
				a(world, x, y, z, 0, 0);
				world.g(x, y, z, 0);
			}
			return;
		}
		TileDisplay self = (TileDisplay) world.b(x, y, z);
		// connect picks the followed neighbour: 0 is y-1, 1 is y+1, 2 is z-1, 3 is z+1, 4 is x-1
		// and 5 is x+1. Any other value leaves the panel's own position, which matches bO, so the
		// panel copies from itself.
		int conX = x;
		int conY = y;
		int conZ = z;
		if (self.connect == 0)
			conY--;
		else if (self.connect == 1)
			conY++;
		else if (self.connect == 2)
			conZ--;
		else if (self.connect == 3)
			conZ++;
		else if (self.connect == 4)
			conX--;
		else if (self.connect == 5)
			conX++;
		// The cast at 109 relies on every block with id bO holding a TileDisplay.
		if (world.a(conX, conY, conZ)!=bO)
		{
			a(world, x, y, z, 1, 0);
			world.g(x, y, z, 0);
		}
		else
		{
			TileDisplay other = (TileDisplay) world.b(conX, conY, conZ);
			int light = other.light;
			// Light is zeroed while the option is off, so the comparison below does not find a
			// difference on every update.
			if (!mod_ValviNia.panelsGiveLight)
			{
				light = 0;
			}
			if (self.state!=other.state || self.color!=other.color || self.light!=light)
			{
				self.state = other.state;
				self.color = other.color;
				// world.u is only called when the light value itself changes, not for state or
				// color alone.
				if (self.light!=light)
				{
					self.light = light;
					world.u(x, y, z);
				}
				world.j(x, y, z, bO);
				world.k(x, y, z);
			}
		}
	}
	
	@Override
	public int getLightValue (ali world, int x, int y, int z)
	{
		// Light needs all three: the option on, a panel rather than a tube, and tile state true.
		// For example, light 15 with state false gives 0.
		if (mod_ValviNia.panelsGiveLight && world.e(x, y, z)!=0)
		{
			TileDisplay self = (TileDisplay) world.b(x, y, z);
			if (self.state)
			{
				return self.light;
			}
		}
		return 0;
	}
	
	@Override
	public wu c (xd world, int i, int j, int k) // getCollisionBoundingBox
    {
        // Bounds are refreshed for this position first, so super.c builds the box from the tube or
        // panel shape.
        a((ali)world, i, j, k);
        return super.c(world, i, j, k);
    }
	
	private boolean canStay (xd world, int x, int y, int z)
    {
        // A tube directly below (bO with value 0) counts as support, so tubes can stack.
        return world.isBlockSolidOnSide(x, y-1, z, 0) || (world.a(x, y - 1, z)==mod_ValviNia.blockDisplay.bO && world.e(x, y - 1, z)==0);
    }
	
	public void a(ali world, int i, int j, int k) // setBlockBoundsBasedOnState
	{
	    int md = world.e(i, j, k); // getBlockMetadata
	    if (md==0)
	    {
		    bV = 0.2;
		    bW = 0.0;
		    bX = 0.2;
		    bY = 0.8;
		    bZ = 1.0;
		    ca = 0.8;
	    }
	    else
	    {
	    	// A panel is a 0.05-thick slab against tile.face. Faces 0, 1 or anything outside 2..5
	    	// keep whatever bounds the previous call left in these shared fields.
	    	TileDisplay display = (TileDisplay) world.b(i, j, k);
	    	if (display.face==3) // Z+
	    	{
	    	    bV = 0.0;
	    	    bW = 0.0;
	    	    bX = 0.00;
	    	    bY = 1.0;
	    	    bZ = 1.0;
	    	    ca = 0.05;
	    	}
	    	else if (display.face==2) // Z-
	    	{
	    	    bV = 0.0;
	    	    bW = 0.0;
	    	    bX = 0.95;
	    	    bY = 1.0;
	    	    bZ = 1.0;
	    	    ca = 1.00;
	    	}
	    	else if (display.face==5) // X+
	    	{
	    	    bX = 0.0;
	    	    bW = 0.0;
	    	    bV = 0.0;
	    	    ca = 1.0;
	    	    bZ = 1.0;
	    	    bY = 0.05;
	    	}
	    	else if (display.face==4) // X-
	    	{
	    	    bX = 0.0;
	    	    bW = 0.0;
	    	    bV = 0.95;
	    	    ca = 1.0;
	    	    bZ = 1.0;
	    	    bY = 1.0;
	    	}
	    }
	}
	
	@Override
	public boolean a()
    {
        return false;
    }
	
	@Override
	public boolean canRenderInPass(int pass)
	{
		renderPass = pass;
		return true;
	}
}
