/*
 * Checks laser devices and their beams in a Game's world. It covers how devices are placed and
 * which way they face, switching on and off, what each beam color does to blocks and acq
 * creatures, sensors and reflectors, breaking, saving and moving. Devices are added with
 * placeLaser or g.on, the world advances with g.ticks, and results are mostly read as block ids
 * through row(). row() prints the cells at x,64,z for z 1 to 11 as B for beam, G for glass beam,
 * "." for id 0 and "#" for anything else. Device ids come from the static Storage, and the last
 * tests check how its entries last through removals, saves and new Games.
 */
package ValviNia;

import static ValviNia.Game.device;
import static org.junit.Assert.*;

import ValviNia.Blocks.Laser;
import ValviNia.Blocks.TileDisplay;

import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import org.junit.Test;

import unnamed.aan;
import unnamed.acq;
import unnamed.ady;
import unnamed.fq;
import unnamed.kw;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.pb;
import unnamed.xd;

/**
 * Laser devices and beams in the stand-in world, driven as the game drives them.
 */
public class WorldTest
{
	final Game g = new Game();
	final xd w = g.world;
	final int BEAM = mod_ValviNia.blockLaserBeam.bO, GLASS_BEAM = mod_ValviNia.blockGlassBeam.bO, LASER = mod_ValviNia.blockLaser.bO;

	acq mob(double x, double z)
	{
		acq m = new acq(w);
		m.setPosition(x, 64, z);
		w.a(m);
		return m;
	}

	// Block ids at x,64,z for z from 1 to 11.
	String row(int x)
	{
		StringBuilder s = new StringBuilder();
		for(int z = 1; z <= 11; z++)
			s.append(w.a(x, 64, z) == BEAM ? 'B' : w.a(x, 64, z) == GLASS_BEAM ? 'G' : w.a(x, 64, z) == 0 ? '.' : '#');
		return s.toString();
	}

	// Every roll comes up zero, so each chance the beams take succeeds.
	static Random zero()
	{
		// Only the two int draws are overridden, so any bounded roll gives 0. Other Random
		// methods, such as nextDouble, still vary.
		return new Random()
		{
			@Override
			public int nextInt()
			{
				return 0;
			}

			@Override
			public int nextInt(int n)
			{
				return 0;
			}
		};
	}

	@Test
	public void placesDevicesFacingThePlayer()
	{
		for(int d = 0; d < 4; d++)
		{
			// Types 0 to 3 go at x -6, -3, 0 and 3. With the default player position every device
			// faces 3.
			Laser l = g.placeLaser(3 * d - 6, 0, d);
			assertEquals(LASER, w.a(3 * d - 6, 64, 0));
			assertEquals(Storage.getLaser(d), l.laser);
			assertEquals(3, l.forward);
			// The laser and the reflector have one output, at their front.
			assertEquals((d & 1) == 0, l.beams[3] != null);
			assertEquals((d & 1) == 0 ? 1 : 0, Arrays.stream(l.beams).filter(Objects::nonNull).count());
		}
		// The last three arguments set the player's position. A player at -5.5,64,5.5 makes the
		// device face 4, and a player above at y 70 makes it face 1, with its beam on side 1.
		assertEquals(4, g.placeLaser(0, 5, 0, -5.5, 64, 5.5).forward);
		Laser up = g.placeLaser(4, 5, 0, 4.5, 70, 5.5);
		assertEquals(1, up.forward);
		assertNotNull(up.beams[1]);
	}

