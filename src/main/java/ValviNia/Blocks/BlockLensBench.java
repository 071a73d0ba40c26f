/*
 * Runs the lens bench block: b opens a GUIBench for a player who is not sneaking, picks texture
 * indices by side, and draws sides according to customTexture.
 */
package ValviNia.Blocks;

import ValviNia.Bench.GUIBench;

import unnamed.ModLoader;
import unnamed.acn;
import unnamed.ali;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
import unnamed.yw;

public class BlockLensBench extends pb
{
	public static int renderID;
	public static boolean customTexture;
	
	public BlockLensBench(int index)
	{
		super(index, pb.x.bN, acn.f);
		c(4F);
	}
	
	public boolean b (xd world, int x, int y, int z, yw player)
    {
		if (player.V()) // is sneaking
        {
        	return false;
        }
		
		if (!mod_ValviNia.alternateBenchActivate)
		{
			// be sure block is not covered by a solid block
	    	// covered by a non-solid block is fine
			if (!world.i(x, y+1, z) && world.h(x, y+1, z))
			{
				return false;
			}
		}
		
		ModLoader.getMinecraftInstance().a
		(
			new GUIBench(player.ap, world, x, y, z)
		);
		return true;
    }
	
	@Override
	public int a_(int side)
    {
		// Sides are paired by side>>1. Sides 0 and 1 form case 0, where only side 1 gets 10 and
		// side 0 falls back to bN. Sides 2 and 3 get 11, sides 4 and 5 get 12, and any side above
		// 5 gets bN.
		switch (side>>1)
		{
		case 0:
			if ((side&1)==1)
			{
				return 10;
			}
			break;
		case 1:
	        return 11;
		case 2:
	        return 12;
		}
        return bN;
    }
	
	@Override
	public int d()
	{
		return renderID;
	}
	
	@Override
    public boolean a (ali world, int i, int j, int k, int l) // shouldSideBeRendered
    {
        // With customTexture set, every side except 0 is drawn; without it, only side 0 is drawn.
        if (customTexture)
        {
        	return l!=0;
        }
		else
		{
			return l==0;
		}
    }
}
