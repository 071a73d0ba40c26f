/*
 * Models a straight beam of blocks sent from an emitter along one of six axis directions,
 * occupying the cells from start up to an exclusive end. A pending target, dirty, holds where end
 * should move; each tick call moves end toward it with create or remove. tick then re-registers
 * the beam at its start cell, re-checks entity collisions, digs through blocking blocks, applies
 * timed entity damage and retries cells that were passed over. Length, power and color combine the
 * beam's own values with an inner lens and an optional outer lens. The static maps are shared by
 * every beam, and writeToNBT and construct save and restore the state.
 */
package ValviNia;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.pb;
import unnamed.BlockAir;
import unnamed.BlockPos;
import unnamed.wu;
import unnamed.Chunk;
import unnamed.fq;
import unnamed.nn;
import unnamed.IgnoredEntity;
import unnamed.mod_ValviNia;
import unnamed.ady;
import unnamed.kw;
import unnamed.xd;

public class Beam
{
	/**
	 * Direction codes 0 to 5 map to -y, +y, -z, +z, -x, +x; any other code leaves direction at
	 * zero. start is moved one cell off the emitter, so emitter (0,64,0) with code 5 gives start
	 * (1,64,0).
	 */
	public Beam(VectorI emitter, int dir, int r, int p, Color c, boolean s, boolean inv, Lens in, boolean state)
	{
		start = emitter;
		direction = new VectorI();
		range = r;
		power = p;
		color = c;
		special = s;
		invisible = inv;
		
		switch(dir)
		{
			case 0:
				direction.y--;
				break;
				
			case 1:
				direction.y++;
				break;
				
			case 2:
				direction.z--;
				break;
			
			case 3:
				direction.z++;
				break;
			
			case 4:
				direction.x--;
				break;
			
			case 5:
				direction.x++;
				break;
		}
		
		start = start.add(direction);
		inner = in;
		// With end equal to start the beam has length zero, so hasBeam stays false until tick
		// creates cells.
		end = start.copy();
		isOn = state;
	}
	
	/**
	 * Snapshot handed to the beam operators. strength is what remains at this cell, e.g. strength
	 * 10 at a cell 3 from start gives 7; extended and invisible are set if the base, inner lens or
	 * outer lens sets them.
	 */
	public BeamSegment getProperties(xd world, int x, int y, int z)
	{
		BeamSegment ret = new BeamSegment();
		ret.world = world;
		ret.position = new VectorI(x, y, z);
		ret.direction = direction.copy();
		// getPower is clamped to 1..9, so the byte cast cannot overflow.
		ret.power = (byte)getPower();
		ret.strength = getStrength() - start.distanceOrtho(ret.position);
		ret.color = getColor();
		ret.extended = special || (inner.special || ((lens != null) && lens.special));
		ret.invisible = invisible || (inner.invisible || ((lens != null) && lens.invisible));
		ret.parent = this;
		return ret;
	}
	
	public void writeToNBT(ady nbt)
	{
		nbt.setInteger("D", getDirection());
		// Stores a length rather than a position, using the pending target when one exists.
		nbt.setInteger("U", start.distanceOrtho((dirty == null) ? end : dirty));
		byte flags = 0;
		
		if(digging)
		{
			flags |= 0x1;
		}
		
		if(collided)
		{
			flags |= 0x2;
		}
		
		if(needsUpdate)
		{
			flags |= 0x4;
		}
		
		if(updateLens)
		{
			flags |= 0x8;
		}
		
		nbt.setByte("F", flags);
		nbt.setInteger("Range", range);
		nbt.setInteger("Power", power);
		color.writeToNBT(nbt);
		nbt.setBoolean("Special", special);
		nbt.setBoolean("Invisible", invisible);
		ady tag = new ady();
		inner.writeToNBT(tag);
		nbt.setCompoundTag("InnerLens", tag);
		
		// The outer lens is written only when present, and construct tests for the "Lens" key to
		// restore it.
		if(lens != null)
		{
			tag = new ady();
			lens.writeToNBT(tag);
			nbt.setCompoundTag("Lens", tag);
		}
		
		nbt.setByte("On", (isOn ? (byte)1 : (byte)0));
	}
	
	/**
	 * Also returns light while a create pass runs, because create updates lighting on a new cell
	 * before end has moved past it.
	 */
	public int getLightValue(xd w, int x, int y, int z)
	{
		if(!(updating) && !(hasBeamAt(x, y, z)))
		{
			return 0;
		}
		else
		{
			return mod_ValviNia.beamOperators[operator].getLightLevel(getProperties(w, x, y, z));
		}
	}
	