	@Test
	public void redstoneSwitchesTheBeamThroughAirAndGlass()
	{
		Laser l = g.placeLaser(0, 0, 0);
		w.d(0, 64, 4, pb.M.bO);
		g.ticks(5);
		// pb.M at z 4 shows as "#" while the laser is unpowered.
		assertEquals("...#.......", row(0));
		w.g(1, 64, 0, pb.aQ.bO);
		g.ticks(20);
		// Once powered, the beam crosses pb.M as G and covers z 1 to 10: ten cells, matching the
		// range 10 the sensor reports for device 0.
		assertEquals("BBBGBBBBBB.", row(0));
		for(int z = 1; z <= 10; z++)
			assertSame(l.beams[3], ((EntityBeam)w.b(0, 64, z)).get(3));
		assertEquals(2, w.getBlockLightValue(0, 64, 2));
		w.g(1, 64, 0, 0);
		g.ticks(5);
		// Removing power clears the beam cells and their tiles but leaves the pb.M block in place.
		assertEquals("...#.......", row(0));
		assertEquals(pb.M.bO, w.a(0, 64, 4));
		assertNull(w.b(0, 64, 2));
	}

	@Test
	public void beamsStopAtBlocksAndRedBeamsDigThem()
	{
		// At x -3 a pb.t block at z 4 stops device 0's beam after three cells.
		w.d(-3, 64, 4, pb.t.bO);
		g.on(-3, 0);
		w.d(3, 64, 3, pb.v.bO);
		w.d(3, 64, 5, pb.M.bO);
		// At x 3 the red device turns the pb.v block at z 3 into beam and leaves an fq holding
		// pb.v's id. The beam crosses the pb.M block at z 5 as glass.
		g.on(3, device(Color.RED, 8, 0, false));
		g.ticks(40);
		assertEquals("BBB#.......", row(-3));
		assertEquals("BBBBGBBBBB.", row(3));
		assertTrue(w.entities.stream().anyMatch(e -> e instanceof fq && ((fq)e).a.c == pb.v.bO));
	}

	@Test
	public void powerOneBeamsAreStoppedByCreatures()
	{
		// This device is ticked before its acq exists, and the acq added later at z 3.5 does not
		// shorten its beam.
		g.on(3, device(Color.GREEN, 1, 0, false));
		g.ticks(15);
		acq a = mob(-2.5, 3.5);
		Laser l = g.on(-3, device(Color.GREEN, 0, 0, false));
		mob(3.5, 3.5);
		g.ticks(5);
		// The power-one beam at x -3 stops before the acq at z 3.5. The light at z 5 is 0.
		assertEquals("BB.........", row(-3));
		assertEquals("BBBBBBBBBB.", row(3));
		assertEquals(0, l.beams[3].getLightValue(w, -3, 64, 5));
		// Once the acq is moved away, the beam grows back to its full ten cells.
		a.setPosition(-7.5, 64, 3.5);
		g.ticks(15);
		assertEquals("BBBBBBBBBB.", row(-3));
	}

	@Test
	public void redBeamsBurnCreaturesPrimeTntAndSetFire()
	{
		// With every chance succeeding, the acq takes damage and m.T() turns true. The pb.am block
		// becomes beam and an nn entity with q 3.5 appears, while the pb.x block stays and pb.ar
		// appears above it.
		w.r = zero();
		acq m = mob(-5.5, 3.5);
		g.on(-6, device(Color.RED, 3, 0, false));
		w.d(0, 64, 3, pb.am.bO);
		g.on(0, device(Color.RED, 0, 0, false));
		w.d(6, 64, 3, pb.x.bO);
		g.on(6, device(Color.RED, 0, 0, false));
		g.ticks(20);
		assertTrue(m.health < 20);
		assertTrue(m.T());
		assertEquals("BBBBBBBBBB.", row(0));
		assertTrue(w.entities.stream().anyMatch(e -> e.getClass() == nn.class && e.q == 3.5));
		assertEquals(pb.x.bO, w.a(6, 64, 3));
		assertEquals(pb.ar.bO, w.a(6, 65, 3));
	}

