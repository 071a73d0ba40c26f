/*
 * Implements the lens item. Its damage value packs a frame texture above a colour index, which b
 * decodes into a sprite. Name, tooltip and placement read the full Lens from the stack's NBT
 * through getLensFromIS. Placement finds an ILensSupporter block, drops any lens the beam already
 * had, then fits the held lens.
 */
package ValviNia;

import forge.ITextureProvider;

import java.util.List;

import unnamed.aan;
import unnamed.ady;
import unnamed.fq;
import unnamed.pb;
import unnamed.xd;
import unnamed.yr;
import unnamed.yw;

public class ItemColoredLens extends yr implements ITextureProvider{
	private int texture;
	
	public ItemColoredLens(int id, int t){
		super(id);
		texture = t;

        a(true);
        f(1);
	}

	public String getTextureFile() {
		return "/ValviNia/sprites.png";
	}
	
	@Override
	public int b(int i){
        // Lens.createItem builds the damage as getFrame() << 8 | colour index, so the high part is
        // a frame texture and the low byte is a colour from 0 to 7.
        int frame = i >> 8;
        int color = i & 0xFF;
        // A damage value of 0 shows the white sprite rather than the black one.
        if (i == 0) color = 7;
        if (frame == 0){
        	return texture + color;
        }
        
        // Each known frame texture picks a row of 16 sprites. An unmatched texture stays on row 0
        // with the frameless lenses. Colour 1 on the pb.x frame gives texture + 2*16 + 1.
        int m = 0;
        
    	if (frame == pb.t.bN){ 
    		m = 1;
    	} else if (frame == pb.x.bN){ 
    		m = 2;
    	} else if (frame == pb.al.bN){ 
    		m = 3;
    	} else if (frame == pb.w.bN){ 
    		m = 4;
    	} else if (frame == pb.ai.bN){ 
    		m = 5;
    	} else if (frame == pb.ah.bN){ 
    		m = 6;
    	} else if (frame == pb.J.bN){ 
    		m = 7;
    	} else if (frame == pb.Q.bN){ 
    		m = 8;
    	} else if (frame == pb.bm.bN){ 
    		m = 11;
    	} else if (frame == pb.ax.bN){ 
    		m = 12;
    	}
    	m *= 16;
    	
        return texture+m+color;
	}
	
	static public Lens getLensFromIS(aan s)
	{
		// A stack without NBT yields a default frameless white Lens.
		Lens lens = new Lens();

        ady nbt = s.o();
        if(nbt != null)
        {
            lens.readFromNBT(nbt);
        }
        
        return lens;
	}
	
	public String a(aan itemstack)
    {
        Lens lens = getLensFromIS(itemstack);
        int frame = lens.frame;
        // Three yr item ids are mapped to block ids, as in Lens.blockValid. A red lens whose frame
        // maps to N is named LaserMod.Lens_red_N.
        if(frame == yr.o.bQ) frame = pb.ai.bO;
        else if(frame == yr.p.bQ) frame = pb.ah.bO;
        else if(frame == yr.n.bQ) frame = pb.ax.bO;
        
        String local = "LaserMod.Lens_" + lens.color.getName() + '_' + frame;
        return local;
    }
	
	public void a(aan par1ItemStack, List par2List)
    {
		Lens lens = getLensFromIS(par1ItemStack);
        if(lens.power > 0)
        {
            par2List.add("power +"+lens.power);
        }

        if(lens.range != 0)
        {
            // Positive ranges get a plus sign, so 3 shows "range +3" and -2 shows "range -2".
            par2List.add("range "+(lens.range>0? "+" : "")+lens.range);
        }

        if(lens.special)
        {
            par2List.add("advanced");
        }
        
        if(lens.invisible)
        {
        	par2List.add("invisible");
        }
    }

	public boolean a(aan itemstack, yw player, xd world, int x, int y, int z, int side)
	{
		pb block = pb.m[world.a(x, y, z)];
        if(block instanceof ILensSupporter)
        {
            Beam beam = ((ILensSupporter)block).hasBeamAt(world, x, y, z, side);
            if(beam != null)
            {
            	Lens lens = getLensFromIS(itemstack);
            	//Frameless lenses cannot be placed
            	if(lens.frame == 0) return false;
            	
            	if(beam.lens != null){
            		// The replaced lens drops in the cell next to the clicked face, stepping by
            		// side: 0/1 along y, 2/3 along z, 4/5 along x.
            		int i = x, j = y, k = z;
            		switch(side){
            			case 0: j--; break;
            			case 1: j++; break;
            			case 2: k--; break;
            			case 3: k++; break;
            			case 4: i--; break;
            			case 5: i++; break;
            		}
                    fq drop = new fq(world, i+0.5, j+0.5, k+0.5, beam.lens.createItem());
                    world.a(drop);
            	}
            	
            	beam.lens = lens;
            	beam.update();
            	
    			//Use up the lens only in game type 0
            	if(world.B().q() == 0) itemstack.a--;
                return true;
            }
        }
        
        return false;
	}
}