	public boolean isStart(int x, int y, int z)
	{
		return start.equals(new VectorI(x, y, z));
	}
	
	/**
	 * When on, the beam is turned off now and needsUpdate makes tick turn it back on, so it
	 * retracts and re-extends; when off, only its registration at the start cell is redone.
	 */
	public void update()
	{
		if(isOn)
		{
			toggle();
			needsUpdate = true;
		}
		else
		{
			updateLens = true;
		}
		
		// Forgetting hit delays lets entities still inside be hit again without waiting out their
		// old delay.
		damageDelays.clear();
	}
	
	public static Beam construct(int x, int y, int z, ady nbt)
	{
		VectorI start = new VectorI(x, y, z);
		int dir = nbt.getInteger("D");
		boolean on = (nbt.getByte("On") == 1);
		// These are the static maps, so every beam's pending entities and damage records are
		// cleared, not just this one's.
		entities.clear();
		blockDamage.clear();
		receivers.clear();
		Lens l = new Lens();
		l.readFromNBT(nbt.getCompoundTag("InnerLens"));
		int r = nbt.getInteger("Range");
		int p = nbt.getInteger("Power");
		Color c = Color.readFromNBT(nbt);
		boolean s = nbt.getBoolean("Special");
		boolean i = nbt.getBoolean("Invisible");
		Beam result = new Beam(start, dir, r, p, c, s, i, l, on);
		byte flags = nbt.getByte("F");
		result.digging = (flags & 0x1) == 0x1;
		result.collided = (flags & 0x2) == 0x2;
		result.needsUpdate = (flags & 0x4) == 0x4;
		result.updateLens = (flags & 0x8) == 0x8;
		
		if(nbt.hasKey("Lens"))
		{
			result.lens = new Lens();
			result.lens.readFromNBT(nbt.getCompoundTag("Lens"));
			// A restored outer lens needs the beam registered again at its start cell on the next
			// tick.
			result.updateLens = true;
		}
		
		// Sets dirty from the on flag, so the first tick starts extending or retracting.
		result.refresh();
		return result;
	}
	
	/**
	 * The base color is filtered by the inner lens, then by the outer lens when present.
	 */
	public Color getColor()
	{
		if(lens == null)
		{
			return color.filter(inner.color);
		}
		else
		{
			return color.filter(inner.color).filter(lens.color);
		}
	}
	
	public boolean getInvisible()
	{
		return invisible || (inner.invisible || ((lens != null) && lens.invisible));
	}
	
	public boolean hasBeam()
	{
		return isOn && start.distanceOrtho(end) != 0 && !(getColor().equals(Color.BLACK));
	}
	
