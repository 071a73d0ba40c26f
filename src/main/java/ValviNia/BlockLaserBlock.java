/*
 * Acts as the block for a laser device and hands most calls to the Laser that getLaser reads from
 * the world at the same position. Placement, neighbour changes, beam arrival and removal, textures
 * and redstone queries all go through that Laser and its LaserDevice. On removal, b_ records the
 * device in last, and the drop method a(..., aan) then turns last into the stack it passes on.
 * save and restore move the orientation and the device through a MovingLaser. mobile refuses while
 * any beam holds a lens.
 */
package ValviNia;

import ValviNia.Blocks.Laser;

import forge.IConnectRedstone;

import unnamed.IMobileBlock;
import unnamed.aan;
import unnamed.acn;
import unnamed.acq;
import unnamed.agy;
import unnamed.ali;
import unnamed.fq;
import unnamed.kw;
import unnamed.pb;
import unnamed.xd;
import unnamed.yw;

public class BlockLaserBlock extends agy implements ILensSupporter, ILaserReceiver, IConnectRedstone, IMobileBlock
{
    /**
     * Returned by d(); nothing in this class assigns it.
     */
    public static int renderID;
    /**
     * Passed unchanged to both Laser.getTexture and Laser.hasTexture, so the two texture queries
     * see the same setting.
     */
    public static boolean renderOver = false;
    
    //Device of the last removed laser, used for its drop
    private LaserDevice last;

    public BlockLaserBlock(int i)
    {
        super(i, 1, acn.E);
        c(3.5F);
    }

    public kw u_()
    {
        return new Laser();
    }

    @Override
    public void a(xd world, int x, int y, int z, acq entityliving)
    {
        getLaser(world, x, y, z).placed(entityliving);
    }

    public int d(ali world, int x, int y, int z, int side)
    {
        return getLaser(world, x, y, z).getTexture(renderOver, side);
    }

    @Override
    public void b_(xd world, int x, int y, int z)
    {
        // Read before removal() runs, so that the drop method a(..., aan) still has the device to
        // build its stack from.
        last = getLaser(world, x, y, z).laser;
        getLaser(world, x, y, z).removal();
        super.b_(world, x, y, z);
    }
    
    public boolean b(xd world, int i, int j, int k, yw entityplayer)
    {
        // When V() is true, each beam that has a lens gives it back as a dropped item and the call
        // returns true; otherwise nothing changes and false is returned.
        if(entityplayer.V()){
        	Laser l = getLaser(world, i, j, k);
        	for(Beam beam : l.beams){
	        	if(beam != null && beam.lens != null){
	        		// Steps one cell along the beam direction (0/1 are y-/y+, 2/3 are z-/z+, 4/5
	        		// are x-/x+). A beam facing 5 from (10, 64, 10) drops its lens at (11.5, 64.5,
	        		// 10.5).
	        		int x = i, y = j, z = k;
	        		int side = beam.getDirection();
	        		switch(side){
	        			case 0: y--; break;
	        			case 1: y++; break;
	        			case 2: z--; break;
	        			case 3: z++; break;
	        			case 4: x--; break;
	        			case 5: x++; break;
	        		}
                    fq drop = new fq(world, x+0.5, y+0.5, z+0.5, beam.lens.createItem());
                    world.a(drop);
                    beam.lens = null;
                    beam.update();
	        	}
	        }
	        return true;
    	}
        return false;
    }

    public boolean isBlockNormalCube(xd world, int i, int j, int k)
    {
        return false;
    }

    public boolean a(ali world, int x, int y, int z, int side)
    {
        //Step back from the neighbouring position to this block
        switch(side){
            case 0: y++; break;
            case 1: y--; break;
            case 2: z++; break;
            case 3: z--; break;
            case 4: x++; break;
            case 5: x--; break;
        }
        
        return getLaser(world, x, y, z).hasTexture(renderOver, side);
    }
    
    /**
     * Casts whatever world.b returns. A null result stays null, which beamRemoved and
     * blockStrength test for, and any non-Laser object makes the cast throw ClassCastException.
     */
    public static Laser getLaser(ali world, int x, int y, int z)
    {
        return (Laser)world.b(x, y, z);
    }
    
    @Override
    protected void a(xd world, int i, int j, int k, aan itemstack)
    {
        // With no recorded device, nothing is handed to super.
        if(last != null){
            //Keep lasers so we don't lose them
            itemstack.b(Storage.createLaser(last));
            super.a(world, i, j, k, itemstack);
        }
    }

    public int f()
    {
        return 0;
    }

    public int d()
    {
        return renderID;
    }

    @Override
    public Beam hasBeamAt(xd world, int x, int y, int z, int side)
    {
        return getLaser(world, x, y, z).hasBeamAt(side);
    }

    @Override
    public boolean beamReceived(ali world, int x, int y, int z, BeamSegment beam)
    {
        return getLaser(world, x, y, z).beamReceived(beam);
    }

    public void a(xd world, int x, int y, int z, int id)
    {
        getLaser(world, x, y, z).neighbourChanged();
    }

