/*
 * Checks the sounds the mod plays by running a Game through ticks and clicks, then reading the
 * sources recorded in snd.played. clear() runs before each test, so every test starts from an
 * empty record. A test places devices or holds tools, then compares the identifiers played, with
 * ".wav" removed, against names such as "laser.start". The class setup runs one tick first and
 * copies the TMI hidden list, so the last test can check that later ticks leave that list
 * unchanged. Tests that switch a device on with torch() switch it off again before they end.
 */
package ValviNia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import paulscode.sound.SoundSystem;

import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.sd;

public class SoundTest
{
	/**
	 * A copy of the TMI hidden list, taken right after the first tick. The new ArrayList keeps
	 * later changes to the live list out of it.
	 */
	static List<Integer> hiddenAfterFirstTick;
	Game g = new Game();
	/**
	 * Read through played(). clear() empties it before each test, so a test sees only the sources
	 * started since the test began.
	 */
	SoundSystem snd = sd.a;

	// The first in-game tick, which also loads the sound mapping.
	@BeforeClass
	public static void firstTick() throws Exception
	{
		// This tick runs on its own Game, before the Game of any test instance exists.
		new Game().ticks(1);
		hiddenAfterFirstTick = new ArrayList<Integer>(tmi("hidden"));
	}

	/**
	 * Reads a public static field of the TMIItemInfo class by reflection. get(null) works only for
	 * a static field. A missing class or field throws, which fails the caller.
	 */
	static List tmi(String field) throws Exception
	{
		return (List)Class.forName("TMIItemInfo").getField(field).get(null);
	}

	@Before
	public void clear()
	{
		snd.clear();
	}

	// Files played, in order.
	List<String> played()
	{
		List<String> l = new ArrayList<String>();
		// Keeps the order of snd.played and strips ".wav", so assertions can use bare names like
		// "sensor.end".
		for(SoundSystem.Source s : snd.played)
			l.add(s.identifier.replace(".wav", ""));
		return l;
	}

	void torch(int z, boolean on)
	{
		// Puts pb.aQ's id at 0,64,z when on and 0 when off. The tests use z = -1, next to a laser
		// placed at 0,64,0.
		g.world.g(0, 64, z, on ? pb.aQ.bO : 0);
	}

	@Test
	public void devicesPlayStartConstantWhileOnAndEnd()
	{
		// Device types 0, 2 and 1 are placed at z 0, 3 and 6. The loop below calls them laser,
		// reflector and sensor.
		g.placeLaser(0, 0, 0);
		g.placeLaser(0, 3, 2);
		g.placeLaser(0, 6, 1);
		g.ticks(2);
		assertEquals(Arrays.asList(), played());
		torch(-1, true);
		g.ticks(10);
		List<String> on = played();
		for(String d : new String[] {"laser", "reflector", "sensor"})
		{
			// indexOf returns -1 for a missing name, so the first check also requires the start
			// sound to have played.
			assertTrue(d, on.indexOf(d + ".start") >= 0 && on.indexOf(d + ".start") < on.indexOf(d + ".constant"));
			assertFalse(d, on.contains(d + ".end"));
		}
		snd.clear();
		torch(-1, false);
		g.ticks(10);
		// Removing power plays exactly one end sound per device, in this order, and no other
		// sound.
		assertEquals(Arrays.asList("laser.end", "reflector.end", "sensor.end"), played());
	}

	@Test
	public void heldToolsPlayStartOnceAndEndWhenPutAway()
	{
		g.hold(new aan(mod_ValviNia.itemDrill));
		g.ticks(5);
		g.hold(new aan(mod_ValviNia.itemSensor));
		g.ticks(5);
		// While there is no player the sounds wait for it.
		Game.mc.h = null;
		g.ticks(1);
		Game.mc.h = g.player;
		// The player is back before hold(null), so the sounds that were waiting can play.
		g.hold(null);
		g.ticks(5);
		List<String> p = played();
		// Looping sounds are filtered out, so that only the order of the start and end sounds is
		// compared.
		p.removeIf(s -> s.endsWith(".constant") || s.endsWith(".random"));
		assertEquals(Arrays.asList("drill.start", "hand_sensor.start", "drill.end", "hand_sensor.end"), p);
	}

