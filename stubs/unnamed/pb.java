// Stand-in for the host's block (pb / Block), with the vanilla blocks the mod uses.
package unnamed;

import java.util.Random;

public class pb
{
	// Block table: m, blocksList and blocks are one array.
	public static final pb[] m = new pb[256];
	public static final pb[] blocksList = m;
	public static final pb[] blocks = m;
	// Light emitted by each block id, 0..15.
	public static final int[] q = new int[256];

	public static final StepSound stoneSound = new StepSound("stone", 1.0F, 1.0F);
	public static final StepSound woodSound = new StepSound("wood", 1.0F, 1.0F);
	public static final StepSound grassSound = new StepSound("grass", 1.0F, 1.0F);
	public static final StepSound gravelSound = new StepSound("gravel", 1.0F, 1.0F);
	public static final StepSound metalSound = new StepSound("stone", 1.0F, 1.5F);
	public static final StepSound clothSound = new StepSound("cloth", 1.0F, 1.0F);
	// Glass.
	public static final StepSound j = new StepSound("stone", 1.0F, 1.0F);

	public static final pb t = new pb(1, 1, acn.rock).c(1.5F).a("stone");
	public static final pb u = new pb(2, 3, acn.grass).c(0.6F).a(grassSound).sides(2, 0, 3).a("grass");
	public static final pb v = new pb(3, 2, acn.ground).c(0.5F).a(gravelSound).a("dirt");
	public static final pb w = new pb(4, 16, acn.rock).c(2.0F).a("stonebrick");
	public static final pb x = new pb(5, 4, acn.wood).c(2.0F).a(woodSound).a("wood");
	/**
	 * Has a full collision box here; the host's sapling has none.
	 */
	public static final pb y = new pb(6, 15, acn.plants).c(0.0F).a(grassSound).notCube().a("sapling");
	public static final pb J = new pb(17, 20, acn.wood).c(2.0F).a(woodSound).sides(21, 21, 20).a("log");
	public static final pb K = new pb(18, 52, acn.leaves).c(0.2F).a(grassSound).notCube().a("leaves");
	/**
	 * Breaks with "step.stone" here; the host's glass sound plays a glass sound on breaking.
	 */
	public static final pb M = new pb(20, 49, acn.glass).c(0.3F).a(j).notCube().a("glass");
	public static final pb O = new pb(22, 144, acn.rock).c(3.0F).a("blockLapis");
	public static final pb Q = new pb(24, 192, acn.rock).c(0.8F).sides(208, 176, 192).a("sandStone");
	public static final pb ah = new pb(41, 23, acn.iron).c(3.0F).a(metalSound).a("blockGold");
	public static final pb ai = new pb(42, 22, acn.iron).c(5.0F).a(metalSound).a("blockIron");
	public static final pb al = new pb(45, 7, acn.rock).c(2.0F).a("brick");
	// TNT: destroyed with meta 1 it is primed, which spawns a primed entity.
	public static final pb am = new pb(46, 8, acn.tnt)
	{
		@Override
		public void b(xd world, int x, int y, int z, int meta)
		{
			// With bit 0 clear nothing drops here, where the host's TNT drops itself; the primed
			// one has no fuse.
			if ((meta & 1) == 1)
			{
				nn primed = new nn(world);
				primed.width = primed.height = 0.98F;
				primed.setPosition(x + 0.5, y + 0.5, z + 0.5);
				world.a(primed);
			}
		}
	}.c(0.0F).a(grassSound).sides(10, 9, 8).a("tnt");
	public static final pb an = new pb(47, 35, acn.wood).c(1.5F).a(woodSound).sides(4, 4, 35).a("bookshelf");
	public static final pb ao = new pb(48, 36, acn.rock).c(2.0F).a("stoneMoss");
	public static final pb ar = new pb(51, 31, acn.fire).c(0.0F).a(1.0F).a(woodSound).noBox().notCube().a("fire");
	public static final pb ax = new pb(57, 24, acn.iron).c(5.0F).a(metalSound).a("blockDiamond");
	public static final pb ay = new pb(58, 59, acn.wood).c(2.5F).a(woodSound).sides(4, 43, 59).a("workbench");
	// Crops: a random tick grows them one stage up to 7; ripe ones drop wheat, others seeds.
	public static final pb az = new pb(59, 88, acn.plants)
	{
		@Override
		public void a(xd world, int x, int y, int z, Random random)
		{
			// Grows on every tick; the host's crops need light 9 and luck.
			int meta = world.e(x, y, z);
			if (meta < 7)
				world.c(x, y, z, meta + 1);
		}

		@Override
		public int a(int meta, Random random, int fortune)
		{
			// Unripe crops give seeds here; the host gives nothing from this call and adds seeds
			// apart.
			return meta == 7 ? 296 : 295;
		}

		@Override
		public int d(ali world, int x, int y, int z, int side)
		{
			return bN + world.e(x, y, z);
		}
	}.c(0.0F).a(grassSound).a(true).noBox().notCube().a("crops");
	public static final pb aB = new pb(61, 45, acn.rock).c(3.5F).sides(62, 62, 45, 44).a("furnace");
	// Redstone torch: gives power to every side.
	public static final pb aQ = new pb(76, 99, acn.circuits)
	{
		@Override
		public boolean b(ali world, int x, int y, int z, int side)
		{
			// Powers all sides here; the host's torch skips the side toward its support.
			return true;
		}

		@Override
		public void a(xd world, int x, int y, int z)
		{
			world.j(x, y, z, bO);
		}

		@Override
		public void b_(xd world, int x, int y, int z)
		{
			world.j(x, y, z, bO);
		}
	}.c(0.0F).a(0.5F).a(woodSound).noBox().notCube().a("notGate");
	public static final pb aR = new pb(77, 1, acn.circuits).c(0.5F).noBox().notCube().a("button");
	public static final pb aS = new pb(78, 66, acn.snow).c(0.1F).a(clothSound).noBox().notCube().a("snow");
	public static final pb aV = new pb(81, 70, acn.cactus).c(0.4F).a(clothSound).sides(71, 69, 70).notCube().a("cactus");
	public static final pb aX = new pb(83, 73, acn.plants).c(0.0F).a(grassSound).noBox().notCube().a("reeds");
	public static final pb bb = new pb(87, 103, acn.rock).c(0.4F).a("hellrock");
	public static final pb bd = new pb(89, 105, acn.glass).c(0.3F).a(1.0F).a(j).a("lightgem");
	public static final pb bm = new pb(98, 54, acn.rock).c(1.5F).a("stonebricksmooth");
	public static final pb bs = new pb(104, 111, acn.plants).c(0.0F).a(woodSound).noBox().notCube().a("pumpkinStem");
	public static final pb bt = new pb(105, 111, acn.plants).c(0.0F).a(woodSound).noBox().notCube().a("pumpkinStem");