    public boolean g()
    {
        return true;
    }

    public boolean b()
    {
        return true;
    }

    public boolean a()
    {
        return true;
    }

    public boolean isBlockSolidOnSide(xd world, int i, int j, int k, int side)
    {
        Laser l = getLaser(world, i, j, k);
        // Sides are turned into the laser's local frame before indexing inputs and outputs, so the
        // answer follows the laser's orientation.
        side = l.toLocal(side);
        if (l.laser == null)
        {
            return true;
        }

        // A side is solid only when it has neither a lens output nor an input. For example, a TUBE
        // device is solid on no side, because each of its six sides has one or the other.
        return l.laser.outputs[side] == null && !l.laser.inputs[side];
    }

    public boolean b(ali iblockaccess, int i, int j, int k, int l) {
        Laser las = getLaser(iblockaccess, i, j, k);
        // True only for a type 2 device whose Laser reports receiving, the same type that
        // canConnectRedstone accepts.
        return Laser.getType(las.laser) == 2 && las.receiving;
    }

    public boolean e(xd world, int i, int j, int k, int l)
    {
        return false;
    }

    @Override
    public void beamRemoved(ali world, int x, int y, int z, BeamSegment beam)
    {
        //No laser left at this position
        if(getLaser(world, x, y, z) == null) return;
        getLaser(world, x, y, z).beamRemoved(beam);
    }
    
    public float blockStrength(xd world, yw player, int i, int j, int k)
    {
        float hardness;
        int block;
        Laser laser = getLaser(world, i, j, k);
        if(laser == null) return 0;
        if(laser.laser == null)
        {
            // With no device, this uses pb.aB.bO, which is also LaserDevice's default material.
            block = pb.aB.bO;
        }
        else if(laser.laser.material == pb.t.bN)
        {
            block = pb.t.bO;
        }
        else if(laser.laser.material == pb.bm.bN)
        {
            block = pb.bm.bO;
        }
        else if(laser.laser.material == pb.al.bN)
        {
            block = pb.al.bO;
        }
        else if(laser.laser.material == pb.Q.bN)
        {
            block = pb.Q.bO;
        }
        else if(laser.laser.material == pb.bb.bN)
        {
            block = pb.bb.bO;
        }
        else if(laser.laser.material == pb.an.bN)
        {
            block = pb.an.bO;
        }
        else if(laser.laser.material == pb.x.bN)
        {
            block = pb.x.bO;
        }
        else if(laser.laser.material == pb.ax.bN)
        {
            block = pb.ax.bO;
        }
        else if(laser.laser.material == pb.ah.bN)
        {
            block = pb.ah.bO;
        }
        else if(laser.laser.material == pb.ai.bN)
        {
            block = pb.ai.bO;
        }
        else if(laser.laser.material == pb.O.bN)
        {
            block = pb.O.bO;
        }
        else if(laser.laser.material == pb.w.bN)
        {
            block = pb.w.bO;
        }
        else if(laser.laser.material == pb.ao.bN)
        {
            block = pb.ao.bO;
        } else {
            block = pb.aB.bO;
        }
        hardness = pb.m[block].n();
        // A negative n() value gives a strength of 0.
        if(hardness < 0.0F)
        {
            return 0.0F;
        }

        // With n() = 2, a player who cannot harvest gets 1 / 2 / 100 = 0.005. One who can gets
        // their strength against the block divided by 2 and then by 30.
        if(!canHarvestBlock(player, block))
        {
            return 1.0F / hardness / 100F;
        }
        else
        {
            return player.getCurrentPlayerStrVsBlock(pb.m[block], 0) / hardness / 30F;
        }
    }

    public boolean canConnectRedstone(ali iba, int i, int j, int k, int dir) {
        int t = Laser.getType(getLaser(iba, i, j, k).laser);
        return t == 2;
    }
    
    
    @Override
    public kw save(xd world, int x, int y, int z)
    {
    	// Only the orientation (up is stored as top) and the device are copied; beam and lens
    	// state is not. mobile therefore reports false while any beam carries a lens.
    	MovingLaser data = new MovingLaser();
    	Laser laser = getLaser(world, x, y, z);
        data.forward = laser.forward;
        data.top = laser.up;
        data.left = laser.left;
        data.laser = laser.laser;
        return data;
    }

    @Override
    public void restore(xd world, int x, int y, int z, kw savedData)
    {
    	Laser laser = (Laser)world.b(x,y,z);
    	MovingLaser data = (MovingLaser)savedData;
        laser.forward = data.forward;
        laser.up = data.top;
        laser.left = data.left;
        laser.laser = data.laser;
        // reset() runs after all four fields are back in place, so it sees the restored
        // orientation and device.
        laser.reset();
    }
    
	@Override
	public boolean mobile(xd world, int x, int y, int z)
	{
		Laser laser = getLaser(world, x, y, z);
		for(Beam beam : laser.beams){
        	if(beam != null && beam.lens != null){
        		return false;
        	}
        }
        return true;
	}
}