	/**
	 * A cell counts as covered when its distance from start is below end's distance and, if a
	 * target is pending, below the target's distance too. Only distances are compared, so with
	 * start (1,64,0) and end (5,64,0) distances 0 to 3 count.
	 */
	public boolean hasBeamAt(int x, int y, int z)
	{
		if(!(hasBeam()))
		{
			return false;
		}
		else if(start.distanceOrtho(end) <= start.distanceOrtho(new VectorI(x, y, z)))
		{
			return false;
		}
		else if((dirty != null) && (start.distanceOrtho(dirty) <= start.distanceOrtho(new VectorI(x, y, z))))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Records a tile entity that is being set up, so getEntity can find it before the chunk holds
	 * it.
	 */
	public static void beamCreating(EntityBeam beam, int x, int y, int z)
	{
		entities.put(new VectorI(x, y, z), beam);
	}
	
	public static void beamCreated(int x, int y, int z)
	{
		entities.remove(new VectorI(x, y, z));
	}
	
	/**
	 * Looks the tile entity up in the chunk by local coordinates, e.g. x=-3 gives chunk -1 and
	 * local 13. If none is found or it is not an EntityBeam, the shared map is used, or else a new
	 * one is placed in the world and recorded.
	 */
	private EntityBeam getEntity(xd world, VectorI tile)
	{
		Chunk chunk = world.getChunkFromChunkCoords(tile.x >> 4, tile.z >> 4);
		Object result = chunk.chunkTileEntityMap.get(new BlockPos(tile.x & 0xF, tile.y, tile.z & 0xF));
		
		if((result == null) || !(result instanceof EntityBeam))
		{
			if(entities.containsKey(tile))
			{
				result = entities.get(tile);
			}
			else
			{
				result = new EntityBeam();
				world.setBlockTileEntity(tile.x, tile.y, tile.z, (kw)result);
				((EntityBeam)result).worldObj = world;
				entities.put(tile, result);
			}
		}
		
		return (EntityBeam)result;
	}
	
	/**
	 * Walks from end toward dirty one cell at a time, filling cells with beam until it reaches the
	 * target or is stopped by an entity, an unloaded cell or a blocking block.
	 */
	private void create(xd world)
	{
		VectorI i = end.copy();
		updating = true;
		
		if(!(getColor().equals(Color.BLACK)))
		{
			for(; !i.equals(dirty); i = i.add(direction))
			{
				// Box of a collided beam covering just this block
				VectorI t1 = start.copy();
				VectorI t2 = end.copy();
				start = i;
				end = i;
				collided = true;
				wu box = beamBB();
				start = t1;
				end = t2;
				collided = false;
				
				if(box != null)
				{
					List<nn> e = world.getEntitiesWithinAABB(nn.class, wu.getBoundingBox(i.x, i.y, i.z, i.x + 1, i.y + 1, i.z + 1));
					
					for(Object entity : e)
					{
						// Item entities count anywhere in the cell; other entities must touch the
						// thin beam box, and ignored ones never count.
						if((entity == null) || (!(entity instanceof fq) && !(box.intersectsWith(((nn)entity).boundingBox))) || (entity instanceof IgnoredEntity))
						{
							continue;
						}
						
						// An entity that blocks the beam fixes end at this cell and drops the
						// target, leaving collided set for tick to recheck.
						if(mod_ValviNia.beamOperators[operator].blockedByEntity(getProperties(world, i.x, i.y, i.z), ((nn)entity)))
						{
							end = i;
							dirty = null;
							collided = true;
							updating = false;
							return;
						}
					}
				}
				
				// At y 128 or above the walk simply stops. Lower down it returns before dirty is
				// cleared, so a later tick resumes the walk once the cell is loaded.
				if(!world.blockExists(i.x, i.y, i.z))
				{
					if(i.y >= 128)
					{
						break;
					}
					else
					{
						end = i;
						updating = false;
						return;
					}
				}
				
				int block = world.getBlockId(i.x, i.y, i.z);
				boolean glass = false;
				
				// Air becomes a beam block registered with this beam, with lighting recomputed so
				// the beam's light shows.
				if(block == 0)
				{
					world.setBlock(i.x, i.y, i.z, mod_ValviNia.blockLaserBeam.blockID);
					getEntity(world, i).addBeam(this);
					world.markBlockNeedsUpdate(i.x, i.y, i.z);
					world.updateAllLightTypes(i.x, i.y, i.z);
				}
				else if(pb.blocksList[block] instanceof BlockBeam)
				{
					EntityBeam b = getEntity(world, i);
					b.addBeam(this);
					world.markBlockNeedsUpdate(i.x, i.y, i.z);
					world.markBlockForRenderUpdate(i.x, i.y, i.z);
				}
				else if(block == pb.glass.blockID)
				{
					world.setBlock(i.x, i.y, i.z, mod_ValviNia.blockGlassBeam.blockID);
					EntityBeam b = getEntity(world, i);
					b.addBeam(this);
					world.markBlockNeedsUpdate(i.x, i.y, i.z);
					world.updateAllLightTypes(i.x, i.y, i.z);
					world.notifyBlocksOfNeighborChange(i.x, i.y, i.z, mod_ValviNia.blockGlassBeam.blockID);
				}
				else
				{
					// The operator may turn the block straight into beam without digging.
					if(mod_ValviNia.beamOperators[operator].instantReplace(getProperties(world, i.x, i.y, i.z), block))
					{
						world.setBlock(i.x, i.y, i.z, mod_ValviNia.blockLaserBeam.blockID);
						world.updateAllLightTypes(i.x, i.y, i.z);
						getEntity(world, i).addBeam(this);
					}
					else if(pb.blocksList[block] instanceof ILaserReceiver)
					{
						BeamSegment props = getProperties(world, i.x, i.y, i.z);
						
						// A receiver that accepts the beam ends the walk with digging and collided
						// both set, which tick treats as resting against the receiver.
						if(((ILaserReceiver)pb.blocksList[block]).beamReceived(world, i.x, i.y, i.z, props))
						{
							digging = true;
							collided = true;
							break;
						}
					}
					else if(!(mod_ValviNia.beamOperators[operator].blockedByBlock(getProperties(world, i.x, i.y, i.z), block)))
					{
						skipped.add(i);
						continue;
					}
					
					// Any other block stops the beam and starts digging. The damage record is
					// keyed by position and shared, with refcount counting the beams digging that
					// block.
					digging = true;
					diggingBlock = block;
					
					if(blockDamage.containsKey(i))
					{
						((DamageRecord)blockDamage.get(i)).refcount++;
					}
					else
					{
						blockDamage.put(i.copy(), new DamageRecord(block));
					}
					
					break;
				}
			}
		}
		
		// After a break, i is the stopping cell, so end sits on the obstacle and the obstacle
		// itself is not covered.
		end = i;
		dirty = null;
		updating = false;
	}
	
	public void toggle()
	{
		isOn = !isOn;
		refresh();
	}
	
	/**
	 * The target is set to start and every cell is removed at once. Because remove keeps the start
	 * cell registered while an outer lens exists, that cell is unregistered here and the lens is
	 * dropped as an item when the game type is 0.
	 */
	public void delete(xd world)
	{
		dirty = start;
		remove(world);
		
		if(lens != null)
		{
			if(world.getWorldInfo().getGameType() == 0)
			{
				fq drop = new fq(world, start.x + 0.5D, start.y + 0.5D, start.z + 0.5D, lens.createItem());
				world.spawnEntityInWorld(drop);
			}
			
			EntityBeam b = getEntity(world, start);
			
			if(b.removeBeam(this))
			{
				b.recalcLight();
			}
		}
	}
	
	/**
	 * Staying off cancels a re-enable queued by update; staying on recomputes the target.
	 */
	public void setState(boolean state)
	{
		if(isOn != state)
		{
			toggle();
		}
		else if(!(isOn))
		{
			needsUpdate = false;
		}
		else
		{
			refresh();
		}
	}
	
	/**
	 * Also reports on while an off-then-on cycle from update is still pending.
	 */
	public boolean getState()
	{
		return isOn || needsUpdate;
	}
	
	/**
	 * Clears the obstacle state and aims at full length again; end is pulled back first if the old
	 * target was nearer. A target equal to end means nothing is pending.
	 */
	private void expand()
	{
		digging = false;
		collided = false;
		
		if((dirty != null) && (start.distanceOrtho(end) > start.distanceOrtho(dirty)))
		{
			end = dirty;
		}
		
		dirty = start.add(direction.scale(getStrength()));
		
		if(dirty.equals(end))
		{
			dirty = null;
		}
	}
	
	/**
	 * When turning off, this beam's claim on the block it was digging is released, dropping the
	 * record once refcount reaches 0, and the target becomes start so tick retracts every cell.
	 */
	public void refresh()
	{
		if(isOn)
		{
			dirty = start.add(direction.scale(getStrength()));
		}
		else
		{
			if((digging) && !(collided))
			{
				DamageRecord value = (DamageRecord)blockDamage.get(end);
				
				if(value != null)
				{
					value.refcount--;
					
					if(value.refcount <= 0)
					{
						blockDamage.remove(end);
					}
				}
				
				digging = false;
			}
			
			digging = false;
			collided = false;
			dirty = start;
		}
	}
	
	/**
	 * Called when an entity touches beam cell x,y,z. Only non-ignored entities in a covered cell,
	 * either items or touching the thin box, go further.
	 */
	public void collision(xd world, int x, int y, int z, nn entity)
	{
		if((Object)entity instanceof IgnoredEntity)
		{
			return;
		}
		else if(!(hasBeamAt(x, y, z)))
		{
			return;
		}
		else if(!(entity instanceof fq) && !(beamBB().intersectsWith(entity.boundingBox)))
		{
			return;
		}
		else
		{
			BeamSegment props = getProperties(world, x, y, z);
			
			if(mod_ValviNia.beamOperators[operator].blockedByEntity(props, entity))
			{
				// A blocking entity cuts the target back to its cell and releases any block being
				// dug.
				dirty = new VectorI(x, y, z);
				
				if((digging) && !(collided))
				{
					DamageRecord value = (DamageRecord)blockDamage.get(end);
					value.refcount--;
					
					if(value.refcount <= 0)
					{
						blockDamage.remove(end);
					}
					
					digging = false;
				}
				
				collided = true;
				digging = false;
			}
			
			// A delay of 0 means the next tick counts it down to -1 and hits the entity at once.
			if(!(damageDelays.containsKey(entity)))
			{
				damageDelays.put(entity, 0);
			}
		}
	}
	
	/**
	 * Called when a block appears at x,y,z. At the start cell it also drops the outer lens. Cells
	 * beyond a nearer pending target are ignored; otherwise the target moves here with an empty
	 * damage record, and tick decides what to do with the new block.
	 */
	public void interrupted(xd world, int x, int y, int z)
	{
		if(start.equals(new VectorI(x, y, z)) && (lens != null))
		{
			fq drop = new fq(world, x + 0.5D, y + 0.5D, z + 0.5D, lens.createItem());
			world.spawnEntityInWorld(drop);
			lens = null;
		}
		
		if((dirty != null) && (start.distanceOrtho(dirty) < start.distanceOrtho(new VectorI(x, y, z))))
		{
			return;
		}
		
		if((digging) && !(collided))
		{
			DamageRecord value = (DamageRecord)blockDamage.get(end);
			
			if(value != null)
			{
				value.refcount--;
				
				if(value.refcount <= 0)
				{
					blockDamage.remove(end);
				}
			}
		}
		
		dirty = new VectorI(x, y, z);
		blockDamage.put(dirty, new DamageRecord(0));
		collided = false;
		digging = true;
	}
	
	/**
	 * Sums the base and lens powers and clamps to 1..9, e.g. 5 + 3 + 4 = 12 gives 9.
	 */
	public int getPower()
	{
		int ret = power + inner.power;
		
		if(lens != null)
		{
			ret += lens.power;
		}
		
		if(ret < 1)
		{
			ret = 1;
		}
		else if(ret > 9)
		{
			ret = 9;
		}
		
		return ret;
	}
	
	/**
	 * Walks from dirty out to end, unregistering this beam from each beam block. The start cell
	 * keeps its registration while an outer lens exists. The receiver at the old end is told the
	 * beam is gone, and end becomes dirty.
	 */
	private void remove(xd world)
	{
		for(VectorI i = dirty.copy(); !i.equals(end); i = i.add(direction))
		{
			int block = world.getBlockId(i.x, i.y, i.z);
			
			if(pb.blocksList[block] instanceof BlockBeam)
			{
				EntityBeam b = getEntity(world, i);
				
				if(lens != null)
				{
					if(!(i.equals(start)))
					{
						b.removeBeam(this);
					}
				}
				else
				{
					b.removeBeam(this);
				}
				
				world.updateAllLightTypes(i.x, i.y, i.z);
				world.notifyBlocksOfNeighborChange(i.x, i.y, i.z, world.getBlockId(i.x, i.y, i.z));
			}
			
			if(skipped.contains(i))
			{
				skipped.remove(i);
			}
		}
		
		int block = world.getBlockId(end.x, end.y, end.z);
		
		if(pb.blocksList[block] instanceof ILaserReceiver)
		{
			((ILaserReceiver)pb.blocksList[block]).beamRemoved(world, end.x, end.y, end.z, getProperties(world, end.x, end.y, end.z));
		}
		
		end = dirty;
		dirty = null;
		world.markBlockNeedsUpdate(end.x, end.y, end.z);
	}
	
	/**
	 * Undoes the one-cell shift made in the constructor.
	 */
	public VectorI getEmitter()
	{
		return start.sub(direction);
	}
	
	public boolean hasLens(int x, int y, int z)
	{
		return lens != null && start.equals(new VectorI(x, y, z));
	}
	
	/**
	 * Box around the covered cells. Across the beam it is centred in the block with half-width
	 * power/16, so power 4 spans 0.25 to 0.75. Along the beam it runs from start to end, swapped
	 * for negative directions so the minimum stays below the maximum.
	 */
	private wu beamBB()
	{
		if(!(isOn))
		{
			return null;
		}
		else
		{
			double firstX = start.x;
			double firstY = start.y;
			double firstZ = start.z;
			double lastX = end.x;
			double lastY = end.y;
			double lastZ = end.z;
			double width = 0.0625D * getPower();
			
			if(direction.x == 0)
			{
				firstX += 0.5D - width;
				lastX += 0.5D + width;
			}
			else if(direction.x == -1)
			{
				double tmp = firstX + 1.0D;
				firstX = lastX;
				lastX = tmp;
			}
			
			if(direction.y == 0)
			{
				firstY += 0.5D - width;
				lastY += 0.5D + width;
			}
			else if(direction.y == -1)
			{
				double tmp = firstY + 1.0D;
				firstY = lastY;
				lastY = tmp;
			}
			
			if(direction.z == 0)
			{
				firstZ += 0.5D - width;
				lastZ += 0.5D + width;
			}
			else if(direction.z == -1)
			{
				double tmp = firstZ + 1.0D;
				firstZ = lastZ;
				lastZ = tmp;
			}
			
			// A collided beam extends one block further along the axis, so a positive-direction
			// beam's box takes in its end cell, where the blocking entity is.
			if(collided)
			{
				lastX += Math.abs(direction.x);
				lastY += Math.abs(direction.y);
				lastZ += Math.abs(direction.z);
			}
			
			return wu.getBoundingBox(firstX, firstY, firstZ, lastX, lastY, lastZ);
		}
	}
	
	public void tick(xd world)
	{
		// Moves end toward dirty, removing cells if the target is nearer, otherwise
		// creating them.
		if(dirty != null)
		{
			if(!(dirty.equals(end)))
			{
				int a = start.distanceOrtho(end);
				int b = start.distanceOrtho(dirty);
				
				if(a > b)
				{
					remove(world);
				}
				else
				{
					create(world);
				}
			}
			else
			{
				// Target reached with nothing to move: the receiver at end, if any, is sent
				// beamRemoved and the target is cleared.
				int block = world.getBlockId(end.x, end.y, end.z);
				
				if(pb.blocksList[block] instanceof ILaserReceiver)
				{
					((ILaserReceiver)pb.blocksList[block]).beamRemoved(world, end.x, end.y, end.z, getProperties(world, end.x, end.y, end.z));
				}
				
				dirty = null;
			}
		}
		
		if(updateLens)
		{
			// Waits until the start cell is loaded. A block there that is neither air nor beam is
			// left alone, but the flag is still cleared.
			if(world.blockExists(start.x, start.y, start.z))
			{
				int block = world.getBlockId(start.x, start.y, start.z);
				
				if((block != 0) && !((Object)pb.blocksList[block] instanceof BlockAir))
				{
					if(pb.blocksList[block] instanceof BlockBeam)
					{
						EntityBeam b = getEntity(world, start);
						b.addBeam(this);
						b.recalcLight();
						world.markBlockForRenderUpdate(start.x, start.y, start.z);
					}
				}
				else
				{
					world.setBlockAndMetadata(start.x, start.y, start.z, mod_ValviNia.blockLaserBeam.blockID, 0);
					world.updateAllLightTypes(start.x, start.y, start.z);
					getEntity(world, start).addBeam(this);
				}
				
				updateLens = false;
			}
		}
		
		// Resting against a receiver; once the end block is no longer a receiver the beam extends
		// again.
		if(collided && digging)
		{
			int block = world.getBlockId(end.x, end.y, end.z);
			
			if(!(pb.blocksList[block] instanceof ILaserReceiver))
			{
				expand();
			}
		}
		else
		{
			if(collided)
			{
				// start is moved to end so beamBB yields a box for the end cell only, where the
				// blocking entity was.
				VectorI t = start.copy();
				start = end;
				wu box = beamBB();
				start = t;
				List<nn> list = world.getEntitiesWithinAABB(nn.class, wu.getBoundingBox(end.x, end.y, end.z, end.x + 1, end.y + 1, end.z + 1));
				collided = false;
				BeamSegment props = getProperties(world, end.x, end.y, end.z);
				
				for(Object e : list)
				{
					if(!(e instanceof fq) && !(box.intersectsWith(((nn)e).boundingBox)) || e instanceof IgnoredEntity)
					{
						continue;
					}
					else if(mod_ValviNia.beamOperators[operator].blockedByEntity(props, (nn)e))
					{
						collided = true;
						world.updateAllLightTypes(end.x, end.y, end.z);
					}
					
					// Entities newly seen get an immediate hit, and the delay returned by
					// hitsEntity is stored.
					if(!(damageDelays.containsKey(e)))
					{
						damageDelays.put(e, mod_ValviNia.beamOperators[operator].hitsEntity(props, (nn)e, true));
					}
				}
				
				// With no entity blocking any more, the beam extends again.
				if(!(collided))
				{
					expand();
				}
			}
			
			if(digging)
			{
				// A missing record means the block was cleared elsewhere, such as by another beam
				// sharing the record, so the beam moves on.
				if(!(blockDamage.containsKey(end)))
				{
					mod_ValviNia.beamOperators[operator].obstacleRemoved(getProperties(world, end.x, end.y, end.z), diggingBlock);
					expand();
				}
				else
				{
					int block = world.getBlockId(end.x, end.y, end.z);
					DamageRecord value = (DamageRecord)blockDamage.get(end);
					
					if(value == null)
					{
						return;
					}
					
					// A record from interrupted holds block 0; the new block is now judged as
					// create would judge it.
					if((value.block == 0) && (block != 0))
					{
						if(pb.blocksList[block] instanceof ILaserReceiver)
						{
							((ILaserReceiver)pb.blocksList[block]).beamReceived(world, end.x, end.y, end.z, getProperties(world, end.x, end.y, end.z));
							digging = true;
							collided = true;
							return;
						}
						else if(!(mod_ValviNia.beamOperators[operator].blockedByBlock(getProperties(world, end.x, end.y, end.z), block)))
						{
							expand();
							return;
						}
						
						value.block = block;
						// Hardness 1.5 gives 150 damage points to wear down.
						value.damage = (int)(pb.blocksList[block].getHardness() * 100.0F);
						diggingBlock = block;
						blockDamage.put(end, value);
					}
					
					// Glass does not stop the beam; it passes through.
					if(block == pb.glass.blockID)
					{
						blockDamage.remove(end);
						expand();
					}
					else if((block == value.block) && (block != 0))
					{
						// With 150 points and 20 per hit, 10 remain after 7 hits and the 8th
						// breaks the block, drops it and extends the beam.
						int dmg = mod_ValviNia.beamOperators[operator].hitsBlock(getProperties(world, end.x, end.y, end.z), block);

						if(dmg != 0)
						{
							value.damage -= dmg;
							
							if(value.damage <= 0)
							{
								pb.blocksList[block].dropBlockAsItem(world, end.x, end.y, end.z, world.getBlockMetadata(end.x, end.y, end.z), 0);
								world.setBlockWithNotify(end.x, end.y, end.z, 0);
								blockDamage.remove(end);
								mod_ValviNia.beamOperators[operator].obstacleRemoved(getProperties(world, end.x, end.y, end.z), diggingBlock);
								SoundEvent.raise("beam.destroysBlock", this, EventType.QUICK, end.x, end.y, end.z);
								expand();
							}
						}
					}
					else
					{
						blockDamage.remove(end);
						mod_ValviNia.beamOperators[operator].obstacleRemoved(getProperties(world, end.x, end.y, end.z), diggingBlock);
						expand();
					}
				}
			}
		}
		
		// Items are hit on every tick while inside the whole-block span from start to end. Other
		// entities count down a delay, are hit when it reaches 0 and get a new delay from
		// hitsEntity. They are removed when dead, outside the box, or when the beam is off and the
		// box is null.
		if(!(damageDelays.isEmpty()))
		{
			wu box = beamBB();
			Iterator i = damageDelays.entrySet().iterator();
			
			while(i.hasNext())
			{
				Map.Entry entry = (Map.Entry)i.next();
				
				if(entry.getKey() instanceof fq)
				{
					VectorI s, e;
					
					// Even codes are the negative directions, so end is the smaller corner there.
					if((getDirection() & 0x1) == 0)
					{
						s = end;
						e = start;
					}
					else
					{
						s = start;
						e = end;
					}
					
					if(!(wu.getBoundingBox(s.x, s.y, s.z, e.x + 1, e.y + 1, e.z + 1).intersectsWith(((nn)entry.getKey()).boundingBox)))
					{
						i.remove();
					}
					else
					{
						mod_ValviNia.beamOperators[operator].hitsEntity(getProperties(world, start.x, start.y, start.z), (nn)entry.getKey(), true);
					}
				}
				else
				{
					entry.setValue((Integer)entry.getValue() - 1);
					
					if((Integer)entry.getValue() <= 0)
					{
						if((box == null) || (entry.getKey() == null) || ((nn)entry.getKey()).isDead || !box.intersectsWith(((nn)entry.getKey()).boundingBox))
						{
							i.remove();
						}
						else
						{
							entry.setValue(mod_ValviNia.beamOperators[operator].hitsEntity(getProperties(world, start.x, start.y, start.z), (nn)entry.getKey(), true));
						}
					}
					else if(box == null || entry.getKey() == null || ((nn)entry.getKey()).isDead || !box.intersectsWith(((nn)entry.getKey()).boundingBox))
					{
						continue;
					}
					else
					{
						// Between timed hits the operator is still called, with false as its last
						// argument.
						mod_ValviNia.beamOperators[operator].hitsEntity(getProperties(world, start.x, start.y, start.z), (nn)entry.getKey(), false);
						continue;
					}
				}
			}
		}
		
		// Passed-over cells become beam once they are air or already beam; others stay listed.
		if(!(skipped.isEmpty()))
		{
			VectorI v = null;
			Iterator i = skipped.iterator();
			
			while(i.hasNext())
			{
				v = (VectorI)i.next();
				int block = world.getBlockId(v.x, v.y, v.z);
				
				if(block == 0)
				{
					world.setBlockAndMetadata(v.x, v.y, v.z, mod_ValviNia.blockLaserBeam.blockID, 0);
					EntityBeam b = getEntity(world, v);
					b.addBeam(this);
					world.markBlockNeedsUpdate(v.x, v.y, v.z);
					world.markBlockForRenderUpdate(v.x, v.y, v.z);
					i.remove();
				}
				else if(pb.blocksList[block] instanceof BlockBeam)
				{
					EntityBeam b = getEntity(world, v);
					b.addBeam(this);
					world.markBlockNeedsUpdate(v.x, v.y, v.z);
					world.markBlockForRenderUpdate(v.x, v.y, v.z);
					i.remove();
				}
			}
		}
		
		// Second half of update's off-then-on cycle; the flag is cleared before the recursive
		// tick, so it recurses only once.
		if(needsUpdate)
		{
			toggle();
			needsUpdate = false;
			tick(world);
		}
	}
	
	/**
	 * Maximum length in cells: the base and lens ranges summed and clamped to 0..1000.
	 */
	public int getStrength()
	{
		int s = range + inner.range;
		
		if(lens != null)
		{
			s += lens.range;
		}
		
		if(s < 0)
		{
			s = 0;
		}
		else if(s > 1000)
		{
			s = 1000;
		}
		
		return s;
	}
	
	public int getStrength(int x, int y, int z)
	{
		return getStrength() - start.distanceOrtho(new VectorI(x, y, z));
	}
	
	/**
	 * True for the last covered cell, the one just before end.
	 */
	public boolean isEnd(int x, int y, int z)
	{
		return end.equals(new VectorI(x, y, z).add(direction));
	}
	
	/**
	 * True for the last cell the beam could reach at full strength.
	 */
	public boolean isMax(int x, int y, int z)
	{
		return start.add(direction.scale(getStrength())).equals(new VectorI(x, y, z).add(direction));
	}
	
	/**
	 * Inverse of the constructor's mapping; a zero direction falls through to 5.
	 */
	public int getDirection()
	{
		if(direction.y == -1)
		{
			return 0;
		}
		else if(direction.y == 1)
		{
			return 1;
		}
		else if(direction.z == -1)
		{
			return 2;
		}
		else if(direction.z == 1)
		{
			return 3;
		}
		else if(direction.x == -1)
		{
			return 4;
		}
		else
		{
			return 5;
		}
	}
	
	private int counter;
	/**
	 * Static, so it is set during any beam's create pass.
	 */
	private static boolean updating;
	
	private boolean isOn;
	public VectorI start;
	private VectorI direction;
	/**
	 * Exclusive: the first cell past the covered ones, or the cell of the obstacle.
	 */
	private VectorI end;
	/**
	 * Where end should move to; null when nothing is pending.
	 */
	private VectorI dirty;
	private boolean digging;
	private boolean collided;
	private boolean needsUpdate;
	private boolean updateLens;
	private int diggingBlock;
	private static Map entities;
	/**
	 * Damage records keyed by position and shared by every beam, with refcount counting the beams
	 * digging each block.
	 */
	private static Map blockDamage;
	/**
	 * Per entity, the number of ticks left until the next hit.
	 */
	private Map damageDelays;
	/**
	 * Cells the beam passed over because they did not block it.
	 */
	private List skipped;
	private int light;
	private static Map receivers;
	
	public int range;
	public Color color;
	public int power;
	public boolean special;
	public boolean invisible;
	public Lens inner;
	/**
	 * Index into mod_ValviNia.beamOperators, used for every hit, block and light decision.
	 */
	public byte operator;
	public Lens lens;
	
	public List sources;
	public boolean active;
	
	{
		counter = 0;
		invisible = false;
		inner = new Lens();
		operator = 0;
		lens = null;
		sources = new LinkedList();
		active = true;
	}
	
	static
	{
		updating = false;
		entities = new HashMap();
		blockDamage = new HashMap();
	}
	
	{
		damageDelays = new HashMap();
		skipped = new LinkedList();
	}
	
	static
	{
		receivers = new HashMap();
	}
}