	@Test
	public void greenBeamsGrowCropsAndAdvancedOnesHarvestThem()
	{
		w.r = zero();
		// The plain green beam ages the pb.az block from stage 0 to a stage between 1 and 6 within
		// four ticks, and to stage 7 after twenty more, while stopping at it.
		w.d(-3, 64, 3, pb.az.bO);
		g.on(-3, device(Color.GREEN, 0, 0, false));
		// At x 3 a stage-7 pb.az in the advanced beam is removed: the row becomes all beam and an
		// fq with item id 296 appears.
		w.b(3, 64, 3, pb.az.bO, 7);
		g.on(3, device(Color.GREEN, 0, 0, true));
		g.ticks(4);
		assertEquals(pb.az.bO, w.a(-3, 64, 3));
		int stage = w.e(-3, 64, 3);
		assertTrue(stage > 0 && stage < 7);
		g.ticks(20);
		assertEquals(7, w.e(-3, 64, 3));
		assertEquals("BB#........", row(-3));
		assertEquals("BBBBBBBBBB.", row(3));
		assertTrue(w.entities.stream().anyMatch(e -> e instanceof fq && ((fq)e).a.c == 296));
	}

	@Test
	public void blueSlowsCyanPullsOrPushesWhiteDetects()
	{
		acq blue = mob(-5.5, 3.5), pull = mob(-2.5, 3.5), push = mob(0.5, 3.5);
		for(acq m : new acq[] {blue, pull, push})
			m.r = m.t = 1.0;
		g.on(-6, device(Color.BLUE, 0, 0, false));
		g.on(-3, device(Color.CYAN, 0, 0, false));
		g.on(0, device(Color.CYAN, 0, 0, true));
		// A tier-3 white beam passes creatures and stops at a player.
		mob(6.5, 3.5);
		g.on(6, device(Color.WHITE, 6, 0, false));
		g.player.setPosition(6.5, 65.62, 6.5);
		w.a(g.player);
		g.ticks(5);
		// Blue lowers both values below 0.9. Plain cyan lowers only t, and advanced cyan raises t;
		// r stays 1.0 under cyan.
		assertTrue(blue.r < 0.9 && blue.t < 0.9);
		assertTrue(pull.t < 1.0 && pull.r == 1.0);
		assertTrue(push.t > 1.0 && push.r == 1.0);
		assertEquals("BB.........", row(-6));
		// The white beam passes the acq at z 3.5 and stops before the player at z 6.5, leaving
		// five cells.
		assertEquals("BBBBB......", row(6));
	}

	@Test
	public void sensorPowersItsNeighbours()
	{
		g.on(0, 0);
		Laser s = g.placeLaser(0, 4, 1);
		Laser next = g.placeLaser(-1, 4, 0);
		g.ticks(10);
		assertTrue(s.receiving);
		// The sensor at 0,64,4 receives the beam, w.l reports true for it, and the type 0 device
		// beside it at x -1 sends its beam to -1,64,5.
		assertTrue(w.l(0, 64, 4, 4));
		assertEquals("BBB#.......", row(0));
		assertEquals(BEAM, w.a(-1, 64, 5));
		// Clearing 1,64,0, where g.on put the power, switches the laser off. The sensor's
		// neighbour then stops its beam within ten ticks.
		w.g(1, 64, 0, 0);
		g.ticks(10);
		assertFalse(s.receiving);
		assertFalse(next.beams[3].getState());
		assertEquals(0, w.a(-1, 64, 5));
	}

	@Test
	public void reflectorsMixTheirInputsAndSplitThemOverTheirOutputs()
	{
		LaserDevice d = new LaserDevice();
		// The reflector takes input on sides 2 and 5 and has default lenses on sides 3 and 4. Red
		// from the laser and green from the device at 3,64,4 mix to yellow.
		d.inputs[2] = d.inputs[5] = true;
		d.outputs[3] = new Lens();
		d.outputs[4] = new Lens();
		g.on(0, device(Color.RED, 0, 0, false));
		Laser r = g.placeLaser(0, 4, Storage.createLaser(d));
		g.placeLaser(3, 4, device(Color.GREEN, 1, 0, false), -2.5, 64, 4.5);
		w.g(4, 64, 4, pb.aQ.bO);
		g.ticks(5);
		// Inputs with range 7 and 8 left and power 1 and 2 give (15 - 1) / 2 and 3 / 2 to each output.
		for(Beam b : new Beam[] {r.beams[3], r.beams[4]})
		{
			assertEquals(Color.YELLOW, b.getColor());
			assertEquals(7, b.range);
			assertEquals(1, b.power);
		}
		// "#" at z 4 is the reflector itself. Its side-4 beam reaches x -7 but not x -8: seven
		// cells, which is its range.
		assertEquals("BBB#BBBBBBB", row(0));
		assertEquals(BEAM, w.a(-7, 64, 4));
		assertEquals(0, w.a(-8, 64, 4));
	}

