/*
 * Block type for the cells a beam passes through; the glass flag gives two kinds. Non-glass cells
 * have no collision box and pass entity contact and removal to every Beam in the cell's EntityBeam
 * tile. Glass cells copy pb.M's bounds and report themselves solid. replace swaps the block id
 * while keeping the existing tile entity, and the static replacing flag tells b_ and a to skip
 * their usual work during that swap.
 */
package ValviNia;

import forge.IMultipassRender;

import java.util.LinkedList;
import java.util.Random;

import unnamed.acn;
import unnamed.acq;
import unnamed.agy;
import unnamed.ali;
import unnamed.kw;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.pb;
import unnamed.wu;
import unnamed.xd;
import unnamed.yw;

public class BlockBeam extends agy implements IMultipassRender {
	/**
	 * gl selects material acn.q, otherwise a new BeamMat; the value passed to c is pb.M's n().
	 */
	public BlockBeam(int i, boolean gl) {
		super(i, gl ? acn.q : new BeamMat());
		c(pb.M.n());
		a(j);
		a(true);
		glassBeam = gl;
	}
	
	public kw u_() {
		return new EntityBeam();
	}
	
	public boolean a() {
        return false;
    }
	
	public boolean j() {
        return true;
	}
	
	@Override
	public float n() {
        return pb.M.n();
	}
	
	/**
	 * Stores the requested pass in the shared static renderPass and accepts every pass.
	 */
	public boolean canRenderInPass(int n) {
		renderPass = n;
		return true;
	}
	
	public int d() {
        return renderID;
    }
	
	public int f() {
		return 1;
	}
	
	public int d(ali iba, int i, int j, int k, int l) {
		return pb.M.bN;
	}
	
	/**
	 * Skipped during replace, so switching between glass and non-glass ids does not tell each Beam
	 * it was interrupted.
	 */
	@Override
	public void b_(xd world, int i, int j, int k) {
		if (!replacing) {
			EntityBeam b = (EntityBeam)world.b(i, j, k);
			for (Beam beam : (LinkedList<Beam>)b.beams)
				beam.interrupted(world, i, j, k);
			super.b_(world, i, j, k);
		}
	}
	
	@Override
	public void a(xd world, int i, int j, int k) {
		if (!replacing) super.a(world, i, j, k);
	}
	
	@Override
	public void a(xd world, int i, int j, int k, acq entityliving) {
		world.d(i, j, k, 0);
	}
	
    public void b(xd world, int i, int j, int k, Random random) {}
	
	public int c() {
        return 1;
	}
	
	public int a(int i, Random random, int j) {
		return 0;
	}
	
	public boolean b() {
        return false;
	}
	
	/**
	 * Sets the cell to 0 through c instead of dropping anything.
	 */
	public void a(xd world, yw player, int i, int j, int k, int l) { //Drop
		world.c(i, j, k, 0);
	}
	
	/**
	 * Any failure, such as a missing tile or one that is not an EntityBeam, yields light 0.
	 */
	public int getLightValue(ali iba, int i, int j, int k) {
		try {
			return ((EntityBeam)iba.b(i, j, k)).light();
		} catch(Exception e) {
			return 0;
		}
	}
	
	public boolean isBlockSolidOnSide(xd world, int x, int y, int z, int direction) {
		return inGlass(world, x, y, z);
	}
	
    public boolean isBlockNormalCube(xd world, int x, int y, int z) {
        return inGlass(world, x, y, z);
    }
	
	/**
	 * False when the block at these coordinates is pb.M or a glass BlockBeam; true otherwise.
	 */
	public boolean a(ali world, int x, int y, int z, int dir) {
		if (world.a(x, y, z) == pb.M.bO)
			return false;
		if (pb.m[world.a(x, y, z)] instanceof BlockBeam && inGlass(world, x, y, z))
			return false;
		return true;
	}
	
	@Override
	public wu c(xd world, int x, int y, int z) {
		if (inGlass(world, x, y, z)) {
			pb block = pb.M;
			return wu.b(block.bV + x, block.bW + y, block.bX + z, block.bY + x, block.bZ + y, block.ca + z);
		} else {
			return null;
		}
	}
	
	public void a(ali world, int x, int y, int z) {
		if (inGlass(world, x, y, z)) {
			pb block = pb.M;
			this.bV = block.bV; this.bW = block.bW; this.bX = block.bX; this.bY = block.bY; this.bZ = block.bZ; this.ca = block.ca;
		} else {
			a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		}
	}
	
    /**
     * A glass cell is not removed: it becomes mod_ValviNia.blockLaserBeam with the same tile, and
     * false is returned. A non-glass cell returns true.
     */
    public boolean removeBlockByPlayer(xd world, yw player, int x, int y, int z) {
        if (inGlass(world, x, y, z)) {
            replace(world, x, y, z, mod_ValviNia.blockLaserBeam.bO);
            world.k(x, y, z);
            return false;
        }
        return true;
    }
	
	public void a(xd world, int i, int j, int k, nn entity) {
		if (inGlass(world, i, j, k)) return;
		EntityBeam entityBeam = (EntityBeam)world.b(i, j, k);
		for (Beam beam : (LinkedList<Beam>)entityBeam.beams)
			beam.collision(world, i, j, k, entity);
    }
	
    public boolean isAirBlock(xd world, int i, int j, int k) {
        return !inGlass(world, i, j, k) && !((EntityBeam)world.b(i, j, k)).hasLens();
    }
	
    /**
     * A missing tile reports not replaceable; otherwise the cell is replaceable only outside glass
     * and without a lens.
     */
    public boolean isBlockReplaceable(xd world, int x, int y, int z) {
		EntityBeam b = (EntityBeam)world.b(x, y, z);
		if (b == null) return false;
        return !inGlass(world, x, y, z) && !b.hasLens();
    }
	
    /**
     * Order matters: replacing must be true before b sets the new id and metadata, so the old
     * block's removal hooks return early. The saved tile is then bound to the new block, refreshed
     * with m() and put back with a.
     */
    public static void replace(xd world, int x, int y, int z, int i) {
    	replacing = true;
    	kw tile = world.b(x, y, z);
    	world.b(x, y, z, i, world.e(x, y, z));
    	tile.o = pb.m[i];
    	tile.m();
    	world.a(x, y, z, tile);
    	replacing = false;
    }
	
	
	/* === === === === === === === === == === === === */
	public static boolean inGlass(ali world, int i, int j, int k) {
		// Casts pb.m at the position to BlockBeam, so it may only be used where a BlockBeam
		// stands.
		return ((BlockBeam)pb.m[world.a(i, j, k)]).glassBeam;
	}
	public static boolean inGlass(xd world, int i, int j, int k) {
		return ((BlockBeam)pb.m[world.a(i, j, k)]).glassBeam;
	}
	private static boolean success = false;
	
	public static boolean replacing = false;
	public boolean glassBeam = false;
	
	public static int renderPass = 0;
	public static int renderID = 0;
}