	@Test
	public void toolUsesPlayTheirOneShots()
	{
		g.placeLaser(0, 0, 0);
		g.world.d(2, 63, 0, pb.v.bO);
		g.hold(new aan(mod_ValviNia.itemDrill));
		g.player.ap.a[1] = new aan(mod_ValviNia.itemRuby);
		// Each true or false result below is matched, in order, by one sound in the final list.
		assertTrue(g.mc.rightClick(0, 64, 0, 1));
		assertTrue(g.mc.rightClick(1, 63, 0, 1));
		assertFalse(g.mc.rightClick(2, 63, 0, 1));
		assertFalse(g.mc.rightClick(3, 63, 0, 1));
		// A successful drill use opens the editor, so the editor is closed before the tool is
		// swapped.
		g.mc.closeScreen();
		g.hold(new aan(mod_ValviNia.itemSensor));
		assertTrue(g.mc.rightClick(0, 64, 0, 1));
		// This click is away from the laser at x 0 and its beam along z, so the result is
		// hand_sensor.fail.
		assertFalse(g.mc.rightClick(5, 63, 5, 1));
		assertEquals(Arrays.asList("drill.usedOnDevice", "drill.usedOnBlock", "drill.fail", "drill.fail",
				"hand_sensor.success", "hand_sensor.fail"), played());
	}

	@Test
	public void beamEffectFadesTenTicksAfterItLastHit()
	{
		g.placeLaser(0, 0, 0);
		// The player must be in the world for the beam to meet it at 0.5,65,4.5.
		g.world.a(g.player);
		g.player.setPosition(0.5, 65, 4.5);
		torch(-1, true);
		g.ticks(5);
		assertTrue(played().contains("beam.white.detects.start"));
		g.player.setPosition(5.5, 65, 4.5);
		// After the player steps out of the beam, eight ticks pass with no end sound, and the
		// ninth tick brings it.
		g.ticks(8);
		assertFalse(played().contains("beam.white.detects.end"));
		g.ticks(1);
		assertTrue(played().contains("beam.white.detects.end"));
		torch(-1, false);
	}

	// A red beam's one-shots: TNT it primes, fire it lights on a block too hard to dig.
	@Test
	public void redBeamPlaysTntAndFireOneShots()
	{
		g.placeLaser(0, 0, Game.device(Color.RED, 0, 0, false));
		g.world.d(0, 64, 3, pb.am.bO);
		g.world.d(0, 64, 5, pb.x.bO);
		torch(-1, true);
		g.ticks(10);
		assertTrue(played().contains("beam.red.activatesTNT"));
		assertTrue(played().contains("beam.red.startsFireOnBlock"));
		torch(-1, false);
	}

	@Test
	public void volumeFallsWithDistanceAndSoundCanBeTurnedOff()
	{
		g.placeLaser(0, 0, 0);
		g.player.setPosition(0, 64, 25);
		// With g.mc.A.b at 0.8 and the player 25 blocks away, the first sound's volume must be
		// 0.4, half of 0.8. It is read straight after torch(), with no tick in between.
		g.mc.A.b = 0.8F;
		torch(-1, true);
		assertEquals(0.4F, snd.played.get(0).volume, 1e-5);
		torch(-1, false);
		snd.clear();
		mod_ValviNia.enableSound = false;
		try
		{
			torch(-1, true);
			g.ticks(3);
			torch(-1, false);
			assertEquals(Arrays.asList(), played());
		} finally {
			mod_ValviNia.enableSound = true;
			g.mc.A.b = 1.0F;
		}
	}

	@Test
	public void firstTickHidesInnerItemsOnlyOnce() throws Exception
	{
		// After two more ticks the hidden list must still equal the first-tick copy, so no repeat
		// hiding adds entries. damageExceptions must hold exactly one pair: the laser block id
		// with 3.
		g.ticks(2);
		List<Integer> hidden = Arrays.asList(mod_ValviNia.itemLens.bQ, mod_ValviNia.blockLaserBeam.bO, mod_ValviNia.blockGlassBeam.bO);
		assertEquals(hidden, hiddenAfterFirstTick);
		assertEquals(hidden, tmi("hidden"));
		List<int[]> dmg = tmi("damageExceptions");
		assertEquals(1, dmg.size());
		assertArrayEquals(new int[] {mod_ValviNia.blockLaser.bO, 3}, dmg.get(0));
	}
}