	@Test
	public void aBeamComingBackPausesTheReflector()
	{
		// Four type 2 devices sit at the corners of a square, each turned by the player position
		// given, so the white beam comes back round into r1.
		Laser r1 = g.placeLaser(0, 4, 2);
		g.placeLaser(0, 7, 2, 6.5, 64, 7.5);
		g.placeLaser(3, 7, 2, 3.5, 64, 1.5);
		g.placeLaser(3, 4, 2, -2.5, 64, 4.5);
		g.on(0, device(Color.WHITE, 0, 90, false));
		g.ticks(5);
		// The returning beam gives r1 a cooldown above 190 and turns off its side-3 beam. Only the
		// cells before r1 at z 4 stay beam.
		assertTrue(r1.cooldown > 190);
		assertFalse(r1.beams[3].getState());
		assertEquals("BBB#..#....", row(0));
		assertEquals(0, w.a(2, 64, 4));
	}

	@Test
	public void brokenLasersDropWithTheirLens()
	{
		g.on(0, 0);
		// A second beam crosses the first cell of the laser's beam.
		g.placeLaser(-3, 1, 0, 3.5, 64, 1.5);
		w.g(-3, 65, 1, pb.aQ.bO);
		g.hold(new Lens(pb.t.bO, 0, (byte)0, (byte)0, Color.WHITE, false, false).createItem());
		// Right-clicking face 3 with the lens item fits it to the device, so breaking the device
		// drops the lens as a separate stack.
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		g.ticks(3);
		assertTrue(w.breakBlockByPlayer(g.player, 0, 64, 0));
		assertEquals("B..........", row(0));
		// One drop carries the laser block id with damage 0, which is the storage id of device 0.
		assertTrue(w.entities.stream().anyMatch(e -> e instanceof fq && ((fq)e).a.c == LASER && ((fq)e).a.i() == 0));
		assertTrue(w.entities.stream().anyMatch(e -> e instanceof fq && ((fq)e).a.a() == mod_ValviNia.itemLens));
		// A laser block that holds no device yet can still be mined.
		w.d(5, 64, 0, LASER);
		assertTrue(((BlockLaserBlock)pb.m[LASER]).blockStrength(w, g.player, 5, 64, 0) > 0);
	}

	@Test
	public void customDevicesKeepTheirStorageId()
	{
		LaserDevice d = Storage.getLaser(device(Color.VIOLET, 1, 0, false));
		int id = Storage.createLaser(d);
		g.placeLaser(0, 0, id);
		// Placing the device by id keeps that very LaserDevice object in Storage.
		assertSame(d, Storage.getLaser(id));
		assertTrue(w.breakBlockByPlayer(g.player, 0, 64, 0));
		aan drop = w.entities.stream().filter(e -> e instanceof fq).map(e -> ((fq)e).a).findFirst().get();
		assertEquals(id, drop.i());
		w.saveData();
		ady saved = w.savedTags.get("LaserMod data");
		Storage.removeLaser(id);
		Storage.removeLaser(id);
		// Two removals are needed before the id reads as null.
		assertNull(Storage.getLaser(id));
		// Another world with the same saved data loads the device back.
		Game other = new Game();
		other.world.savedTags.put("LaserMod data", saved);
		// Putting the saved tag into the other world's savedTags is enough for getLaser to return
		// an equal device again.
		assertEquals(d, Storage.getLaser(id));
		other.hold(drop);
		assertTrue(Game.mc.rightClick(3, 63, 0, 1));
		// Using the dropped stack places a device equal to d. After that a single removal clears
		// the id.
		assertEquals(d, ((Laser)other.world.b(3, 64, 0)).laser);
		assertNotNull(Storage.getLaser(id));
		Storage.removeLaser(id);
		assertNull(Storage.getLaser(id));
	}