	public static final pb glass = M;
	// Texture source of the display lamp's base.
	public static final pb textureBlock = t;

	// Id: bO and blockID are one value; bN, blockIndexInTexture and textureIndex another.
	public final int bO;
	public final int blockID;
	public int bN;
	public int blockIndexInTexture;
	public int textureIndex;
	// Bounds minX, minY, minZ, maxX, maxY, maxZ.
	public double bV, bW, bX, bY, bZ, ca;
	public StepSound cb = stoneSound;
	public final acn blockMaterial;
	private float hardness;
	private String name = "";
	private boolean randomTicks;
	private boolean cube = true;
	private boolean hasBox = true;
	// Textures for bottom, top, sides, and optionally the front (side 3).
	private int[] sideTextures;

	protected pb(int id, acn material)
	{
		this(id, 0, material);
	}

	protected pb(int id, int texture, acn material)
	{
		bO = blockID = id;
		bN = blockIndexInTexture = textureIndex = texture;
		blockMaterial = material;
		m[id] = this;
		a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	private pb sides(int... tex)
	{
		sideTextures = tex;
		return this;
	}

	private pb notCube()
	{
		cube = false;
		return this;
	}

	private pb noBox()
	{
		hasBox = false;
		return this;
	}

	// Hardness.
	protected pb c(float h)
	{
		hardness = h;
		return this;
	}

	// Light value 0..1 of the block.
	protected pb a(float light)
	{
		q[bO] = (int)(15.0F * light);
		return this;
	}

	protected pb a(StepSound sound)
	{
		cb = sound;
		return this;
	}

	// Ticks randomly.
	protected pb a(boolean random)
	{
		randomTicks = random;
		return this;
	}

	public boolean ticksRandomly()
	{
		return randomTicks;
	}

	public pb u()
	{
		return this;
	}

	public pb a(String n)
	{
		name = n;
		return this;
	}

	public String getBlockName()
	{
		return "tile." + name;
	}

	public void a(float x0, float y0, float z0, float x1, float y1, float z1)
	{
		bV = x0;
		bW = y0;
		bX = z0;
		bY = x1;
		bZ = y1;
		ca = z1;
	}

	// Hardness; negative means unbreakable.
	public float n()
	{
		return hardness;
	}

	public float getHardness()
	{
		return n();
	}

	// Texture by side: 0 bottom, 1 top, 2..5 sides.
	public int a_(int side)
	{
		if (sideTextures == null)
			return bN;
		if (side < 2)
			return sideTextures[side];
		// Side 3 is always the front; the host's furnace takes its front from metadata.
		if (side == 3 && sideTextures.length > 3)
			return sideTextures[3];
		return sideTextures[2];
	}

	public int getBlockTextureFromSide(int side)
	{
		return a_(side);
	}

	public int getTextureForSide(int side)
	{
		return a_(side);
	}

	// Texture at a position.
	public int d(ali world, int x, int y, int z, int side)
	{
		return a_(side);
	}

	// Should the side be drawn; the coordinates are the neighbour's.
	public boolean a(ali world, int x, int y, int z, int side)
	{
		pb n = m[world.a(x, y, z)];
		return n == null || !n.a();
	}

	// Render type, 0 = standard cube.
	public int d()
	{
		return 0;
	}

	// Render pass.
	public int c()
	{
		return 0;
	}

	// Opaque cube.
	public boolean a()
	{
		return cube;
	}

	// Renders as a normal block.
	public boolean b()
	{
		return cube;
	}

	// Can give redstone power.
	public boolean g()
	{
		return false;
	}

	// Gives power toward the side.
	public boolean b(ali world, int x, int y, int z, int side)
	{
		return false;
	}

	// Gives indirect power toward the side.
	public boolean e(xd world, int x, int y, int z, int side)
	{
		return false;
	}

	// Sets the bounds for the position.
	public void a(ali world, int x, int y, int z)
	{
	}

	// Collision box, null for none.
	public wu c(xd world, int x, int y, int z)
	{
		if (!hasBox)
			return null;
		return wu.b(x + bV, y + bW, z + bX, x + bY, y + bZ, z + ca);
	}

	// On added.
	public void a(xd world, int x, int y, int z)
	{
	}

	// On removal.
	public void b_(xd world, int x, int y, int z)
	{
	}

	// Neighbour changed (id of the neighbour).
	public void a(xd world, int x, int y, int z, int id)
	{
	}

	// On placed against the side.
	public void c(xd world, int x, int y, int z, int side)
	{
	}

	// Placed by an entity.
	public void a(xd world, int x, int y, int z, acq entity)
	{
	}

	// Entity collided with the block.
	public void a(xd world, int x, int y, int z, nn entity)
	{
	}

	// Activated by a right-click; true when handled.
	public boolean b(xd world, int x, int y, int z, yw player)
	{
		return false;
	}

	// Destroyed by a player, with the meta.
	public void b(xd world, int x, int y, int z, int meta)
	{
	}

	// Update tick.
	public void a(xd world, int x, int y, int z, Random random)
	{
	}

	// Random display tick.
	public void b(xd world, int x, int y, int z, Random random)
	{
	}

	// Id dropped.
	public int a(int meta, Random random, int fortune)
	{
		return bO;
	}

	// Damage of the dropped item.
	protected int c(int meta)
	{
		return 0;
	}

	// Drops the block's item.
	public void a(xd world, int x, int y, int z, int meta, int fortune)
	{
		int id = a(meta, world.r, fortune);
		if (id > 0)
			a(world, x, y, z, new aan(id, 1, c(meta)));
	}

	public void dropBlockAsItem(xd world, int x, int y, int z, int meta, int fortune)
	{
		a(world, x, y, z, meta, fortune);
	}

	// Spawns one dropped stack.
	protected void a(xd world, int x, int y, int z, aan stack)
	{
		world.a(new fq(world, x + 0.5, y + 0.5, z + 0.5, stack));
	}

	// Harvested by a player.
	public void a(xd world, yw player, int x, int y, int z, int meta)
	{
		a(world, x, y, z, meta, 0);
	}

	public int getLightValue(ali world, int x, int y, int z)
	{
		return q[bO];
	}

	// Packed light: sky light << 20 | block light << 4.
	public int getBrightness(xd world, int x, int y, int z)
	{
		// Sky light is fixed at full (15) here; the host reads it from the world.
		return 15 << 20 | world.getBlockLightValue(x, y, z) << 4;
	}

	public boolean isBlockNormalCube(xd world, int x, int y, int z)
	{
		return blockMaterial.isOpaque() && b();
	}

	public boolean isBlockSolidOnSide(xd world, int x, int y, int z, int side)
	{
		return isBlockNormalCube(world, x, y, z);
	}

	public boolean removeBlockByPlayer(xd world, yw player, int x, int y, int z)
	{
		return world.g(x, y, z, 0);
	}

	public boolean isAirBlock(xd world, int x, int y, int z)
	{
		return false;
	}

	public boolean isBlockReplaceable(xd world, int x, int y, int z)
	{
		return blockMaterial.isReplaceable();
	}

	public boolean canHarvestBlock(yw player, int meta)
	{
		return true;
	}

	// Digging progress per tick.
	public float blockStrength(xd world, yw player, int x, int y, int z)
	{
		float h = n();
		if (h < 0.0F)
			return 0.0F;
		if (!canHarvestBlock(player, world.e(x, y, z)))
			return 1.0F / h / 100.0F;
		return player.getCurrentPlayerStrVsBlock(this, world.e(x, y, z)) / h / 30.0F;
	}
}
