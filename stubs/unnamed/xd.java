// Stand-in for the host's world (xd / World): blocks by chunk, tile entities, entities, saved data and the game's callbacks.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class xd extends ali
{
	public Random r = new Random();
	// Loaded entities and tile entities.
	public final List<nn> entities = new ArrayList<nn>();
	public final List<kw> tileEntities = new ArrayList<kw>();
	// Names of the sounds played.
	public final List<String> sounds = new ArrayList<String>();
	// Saved data as stored, by name.
	public final Map<String, ady> savedTags = new HashMap<String, ady>();
	// Random block ticks per chunk and game tick.
	public int randomTickSpeed = 3;
	private final Map<String, zk> savedData = new HashMap<String, zk>();
	private final Map<Long, Chunk> chunks = new LinkedHashMap<Long, Chunk>();
	private final WorldInfo info = new WorldInfo();

	// Loads the chunk when it is not loaded yet.
	public Chunk getChunkFromChunkCoords(int cx, int cz)
	{
		long key = (long)cx << 32 | (cz & 0xffffffffL);
		Chunk c = chunks.get(key);
		if (c == null)
		{
			c = new Chunk(cx, cz);
			chunks.put(key, c);
		}
		return c;
	}

	private Chunk loaded(int x, int y, int z)
	{
		if (y < 0 || y >= 128)
			return null;
		return chunks.get((long)(x >> 4) << 32 | ((z >> 4) & 0xffffffffL));
	}

	// Position exists and its chunk is loaded.
	public boolean j(int x, int y, int z)
	{
		return loaded(x, y, z) != null;
	}

	public boolean blockExists(int x, int y, int z)
	{
		return j(x, y, z);
	}

	@Override
	public int a(int x, int y, int z)
	{
		Chunk c = loaded(x, y, z);
		return c == null ? 0 : c.blocks[Chunk.index(x, y, z)] & 255;
	}

	@Override
	public int e(int x, int y, int z)
	{
		Chunk c = loaded(x, y, z);
		return c == null ? 0 : c.meta[Chunk.index(x, y, z)];
	}

	@Override
	public kw b(int x, int y, int z)
	{
		Chunk c = loaded(x, y, z);
		return c == null ? null : c.chunkTileEntityMap.get(new BlockPos(x & 15, y, z & 15));
	}

	// Sets id and meta: removal on the old block (its tile entity still readable), on-added on the
	// new one, the light, and with notify the six neighbours.
	private boolean set(int x, int y, int z, int id, int meta, boolean notify)
	{
		if (y < 0 || y >= 128)
			return false;
		Chunk c = getChunkFromChunkCoords(x >> 4, z >> 4);
		int i = Chunk.index(x, y, z);
		int old = c.blocks[i] & 255;
		if (old == id && c.meta[i] == (meta & 15))
			return false;
		c.blocks[i] = (byte)id;
		c.meta[i] = (byte)(meta & 15);
		if (old != id)
		{
			if (old != 0 && pb.m[old] != null)
				pb.m[old].b_(this, x, y, z);
			if (id != 0 && pb.m[id] != null)
				pb.m[id].a(this, x, y, z);
		}
		u(x, y, z);
		if (notify)
			j(x, y, z, id);
		return true;
	}

	public boolean d(int x, int y, int z, int id)
	{
		return set(x, y, z, id, 0, false);
	}

	public boolean setBlock(int x, int y, int z, int id)
	{
		return d(x, y, z, id);
	}

	public boolean g(int x, int y, int z, int id)
	{
		return set(x, y, z, id, 0, true);
	}

	public boolean setBlockWithNotify(int x, int y, int z, int id)
	{
		return g(x, y, z, id);
	}

	public boolean b(int x, int y, int z, int id, int meta)
	{
		return set(x, y, z, id, meta, false);
	}

	public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta)
	{
		return b(x, y, z, id, meta);
	}

	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int meta)
	{
		return set(x, y, z, id, meta, true);
	}

	// Sets the metadata only.
	public boolean c(int x, int y, int z, int meta)
	{
		Chunk c = loaded(x, y, z);
		if (c == null)
			return false;
		c.meta[Chunk.index(x, y, z)] = (byte)(meta & 15);
		return true;
	}

	// Tells the six neighbours that the block at x,y,z changed.
	public void j(int x, int y, int z, int id)
	{
		neighbourChanged(x - 1, y, z, id);
		neighbourChanged(x + 1, y, z, id);
		neighbourChanged(x, y - 1, z, id);
		neighbourChanged(x, y + 1, z, id);
		neighbourChanged(x, y, z - 1, id);
		neighbourChanged(x, y, z + 1, id);
	}

	public void notifyBlocksOfNeighborChange(int x, int y, int z, int id)
	{
		j(x, y, z, id);
	}

	private void neighbourChanged(int x, int y, int z, int id)
	{
		pb block = pb.m[a(x, y, z)];
		if (block != null)
			block.a(this, x, y, z, id);
	}

	// Re-render requests: the stand-in keeps no render cache.
	public void k(int x, int y, int z)
	{
	}

	public void markBlockNeedsUpdate(int x, int y, int z)
	{
		k(x, y, z);
	}

	public void l(int x, int y, int z)
	{
	}

	public void markBlockForRenderUpdate(int x, int y, int z)
	{
		l(x, y, z);
	}

	// Stores the light the block at x,y,z gives.
	public void u(int x, int y, int z)
	{
		// Only the block's own emitted light is stored; unlike the host's world, light never
		// spreads to neighbours and there is no sky light.
		Chunk c = loaded(x, y, z);
		if (c == null)
			return;
		pb block = pb.m[a(x, y, z)];
		int light = block == null ? 0 : block.getLightValue(this, x, y, z);
		c.light[Chunk.index(x, y, z)] = (byte)Math.max(0, Math.min(15, light));
	}

	public void updateAllLightTypes(int x, int y, int z)
	{
		u(x, y, z);
	}

	public int getBlockLightValue(int x, int y, int z)
	{
		Chunk c = loaded(x, y, z);
		return c == null ? 0 : c.light[Chunk.index(x, y, z)];
	}

	// Does the block at x,y,z give power toward the side.
	public boolean l(int x, int y, int z, int side)
	{
		pb block = pb.m[a(x, y, z)];
		return block != null && block.b((ali)this, x, y, z, side);
	}

	// Air.
	public boolean i(int x, int y, int z)
	{
		pb block = pb.m[a(x, y, z)];
		return block == null || block.isAirBlock(this, x, y, z);
	}

	// Normal solid cube.
	public boolean h(int x, int y, int z)
	{
		pb block = pb.m[a(x, y, z)];
		return block != null && block.isBlockNormalCube(this, x, y, z);
	}

	// Material.
	public acn f(int x, int y, int z)
	{
		pb block = pb.m[a(x, y, z)];
		return block == null ? acn.air : block.blockMaterial;
	}

	public boolean isBlockSolidOnSide(int x, int y, int z, int side)
	{
		pb block = pb.m[a(x, y, z)];
		return block != null && block.isBlockSolidOnSide(this, x, y, z, side);
	}

	// Can the block be placed here: the position is free or replaceable and, unless the boxes are
	// ignored, no entity but an item stands in its box.
	public boolean a(int id, int x, int y, int z, boolean ignoreBoxes, int side)
	{
		pb block = id > 0 && id < pb.m.length ? pb.m[id] : null;
		if (block == null || y < 0 || y >= 128)
			return false;
		if (!ignoreBoxes)
		{
			wu box = block.c(this, x, y, z);
			if (box != null)
				for (nn e : getEntitiesWithinAABB(nn.class, box))
					if (!(e instanceof fq))
						return false;
		}
		pb old = pb.m[a(x, y, z)];
		return old == null || old.isBlockReplaceable(this, x, y, z);
	}

	public void a(int x, int y, int z, kw tile)
	{
		if (tile == null || y < 0 || y >= 128)
			return;
		Chunk c = getChunkFromChunkCoords(x >> 4, z >> 4);
		BlockPos p = new BlockPos(x & 15, y, z & 15);
		kw old = c.chunkTileEntityMap.get(p);
		if (old != null && old != tile)
		{
			old.invalid = true;
			tileEntities.remove(old);
		}
		tile.place(this, x, y, z);
		tile.invalid = false;
		c.chunkTileEntityMap.put(p, tile);
		if (!tileEntities.contains(tile))
			tileEntities.add(tile);
	}

	public void setBlockTileEntity(int x, int y, int z, kw tile)
	{
		a(x, y, z, tile);
	}

	public void removeBlockTileEntity(int x, int y, int z)
	{
		Chunk c = loaded(x, y, z);
		if (c == null)
			return;
		kw tile = c.chunkTileEntityMap.remove(new BlockPos(x & 15, y, z & 15));
		if (tile != null)
		{
			tile.invalid = true;
			tileEntities.remove(tile);
		}
	}

	// Spawns an entity.
	public boolean a(nn entity)
	{
		entity.worldObj = this;
		if (!entities.contains(entity))
			entities.add(entity);
		return true;
	}

	public boolean spawnEntityInWorld(nn entity)
	{
		return a(entity);
	}

	public <T> List<T> getEntitiesWithinAABB(Class<T> c, wu box)
	{
		List<T> found = new ArrayList<T>();
		for (nn e : entities)
			if (!e.isDead && c.isInstance(e) && e.boundingBox.a(box))
				found.add(c.cast(e));
		return found;
	}

	// Plays a sound.
	public void a(double x, double y, double z, String name, float volume, float pitch)
	{
		// Only the name is kept, unlike the host's world, which passes position, volume and pitch
		// on to its listeners.
		sounds.add(name);
	}

	// Spawns a particle; the stand-in shows none.
	public void a(String name, double x, double y, double z, double mx, double my, double mz)
	{
	}

	// Saved data by name: the one in use, else made through the class's (String) constructor and
	// read from the stored tag; null when there is neither.
	public zk a(Class c, String name)
	{
		zk data = savedData.get(name);
		if (data != null || !savedTags.containsKey(name))
			return data;
		try
		{
			data = (zk)c.getConstructor(String.class).newInstance(name);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
		data.a(savedTags.get(name).b());
		savedData.put(name, data);
		return data;
	}

	public void a(String name, zk data)
	{
		savedData.put(name, data);
	}

	// Writes every changed saved data into savedTags.
	public void saveData()
	{
		for (Map.Entry<String, zk> e : savedData.entrySet())
		{
			if (!e.getValue().dirty)
				continue;
			e.getValue().dirty = false;
			ady tag = new ady();
			e.getValue().b(tag);
			savedTags.put(e.getKey(), tag);
		}
	}

	public WorldInfo B()
	{
		return info;
	}

	public WorldInfo getWorldInfo()
	{
		return B();
	}

	// A player breaks the block: Forge's removeBlockByPlayer (which removes it), then the drops.
	public boolean breakBlockByPlayer(yw player, int x, int y, int z)
	{
		pb block = pb.m[a(x, y, z)];
		if (block == null)
			return false;
		int meta = e(x, y, z);
		if (!block.removeBlockByPlayer(this, player, x, y, z))
			return false;
		block.b(this, x, y, z, meta);
		if (info.q() == 0 && block.canHarvestBlock(player, meta))
			block.a(this, player, x, y, z, meta);
		return true;
	}

	// A player right-clicks a block face: the block's activation, else the held item's use.
	public boolean rightClickBlock(yw player, int x, int y, int z, int side)
	{
		pb block = pb.m[a(x, y, z)];
		if (block != null && block.b(this, x, y, z, player))
			return true;
		aan stack = player.av();
		if (stack == null || stack.a() == null)
			return false;
		boolean used = stack.a().a(stack, player, this, x, y, z, side);
		if (stack.a <= 0 && player.ap.b() == stack)
			player.ap.a[player.ap.c] = null;
		return used;
	}

	// One game tick: tile entities, entities with their block collisions, random block ticks,
	// then the dead entities leave.
	public void tick()
	{
		// Tile entities tick before entities here; the host's world updates entities first.
		for (kw tile : new ArrayList<kw>(tileEntities))
			if (!tile.invalid)
				tile.n_();
		for (nn e : new ArrayList<nn>(entities))
		{
			if (e.isDead)
				continue;
			e.onUpdate();
			collide(e);
		}
		for (Chunk c : new ArrayList<Chunk>(chunks.values()))
			for (int n = 0; n < randomTickSpeed; n++)
			{
				int x = c.xPosition * 16 + r.nextInt(16);
				int y = r.nextInt(128);
				int z = c.zPosition * 16 + r.nextInt(16);
				pb block = pb.m[a(x, y, z)];
				if (block != null && block.ticksRandomly())
					block.a(this, x, y, z, r);
			}
		entities.removeIf(e -> e.isDead);
	}

	private void collide(nn e)
	{
		wu b = e.boundingBox;
		for (int x = gk.c(b.minX + 0.001); x <= gk.c(b.maxX - 0.001); x++)
			for (int y = gk.c(b.minY + 0.001); y <= gk.c(b.maxY - 0.001); y++)
				for (int z = gk.c(b.minZ + 0.001); z <= gk.c(b.maxZ - 0.001); z++)
				{
					pb block = pb.m[a(x, y, z)];
					if (block != null)
						block.a(this, x, y, z, e);
				}
	}
}
