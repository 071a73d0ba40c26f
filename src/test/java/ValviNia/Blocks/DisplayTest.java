/*
 * Tests for the display block in both item damages, 0 for tubes and 1 for panels. They cover where
 * each can be placed, how beams through them set colour and light, that a vertical beam is
 * ignored, what drops when support goes, and what disabling the block in the config removes. use
 * right-clicks a face with a display item, and assertDisplay checks the cell's id and metadata
 * along with the tile's face and connect values.
 */
package ValviNia.Blocks;

import static org.junit.Assert.*;

import ValviNia.Color;
import ValviNia.EntityBeam;
import ValviNia.Game;
import ValviNia.Lens;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.fq;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.pb;
import unnamed.yr;

public class DisplayTest
{
	Game g = new Game();
	int id = mod_ValviNia.blockDisplay.bO;

	// Uses a display item of that damage on the face of x,y,z.
	boolean use(int damage, int x, int y, int z, int side)
	{
		g.hold(new aan(mod_ValviNia.blockDisplay, 1, damage));
		return g.mc.rightClick(x, y, z, side);
	}

	TileDisplay tile(int x, int y, int z)
	{
		return (TileDisplay)g.world.b(x, y, z);
	}

	void assertDisplay(int x, int y, int z, int meta, int face, int connect)
	{
		assertEquals(id, g.world.a(x, y, z));
		assertEquals(meta, g.world.e(x, y, z));
		assertEquals(face, tile(x, y, z).face);
		assertEquals(connect, tile(x, y, z).connect);
	}

	void lens(int x, int z, int side, Color c)
	{
		g.hold(new Lens(pb.t.bN, 0, (byte)0, (byte)0, c, false, false).createItem());
		assertTrue(g.mc.rightClick(x, 64, z, side));
	}

	@Test
	public void placing()
	{
		g.player.setPosition(5.5, 65.62, 5.5);
		assertTrue(use(0, 0, 63, 0, 1));
		assertDisplay(0, 64, 0, 0, 0, 0);
		assertEquals("step.stone", g.world.sounds.get(0));
		assertNull(g.player.av());
		assertTrue(use(0, 0, 64, 0, 1));
		assertEquals(id, g.world.a(0, 65, 0));

		// Tube: no support, y 127; panel: a tube's top, stone.
		assertFalse(use(0, 8, 63, 0, 5));
		g.world.d(0, 126, 0, pb.t.bO);
		use(0, 0, 126, 0, 1);
		assertFalse(use(1, 0, 65, 0, 1));
		assertFalse(use(1, 2, 63, 2, 1));
		// The sum checks that all four refused placements left their cells empty: past the floor's
		// edge, at y 127, on a tube's top and on the bare floor.
		assertEquals(0, g.world.a(9, 63, 0) + g.world.a(0, 127, 0) + g.world.a(0, 66, 0) + g.world.a(2, 64, 2));

		assertTrue(use(1, 0, 64, 0, 5));
		assertDisplay(1, 64, 0, 1, 5, 4);
		// A tube on a panel.
		assertFalse(use(0, 1, 64, 0, 1));
		assertEquals(0, g.world.a(1, 65, 0));
		assertTrue(use(1, 1, 64, 0, 3));
		// A panel put on a panel copies its face 5, while its connect value follows the side
		// clicked: side 5 gave 4 above and side 3 gives 2 here.
		assertDisplay(1, 64, 1, 1, 5, 2);
		// Clicking a panel's face: yaw 0 re-picks side 2, yaw 90 the face's axis again.
		assertTrue(use(1, 1, 64, 0, 5));
		assertDisplay(1, 64, -1, 1, 5, 3);
		g.player.u = 90;
		assertFalse(use(1, 1, 64, -1, 4));
		assertEquals(0, g.world.a(0, 64, -1) + g.world.a(2, 64, -1) + g.world.a(1, 64, -2));
		// Close by and well above: the top.
		g.player.setPosition(1.5, 70, 1.5);
		assertTrue(use(1, 1, 64, 1, 4));
		assertDisplay(1, 65, 1, 1, 5, 0);

		// Inside the player.
		g.player.setPosition(1.3, 66.62, 0.5);
		assertFalse(use(1, 0, 65, 0, 5));
		assertEquals(0, g.world.a(1, 65, 0));
	}

