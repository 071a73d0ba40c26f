/*
 * Places display tubes (damage 0) and display panels (any other damage) as the display block, with
 * the damage used unchanged as block data. A tube goes beside the clicked face when the support
 * rule of BlockDisplay.canStay holds there. A panel can only be placed by clicking an existing
 * display block. It copies that block's state and color, stores the face it lies against, and
 * stores in connect the side pointing back to the clicked block, which BlockDisplay then follows
 * to stay in sync. onSuperItemUse does the actual placing and determineOrientation picks a side
 * when the clicked one cannot be used.
 */
package ValviNia.Blocks;

import unnamed.aan;
import unnamed.gk;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.vd;
import unnamed.wu;
import unnamed.xd;
import unnamed.yw;

public class ItemDisplay extends vd
{
	public ItemDisplay (int index)
	{
		super(index);
		g(0);
        a(true);
	}
	
	/**
	 * Offsets i/j/k by side l the same way as onItemUse, refuses j 127 or failed world checks,
	 * then sets the block with data a(damage) and uses one item. It returns true once the checks
	 * pass, even if the set call fails and nothing is used.
	 */
	private boolean onSuperItemUse (aan itemstack, yw entityplayer, xd world, int i, int j, int k, int l)
    {
        if (itemstack.a==0) // stackSize
        {
            return false;
        }
        if (l==0)
        {
            j--;
        }
        if (l==1)
        {
            j++;
        }
        if (l==2)
        {
            k--;
        }
        if (l==3)
        {
            k++;
        }
        if (l==4)
        {
            i--;
        }
        if (l==5)
        {
            i++;
        }
        if (j==127) // worldHeight
        {
            return false;
        }
        if (!world.i(i, j, k))
        {
            return false;
        }
        if (!world.a(mod_ValviNia.blockDisplay.bO, i, j, k, itemstack.i()!=0, l))
        {
            return false;
        }
        pb block = pb.m[mod_ValviNia.blockDisplay.bO];
        if (world.b(i, j, k, mod_ValviNia.blockDisplay.bO, a(itemstack.i()))) // setBlockAndMetadata
        {
            pb.m[mod_ValviNia.blockDisplay.bO].c(world, i, j, k, l);
            pb.m[mod_ValviNia.blockDisplay.bO].a(world, i, j, k, entityplayer);
            world.k(i, j, k); // markBlockNeedsUpdate
            world.a(i + 0.5F, j + 0.5F, k + 0.5F, block.cb.a(), (block.cb.b() + 1.0F) / 2.0F, block.cb.c() * 0.8F); // playSoundEffect
            itemstack.a--;
        }
        return true;
    }
	
	private static int determineOrientation (xd world, int i, int j, int k, yw entityplayer)
    {
        // A player within 2 blocks horizontally gets up or down. Eye height d = p + 1.82 - H more
        // than 2 above j gives 1, and below j gives 0.
        if (gk.e((float)entityplayer.o - (float)i) < 2.0F && gk.e((float)entityplayer.q - (float)k) < 2.0F) // abs
        {
            double d = (entityplayer.p + 1.82D) - (double)entityplayer.H;
            if (d - (double)j > 2D)
            {
                return 1;
            }
            if ((double)j - d > 0.0D)
            {
                return 0;
            }
        }
        // Otherwise u is quartered and masked to 0..3, which maps 0 to 2, 1 to 5, 2 to 3 and 3 to
        // 4. The last return's 0 branch is never reached after &3.
        int l = gk.c((entityplayer.u * 4F) / 360F + 0.5D) & 3;
        if (l == 0)
        {
            return 2;
        }
        if (l == 1)
        {
            return 5;
        }
        if (l == 2)
        {
            return 3;
        }
        return l != 3 ? 0 : 4;
    }
	
