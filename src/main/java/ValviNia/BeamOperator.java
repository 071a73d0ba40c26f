/*
 * Decides how a beam segment acts on whatever it meets, keyed on its Color, power and extended
 * flag, and reports numbers and flags back through IBeamOperator. hitsEntity and hitsBlock apply
 * effects such as damage, fire, slowing, pushing and growth, and return an int that depends on the
 * color. blockedByEntity and blockedByBlock say whether the segment stops. obstacleRemoved clears
 * a connected group of pb.J blocks for extended green beams, or places pb.ar blocks for red and
 * violet ones. Power maps to a tier by (power-1)/3+1, so powers 1-3 give tier 1, 4-6 tier 2 and
 * 7-9 tier 3.
 */
package ValviNia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import unnamed.ModLoader;
import unnamed.acq;
import unnamed.fq;
import unnamed.md;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.pb;
import unnamed.xd;
import unnamed.yw;

public class BeamOperator implements IBeamOperator {
	/**
	 * Returns 0 for black and unlisted colors, 100 for green, yellow and white, 100 for a non-acq
	 * target on a red tick, 1 for cyan, and 10 - power for any color left unchanged by
	 * filter(VIOLET). The red effects run only when tick is true; the blue slowing and the 10 -
	 * power result do not depend on tick.
	 */
	@Override
	public int hitsEntity(BeamSegment beam, nn entity_o, boolean tick) {
		if (beam.color.equals(Color.BLACK)) return 0;
		
		// The red and blue tests below are independent, so a color passing both gets both effects
		// before the single return.
		if (beam.color.filter(Color.VIOLET).equals(beam.color)) { //Red/Violet beam
			if (beam.color.filter(Color.RED).equals(Color.RED) && tick) {
				if (!(entity_o instanceof acq))
					return 100;
				acq entity = (acq)entity_o;
				// The amount is the tier, e.g. power 5 gives (5-1)/3+1 = 2. Health is reduced by
				// hand only when entity.a(md.b, amount) returns false and the target is not a yw
				// while world.B().q() is nonzero.
				if (!entity.a(md.b, (beam.power-1)/3+1) && !(entity instanceof yw && beam.world.B().q() != 0)) { //Deal damage - Subtract from HP
					int health = entity.bb() - ((beam.power-1)/3+1);
					// Checking bb() > 0 first keeps a target already at zero from being lowered
					// again and getting a second a(md.b) call.
					if (entity.bb() > 0) {
						entity.l(health);
						if (health <= 0) {
							entity.a(md.b); //Produce death effects
						}
					}
				}
				// nextInt() % 20 is 0 for about one call in twenty, negative values included. The
				// fire length is (power-1)*3, e.g. 9 for power 4.
				if (beam.world.r.nextInt() % 20 == 0) {
					entity.e((beam.power-1)*3); //Set the entity on fire
				}
				
				beam.world.a(entity_o.o, entity_o.p, entity_o.q, "random.fizz", 0.5F, 2.6F + (beam.world.r.nextFloat() - beam.world.r.nextFloat()) * 0.8F);
				beam.world.a("largesmoke", entity_o.o + beam.world.r.nextFloat(), entity_o.p + 1.0D, entity_o.q + beam.world.r.nextFloat(), 0.0D, 0.0D, 0.0D);
	            if (entity instanceof yw)
	            	SoundEvent.raise("beam.red.hitsPlayer", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
	            else
	            	SoundEvent.raise("beam.red.hitsMob", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
			}
			if (beam.color.filter(Color.BLUE).equals(Color.BLUE)) {
				// speedMod drops by 0.1 per power: power 3 gives 1-0.3-0.1 = 0.6, so r and t keep
				// 60%. s is scaled only for extended beams.
				double speedMod = 1-beam.power*0.1-0.1;
				entity_o.r *= speedMod;
				entity_o.t *= speedMod;
				if (beam.extended)
					entity_o.s *= speedMod;
				
				// Runs after the velocity change because the value it writes is derived from the
				// new s.
				setFallDamage(entity_o);
				
				SoundEvent.raise("beam.blue.hitsEntity", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
			}
			// Lower power returns a larger number, e.g. 8 for power 2.
			return 10 - beam.power;
		}
		if (beam.color.equals(Color.GREEN))
			return 100;
		if (beam.color.equals(Color.YELLOW))
			return 100;
		if (beam.color.equals(Color.CYAN)) {
			// Each cyan hit changes velocity by 0.02 per power, e.g. 0.1 at power 5.
			double speed = 0.02 * beam.power;
			// Extended cyan raises s unless the beam points straight down, and it adds horizontal
			// speed along the beam only when direction.y is 0. Non-extended cyan subtracts speed
			// times each direction component, moving the entity against the beam direction.
			if (beam.extended) {
				if (beam.direction.y != -1)
					entity_o.s += speed;
				if (beam.direction.y == 0) {
					entity_o.r += speed * beam.direction.x;
					entity_o.t += speed * beam.direction.z;
				}
				SoundEvent.raise("beam.cyan.push", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
			} else {
				entity_o.s -= speed * beam.direction.y;
				entity_o.r -= speed * beam.direction.x;
				entity_o.t -= speed * beam.direction.z;
				SoundEvent.raise("beam.cyan.pull", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
			}
			setFallDamage(entity_o);
			return 1;
		}
		if (beam.color.equals(Color.WHITE))
			return 100;
		return 0;
	}

	/**
	 * Returns beam.power only when a red or violet beam meets a block its tier can affect; every
	 * other path returns 0. Red and violet are matched here by exact equality, unlike the filter
	 * test in hitsEntity, so mixed colors go to the first branch, where only green acts.
	 */
	@Override
	public int hitsBlock(BeamSegment beam, int blockID) {
		if (!beam.color.equals(Color.RED) && !beam.color.equals(Color.VIOLET)) {
			/***** Green *****/
			if (beam.color.equals(Color.GREEN)) {
				// One hit in grow goes on: power 1 gives 1 in 50, power 4 gives 50-20 = 30, so 1
				// in 30.
				int grow = (beam.power > 1) ? 50 - beam.power*5 : 50;
				if (beam.world.r.nextInt(grow) != 0)
					return 0;
				// Only the listed pb ids, or the listed class names when growOreCmp is set, are
				// grown. Anything else returns 0 before the world is touched.
				if (blockID == pb.az.bO || blockID == pb.aV.bO || blockID == pb.y.bO || blockID == pb.aX.bO || blockID == pb.bs.bO || blockID == pb.bt.bO) { /* Vanilla */ }
				else if (mod_ValviNia.growOreCmp) {
					String cls = pb.m[blockID].getClass().getName();
					if (cls.equals("BlockWoolreed") || cls.equals("BlockStonereed") || cls.equals("BlockSoulreed") || cls.equals("BlockSlimereed") || cls.equals("BlockRedstonereed") || cls.equals("BlockObsidianreed") || cls.equals("BlockMossreed") || cls.equals("BlockLapisreed") || cls.equals("BlockIronreed") || cls.equals("BlockIcereed") || cls.equals("BlockHidereed") || cls.equals("BlockGoldreed") || cls.equals("BlockGlowreed") || cls.equals("BlockFeatherreed") || cls.equals("BlockDiamondreed") || cls.equals("BlockCreeperreed") || cls.equals("BlockCoalreed") || cls.equals("BlockClayreed") || cls.equals("BlockBonereed") || cls.equals("BlockBamboo")) { /* Compatibility */ }
					else return 0;
				} else return 0;
				int y = beam.position.y;
				// Climbs while the block above has the same id, so b.a runs on the top of the
				// stack rather than on the block that was hit.
				while (beam.world.j(beam.position.x, y + 1, beam.position.z) && beam.world.a(beam.position.x, y + 1, beam.position.z) == blockID)
					y++;
				pb b = pb.m[blockID];
				b.a(beam.world, beam.position.x, y, beam.position.z, beam.world.r);
				SoundEvent.raise("beam.green.hitsPlant", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
				
				// Extended green also clears pb.az whose metadata e() is 7 at the hit position:
				// b.a is called with 7 and 0, then d sets the id to 0.
				if (beam.extended && blockID == pb.az.bO && beam.world.e(beam.position.x, beam.position.y, beam.position.z) == 7) {
					b.a(beam.world, beam.position.x, beam.position.y, beam.position.z, 7, 0); //Harvest the ripe wheat
					beam.world.d(beam.position.x, beam.position.y, beam.position.z, 0);
					SoundEvent.raise("beam.green.cutsCrops", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
				}
				
				return 0;
			}
		} else {
			/***** Red or Violet: Activate TNT *****/
			if (blockID == pb.am.bO) {
				pb b = pb.m[blockID];
				b.b(beam.world, beam.position.x, beam.position.y, beam.position.z, 1);
				beam.world.g(beam.position.x, beam.position.y, beam.position.z, 0);
				SoundEvent.raise("beam.red.activatesTNT", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
				return 0;
			}
			
			// Thresholds by tier are below 1.5 for tier 1, below 3.0 for tier 2 and below 10.0 for
			// tier 3. Negative hardness never passes, and neither does tier 4 or higher (power 10
			// or more), so those cases go to the pb.ar branch.
			float hardness = pb.m[blockID].n(); // Hardness of block
			int tier = (beam.power-1)/3+1; //Tier of beam
			if (hardness >= 0 && (tier == 1 && hardness < 1.5F || tier == 2 && hardness < 3.0F || tier == 3 && hardness < 10.0F)) {
				if (beam.world.r.nextInt() % 10 == 0) {
					beam.world.a("largesmoke", beam.position.x + beam.world.r.nextFloat(), beam.position.y + 1.0D, beam.position.z + beam.world.r.nextFloat(), 0.0D, 0.0D, 0.0D);
					beam.world.a(beam.position.x, beam.position.y, beam.position.z, "random.fizz", 0.5F, 2.6F + (beam.world.r.nextFloat() - beam.world.r.nextFloat()) * 0.8F);
	            }
				SoundEvent.raise("beam.red.hitsBlock", beam.position, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
				return beam.power;
			} else {
				// A block too hard to affect gets pb.ar placed on top when its material's g()
				// holds and the space above passes i().
				if (beam.world.f(beam.position.x, beam.position.y, beam.position.z).g()) {
					if (beam.world.i(beam.position.x, beam.position.y + 1, beam.position.z))
						beam.world.g(beam.position.x, beam.position.y + 1, beam.position.z, pb.ar.bO);
					SoundEvent.raise("beam.red.startsFireOnBlock", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
				}
			}
		}
		return 0;
	}

	/**
	 * White beams and the fq case are handled first. In every other case the beam is blocked only
	 * at power 1, and only by an acq.
	 */
	@Override
	public boolean blockedByEntity(BeamSegment beam, nn entity) {
		int tier = (beam.power-1)/3+1; //Tier of beam
		if (beam.color.equals(Color.WHITE)) {
			// && binds before ||: tier 1 is stopped by any entity, tier 2 by an acq, and any tier
			// by a yw.
			boolean result = tier == 1 || tier == 2 && entity instanceof acq || entity instanceof yw;
			if (result)
				SoundEvent.raise("beam.white.detects", entity, EventType.FAIDING, beam.position.x, beam.position.y, beam.position.z);
			return result;
		}
		
		//Red/Violet beams burn items
		if (beam.color.filter(Color.VIOLET).equals(beam.color) && beam.color.filter(Color.RED).equals(Color.RED)) {
			// Non-extended red beams let fq through after calling e(20) on it. The sound is raised
			// only while T() is false.
			if (!beam.extended && entity instanceof fq) {
				if (!entity.T())
					SoundEvent.raise("beam.red.hitsItem", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
				entity.e(20); //Set it on fire
				return false; //Items do not block the beam
			}
		}
		
		//Power 1 beams are blocked by living entities
		return beam.power == 1 && entity instanceof acq;
	}

	/**
	 * Only pb.ar and extended yellow beams pass. pb.ar is checked first, so it returns before the
	 * yellow sound is raised.
	 */
	@Override
	public boolean blockedByBlock(BeamSegment beam, int blockID) {
		//Fire goes straight through all beams
		if (blockID == pb.ar.bO)
			return false;
		
		//Extended yellow beams skip through blocks
		if (beam.color.equals(Color.YELLOW) && beam.extended) {
			SoundEvent.raise("beam.yellow.skipsBlock", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
			return false;
		}
		
		//All else is blocked
		return true;
	}
	
	@Override
	public int getLightLevel(BeamSegment beam) {
		// Yellow gives power+6, e.g. 9 for power 3. Extended white gives 0. Other colors give
		// (power/3+1)*2, e.g. 4 for power 4 and 8 for power 9.
		int r = 0;
		if (beam.color.equals(Color.YELLOW)) {
			r = beam.power + 6; // Brightest
		} else if (beam.extended && beam.color.equals(Color.WHITE)) {
			r = 0;
		} else {
			r = (beam.power/3 + 1) * 2;
		}
		return r;
	}
	
	/**
	 * Writes the nn field M through ModLoader.setPrivateValue as -s/3, e.g. 0.2 when s is -0.6. A
	 * failed write only prints a line, and the velocity change already made stays in place.
	 */
	private void setFallDamage(nn entity) {
		try { //Set the fall distance properly after changing vertical velocity
			ModLoader.setPrivateValue(nn.class, entity, "M", (float)(-entity.s / 3));
		} catch (Exception e) {
			System.out.println("Unable to update player falling state.");
		}
	}
	
	/**
	 * True only when no pb.J lies in the 3x3 layer at y, the center included, the block below is
	 * pb.v or pb.u, and the block above is pb.J. A position where j() fails counts as empty in the
	 * layer, but above or below it makes the result false.
	 */
	boolean isRoot(xd world, int x, int y, int z) {
		for (int i_x = x-1; i_x < x+2; i_x++) {
			for (int i_z = z-1; i_z < z+2; i_z++) {
				if (world.j(i_x, y, i_z))
					if (world.a(i_x, y, i_z) == pb.J.bO)
						return false;
			}
		}
		
		if (!world.j(x, y-1, z) || !world.j(x, y+1, z))
			return false;
		
		int b = world.a(x, y-1, z);
		return (b == pb.v.bO || b == pb.u.bO) && world.a(x, y+1, z) == pb.J.bO;
	}
	/**
	 * Largest number of positions getTree keeps; finding one more empties the result.
	 */
	private final int m_maxTree = 200;
	/**
	 * Breadth-first fill over all 26 neighbors that collects the pb.J positions reachable from the
	 * start, which is added whatever its id. contains relies on VectorI's equals and hashCode.
	 * When a new block is found with 200 already collected, the set is cleared and returned empty,
	 * so a larger group is left whole rather than partly cut.
	 */
	Set getTree(xd world, int x, int y, int z) {
		Set ret = new HashSet(); Queue queue = new LinkedList(); VectorI v = new VectorI(x, y, z);
		queue.add(v);
		ret.add(v);
		
		while (!queue.isEmpty()) {
			VectorI next = (VectorI)queue.poll();
			for (int i_x = next.x-1; i_x < next.x+2; i_x++) {
				for (int i_y = next.y-1; i_y < next.y+2; i_y++) {
					for (int i_z = next.z-1; i_z < next.z+2; i_z++) {
						if (i_x == next.x && i_y == next.y && i_z == next.z)
							continue;
						if (!world.j(i_x, i_y, i_z) || world.a(i_x, i_y, i_z) != pb.J.bO)
							continue;
						
						VectorI v1 = new VectorI(i_x, i_y, i_z);
						if (!ret.contains(v1)) {
							if (ret.size() >= m_maxTree) {
								ret.clear();
								return ret;
							}
							ret.add(v1);
							queue.add(v1);
						}
					}
				}
			}
		}
		
		return ret;
	}
	
	@Override
	public void obstacleRemoved(BeamSegment beam, int blockID) {
		// Runs only when isRoot holds at the freed position, and starts getTree one block above
		// it. Each found block gets bl.a with its metadata and is set to id 0; each pb.K among its
		// 26 neighbors is treated the same way. An empty set from an oversized group changes
		// nothing, but the sound is still raised.
		if (beam.color.equals(Color.GREEN) && beam.extended && blockID == pb.J.bO && isRoot(beam.world, beam.position.x, beam.position.y, beam.position.z)) {
			Set blocks = getTree(beam.world, beam.position.x, beam.position.y + 1, beam.position.z); pb bl = pb.m[blockID];
			for (Iterator<VectorI> iter = blocks.iterator(); iter.hasNext();) {
				VectorI v = iter.next();
				bl.a(beam.world, v.x, v.y, v.z, beam.world.e(v.x, v.y, v.z), 0);
				beam.world.d(v.x, v.y, v.z, 0);
				for (int x = v.x-1; x < v.x+2; x++)
					for (int y = v.y-1; y < v.y+2; y++)
						for (int z = v.z-1; z < v.z+2; z++) {
							if (x != v.x || y != v.y || z != v.z) {
								if (beam.world.a(x, y, z) == pb.K.bO) {
									pb.K.a(beam.world, x, y, z, beam.world.e(x, y, z), 0);
									beam.world.d(x, y, z, 0);
								}
							}
						}
			}
			SoundEvent.raise("beam.green.treeCutter", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
		} else
		if ((beam.color.equals(Color.RED) || beam.color.equals(Color.VIOLET)) && blockID != pb.ar.bO) {
			if (beam.world.f(beam.position.x, beam.position.y-1, beam.position.z).g()) {
				beam.world.g(beam.position.x, beam.position.y, beam.position.z, pb.ar.bO);
			}
			Set fire = new HashSet();
			for (int x = beam.position.x-1; x <= beam.position.x+1; x++)
				for (int y = beam.position.y-1; y <= beam.position.y+1; y++)
					for (int z = beam.position.z-1; z <= beam.position.z+1; z++) {
						tryToPutFire(beam.world, x, y, z, fire);
					}
			
			// Place up to beam.power fire blocks at random free spots
			if (!fire.isEmpty()) {
				// Shuffling puts the candidates in random order, so at most power spots are filled
				// (e.g. 3 for power 3) and which ones varies from call to call.
				List lst = new ArrayList(); lst.addAll(fire); Collections.shuffle(lst);
				Iterator iter = lst.iterator();
				for (int i = 0; i < beam.power && iter.hasNext(); i++) {
					VectorI vec = (VectorI)iter.next();
					beam.world.g(vec.x, vec.y, vec.z, pb.ar.bO);
				}
				SoundEvent.raise("beam.red.startsFireOnBlock", beam.position, EventType.QUICK, beam.position.x, beam.position.y, beam.position.z);
			}
		}
	}
	/**
	 * For a position whose material passes g(), adds to ret each of the six face neighbors that
	 * passes i(). The Set drops positions shared by neighboring cubes.
	 */
	void tryToPutFire(xd world, int x, int y, int z, Set ret) {
		if (world.f(x, y, z).g()) {
			if (world.i(x-1, y, z))
				ret.add(new VectorI(x-1, y, z));
			if (world.i(x+1, y, z))
				ret.add(new VectorI(x+1, y, z));
			if (world.i(x, y-1, z))
				ret.add(new VectorI(x, y-1, z));
			if (world.i(x, y+1, z))
				ret.add(new VectorI(x, y+1, z));
			if (world.i(x, y, z-1))
				ret.add(new VectorI(x, y, z-1));
			if (world.i(x, y, z+1))
				ret.add(new VectorI(x, y, z+1));
		}
	}

	/**
	 * True for pb.aS with any color, and for pb.ar only with an exactly blue beam.
	 */
	@Override
	public boolean instantReplace(BeamSegment beam, int blockID) {
		return blockID == pb.aS.bO || beam.color.equals(Color.BLUE) && blockID == pb.ar.bO;
	}
	
	@Override
	public int alpha(BeamSegment beam) {
		return 80;
	}
	
	/**
	 * Integer division: powers 0-2 give 0 and powers 3-5 give 1.
	 */
	@Override
	public int thickness(BeamSegment beam) {
		return beam.power / 3;
	}
}