	@Test
	public void beamsColourTubeAndPanels()
	{
		g.player.setPosition(5.5, 65.62, 5.5);
		use(0, 0, 63, 0, 1);
		use(1, 0, 64, 0, 5);
		use(1, 1, 64, 0, 3);
		g.placeLaser(0, -4, 0);
		lens(0, -4, 3, Color.RED);
		// Placed from x 2.5, this laser's front faces +x, so with a green lens on side 5 its beam
		// runs along z 0 through the tube and the panel at 1,64,0.
		g.placeLaser(-4, 0, 0, 2.5, 64, 0.5);
		lens(-4, 0, 5, Color.GREEN);
		g.world.d(1, 64, -4, pb.aQ.bO);
		g.world.d(-4, 64, -1, pb.aQ.bO);
		g.ticks(20);
		for(int x = 0; x < 2; x++)
		{
			assertTrue(tile(x, 64, x).state);
			// The tube holds both beams, and the panel at 1,64,1 shows the same red and green mix.
			assertEquals(Color.YELLOW, tile(x, 64, x).color);
		}
		assertEquals(2, tile(0, 64, 0).beams.size());
		// With panelsGiveLight off, the lit panel adds no light; once it is switched on below, the
		// same panel gives level 2.
		assertEquals(0, g.world.getBlockLightValue(1, 64, 1));

		mod_ValviNia.panelsGiveLight = true;
		g.world.g(1, 64, -4, 0);
		g.ticks(20);
		assertEquals(Color.GREEN, tile(1, 64, 1).color);
		assertEquals(2, g.world.getBlockLightValue(1, 64, 1));
		g.world.g(-4, 64, -1, 0);
		g.ticks(20);
		mod_ValviNia.panelsGiveLight = false;
		for(int x = 0; x < 2; x++)
			assertFalse(tile(x, 64, x).state);
		assertEquals(Color.BLACK, tile(1, 64, 1).color);
		assertEquals(0, g.world.getBlockLightValue(1, 64, 1));
	}

	@Test
	public void verticalBeamDoesNotCount()
	{
		// Placed from straight above, the laser fires up through 0,65,0 into the tube at 0,66,0,
		// which records no beam and stays off.
		g.placeLaser(0, 0, 0, 0.5, 80, 0.5);
		g.world.d(0, 66, 0, id);
		g.world.d(1, 64, 0, pb.aQ.bO);
		g.ticks(20);
		assertTrue(g.world.b(0, 65, 0) instanceof EntityBeam);
		assertFalse(tile(0, 66, 0).state);
		assertTrue(tile(0, 66, 0).beams.isEmpty());
	}

	@Test
	public void unsupportedDrop()
	{
		g.player.setPosition(5.5, 65.62, 5.5);
		use(0, 0, 63, 0, 1);
		use(0, 0, 64, 0, 1);
		use(1, 0, 64, 0, 5);
		use(1, 1, 64, 0, 3);
		g.world.g(0, 63, 0, 0);
		List<Integer> drops = new ArrayList<Integer>();
		for(nn e : g.world.entities)
		{
			assertEquals(id, ((fq)e).a.c);
			drops.add(((fq)e).a.i());
		}
		// Sorting makes the check ignore drop order: two tubes of damage 0 and two panels of
		// damage 1.
		Collections.sort(drops);
		assertEquals(List.of(0, 0, 1, 1), drops);
		assertEquals(0, g.world.a(0, 64, 0) + g.world.a(0, 65, 0) + g.world.a(1, 64, 0) + g.world.a(1, 64, 1));
	}

	@Test
	public void disabled() throws Exception
	{
		String cfg = Files.readString(Game.configFile().toPath());
		// The mod loads again from the edited config text, and the finally block reloads the
		// original text so later tests get the block back.
		Game.reload(cfg.replace("\"Disable display block\" = false", "\"Disable display block\" = true"));
		try
		{
			// id was read before the reload, so these check that pb.m and yr.d hold nothing at
			// that id and that the name key has no translation.
			assertNull(pb.m[id]);
			assertNull(yr.d[id]);
			assertEquals("Display tube.name", ModLoader.translate("Display tube.name"));
			// The recipes with the itemRuby and yr.aT centres now craft nothing, while the
			// itemRuby recipe still works and a laser still sends its beam.
			assertNull(Game.craft("III G#G III", 'I', yr.o, 'G', pb.M, '#', mod_ValviNia.itemRuby));
			assertNull(Game.craft(" G G#G G ", 'G', pb.M, '#', yr.aT));
			assertEquals(mod_ValviNia.itemRuby.bQ, Game.craft(" R R#R R ", 'R', yr.aC, '#', pb.M).c);
			g.on(0, 0);
			g.ticks(20);
			assertTrue(g.world.b(0, 64, 3) instanceof EntityBeam);
		}
		finally
		{
			Game.reload(cfg);
		}
	}
}