	@Test
	public void storageCountsAreSavedAndStayWithTheirWorld()
	{
		int id = device(Color.VIOLET, 1, 0, false);
		w.saveData();
		// createLaser on a device Storage already holds returns the existing id instead of a new
		// one.
		assertEquals(id, Storage.createLaser(Storage.getLaser(id)));
		w.saveData();
		// The world loaded from that save holds both references.
		new Game().world.savedTags.putAll(w.savedTags);
		Storage.removeLaser(id);
		assertNotNull(Storage.getLaser(id));
		// A new world has none of them.
		new Game();
		assertNull(Storage.getLaser(id));
	}

	@Test
	public void tagsReadBackIntoEqualState()
	{
		Laser l = g.on(0, device(Color.CYAN, 2, 3, true));
		g.ticks(2);
		TileDisplay d = new TileDisplay();
		d.state = true;
		d.connect = 5;
		d.face = 2;
		d.color = Color.YELLOW;
		kw moving = ((BlockLaserBlock)pb.m[LASER]).save(w, 0, 64, 0);
		// The laser, the beam cell at 0,64,3, a display and the saved moving data each fill a
		// fresh tag through b and are rebuilt by kw.createAndLoad. Each copy must be of the same
		// class and fill an equal tag.
		for(kw t : new kw[] {l, w.b(0, 64, 3), d, moving})
		{
			ady tag = new ady(), again = new ady();
			t.b(tag);
			kw back = kw.createAndLoad(tag);
			assertSame(t.getClass(), back.getClass());
			back.b(again);
			assertEquals(tag, again);
		}
		// Saving the block's moving data leaves the laser's beam on.
		assertTrue(l.beams[3].getState());
	}

	@Test
	public void lasersMoveUnlessALensSitsOnABeam()
	{
		BlockLaserBlock b = (BlockLaserBlock)pb.m[LASER];
		Laser l = g.on(0, 0);
		g.hold(new Lens(pb.t.bO, 0, (byte)0, (byte)0, Color.WHITE, true, false).createItem());
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		// An advanced lens on face 3 makes the device not mobile.
		assertFalse(b.mobile(w, 0, 64, 0));
		// An advanced lens does not hide the beam; an invisible one does.
		assertFalse(l.beams[3].getInvisible() || l.beams[3].getProperties(w, 0, 64, 1).invisible);
		g.hold(new Lens(pb.t.bO, 0, (byte)0, (byte)0, Color.WHITE, false, true).createItem());
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		assertTrue(l.beams[3].getInvisible() && l.beams[3].getProperties(w, 0, 64, 1).invisible);
		g.player.sneaking = true;
		// A sneaking right-click on face 3 makes the device mobile again.
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		assertTrue(b.mobile(w, 0, 64, 0));
		// The device is moved by saving its data, clearing the old cell, placing LASER at 4,64,0
		// and restoring the data there. Powered from 5,64,0, the device beams along x 4, and
		// nothing is left at x 0.
		kw data = b.save(w, 0, 64, 0);
		w.d(0, 64, 0, 0);
		w.d(4, 64, 0, LASER);
		b.restore(w, 4, 64, 0, data);
		w.g(5, 64, 0, pb.aQ.bO);
		g.ticks(3);
		assertEquals("...........", row(0));
		assertEquals("BBBBBBBBBB.", row(4));
	}
}