	@Override
	public boolean a (aan itemstack, yw entityplayer, xd world, int i, int j, int k, int l) // onItemUse
    {
		if (mod_ValviNia.isWorldZeppelinCraft(world))
		{
			return false;
		}
		// i2/j2/k2 repeat the offset onSuperItemUse applies, so the new tile can be fetched after
		// placing.
		int i2 = i;
		int j2 = j;
		int k2 = k;
		if (l==0)
		{
			j2 = j - 1;
		}
		if (l==1)
		{
			j2 = j + 1;
		}
		if (l==2)
		{
			k2 = k - 1;
		}
		if (l==3)
		{
			k2 = k + 1;
		}
		if (l==4)
		{
			i2 = i - 1;
		}
		if (l==5)
		{
			i2 = i + 1;
		}
    	
    	if (itemstack.i()==0)
		{
    		// The same support rule as BlockDisplay.canStay, applied below the target cell. The
    		// method returns true even if onSuperItemUse places nothing.
    		if (world.isBlockSolidOnSide(i2, j2-1, k2, 0) || (world.a(i2, j2 - 1, k2)==mod_ValviNia.blockDisplay.bO && world.e(i2, j2 - 1, k2)==0))
        	{
    			onSuperItemUse(itemstack, entityplayer, world, i, j, k, l);
                return true;
        	}
		}
		else
		{
	        if (world.a(i, j, k)==mod_ValviNia.blockDisplay.bO)
	        {
	    		// other is the clicked block's tile, the source the new panel copies from.
	    		TileDisplay other = (TileDisplay) world.b(i, j, k);
	    		if (world.e(i, j, k)==0)
	    		{
	    			if ((l>>1)==0) // only put panel on sides
	    			{
	    				return false;
	    			}
	    			// box is the slab the new panel would fill, matching BlockDisplay's bounds for
	    			// that face. Placement is refused when entityplayer.y.a(box) is true.
	    			wu box = null;
	    			if (l==3)
		    			// Z+
		    			box = wu.b(i2+0, j2+0, k2+0, i2+1, j2+1, k2+0.05);
		    		else if (l==2)
		    			// Z-
		    			box = wu.b(i2+0, j2+0, k2+1-0.05, i2+1, j2+1, k2+1);
		    		else if (l==5)
		    			// X+
		    			box = wu.b(i2+0, j2+0, k2+0, i2+0.05, j2+1, k2+1);
		    		else if (l==4)
		    			// X-
		    			box = wu.b(i2+1-0.05, j2+0, k2+0, i2+1, j2+1, k2+1);
		    		if (entityplayer.y.a(box))
	    			{
	    				return false;
	    			}
	    			if (onSuperItemUse(itemstack, entityplayer, world, i, j, k, l))
	    			{
	    				TileDisplay self = (TileDisplay) world.b(i2, j2, k2);
		    			if (self!=null && other!=null)
		    			{
			    			self.state = other.state;
			    			self.color = other.color;
			    			self.face = l;
			    			// l^1 is the opposite side, pointing back at the clicked tube. For
			    			// example, l 3 (z+1) gives connect 2, which BlockDisplay reads as z-1.
			    			self.connect = l^1;
			    			world.u(i2, j2, k2);
		    			}
	    				return true;
	    			}
	    		}
	    		else
	    		{
	    			wu box = null;
	    			// The slab uses other.face because a panel placed from a panel keeps that
	    			// panel's face. A face outside 2..5 leaves box null.
	    			if (other.face==3) // Z+
		    			box = wu.b(i2+0, j2+0, k2+0, i2+1, j2+1, k2+0.05);
		    		else if (other.face==2) // Z-
		    			box = wu.b(i2+0, j2+0, k2+1-0.05, i2+1, j2+1, k2+1);
		    		else if (other.face==5) // X+
		    			box = wu.b(i2+0, j2+0, k2+0, i2+0.05, j2+1, k2+1);
		    		else if (other.face==4) // X-
		    			box = wu.b(i2+1-0.05, j2+0, k2+0, i2+1, j2+1, k2+1);
		    		if (entityplayer.y.a(box))
	    			{
	    				return false;
	    			}
	    			// Clicking the panel's front or back would stack along its facing axis, so the
	    			// side is re-chosen from the player. For example, with face 3 and l 2,
	    			// determineOrientation might give 5: the panel goes to x+1 with connect 4.
	    			if (l==other.face || l==(other.face^1))
	    			{
	    				l = determineOrientation(world, i, j, k, entityplayer);
	    				if (l==other.face || l==(other.face^1))
		    			{
		    				return false;
		    			}
	    				
	    				i2 = i;
	    				j2 = j;
	    				k2 = k;
	    				if (l==0)
	    					j2 = j - 1;
	    				if (l==1)
	    					j2 = j + 1;
	    				if (l==2)
	    					k2 = k - 1;
	    				if (l==3)
	    					k2 = k + 1;
	    				if (l==4)
	    					i2 = i - 1;
	    				if (l==5)
	    					i2 = i + 1;
	    			}
	    			if (onSuperItemUse(itemstack, entityplayer, world, i, j, k, l))
	    			{
	    				TileDisplay self = (TileDisplay) world.b(i2, j2, k2);
		    			if (self!=null && other!=null)
		    			{
			    			self.state = other.state;
			    			self.color = other.color;
			    			self.face = other.face;
			    			self.connect = l^1;
			    			world.u(i2, j2, k2);
		    			}
	    				return true;
	    			}
	    		}
	        }
		}
        return false;
    }
	
	/**
	 * Damage becomes block data unchanged, so panel versus tube follows the stack's damage.
	 */
	public int a (int md) // getMetadata
    {
        return md;
    }
	
	public String a (aan itemstack) // getItemNameIS
    {
        if (itemstack.i()==0)
        {
        	return "Display tube";
        }
        else
        {
        	return "Display panel";
        }
    }
	
	@Override
	public int b(int damage)
    {
        return 1;
    }
}
