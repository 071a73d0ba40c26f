/*
 * Tests for the lens bench: when its screen opens, how items in its slots build a lens, what
 * taking the lens uses up, what closing drops, and how a built lens on a laser's face changes the
 * beam. The helpers drive the screen through the shared Game client. open right-clicks the bench
 * and returns its screen, put clicks a slot with a stack on the mouse, and result, tooltip and
 * drops read back the outcome. Slot 0 and slots 37 to 41 take inputs, and slot 42 shows the lens.
 */
package ValviNia.Bench;

import static org.junit.Assert.*;

import ValviNia.Beam;
import ValviNia.Blocks.Laser;
import ValviNia.Color;
import ValviNia.EntityBeam;
import ValviNia.Game;
import ValviNia.ItemColoredLens;
import ValviNia.Lens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.aan;
import unnamed.fq;
import unnamed.gb;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.pb;
import unnamed.yr;
import unnamed.yu;

public class BenchTest
{
	Game g = new Game();

	GUIBench open()
	{
		// Each call closes any open screen and runs a tick before the click, so a bench screen
		// left from an earlier call is never returned; null means this click opened no bench
		// screen.
		g.world.d(0, 64, 0, mod_ValviNia.blockBench.bO);
		Game.mc.closeScreen();
		g.ticks(1);
		Game.mc.rightClick(0, 64, 0, 1);
		return Game.mc.currentScreen instanceof GUIBench ? (GUIBench)Game.mc.currentScreen : null;
	}

	// Clicks the middle of a slot of the open bench.
	void click(int slot, int button)
	{
		gb s = (gb)Game.mc.currentScreen;
		yu y = s.d.b(slot);
		Game.mc.click((s.q - 175) / 2 + y.d + 8, (s.r - 202) / 2 + y.e + 8, button);
	}

	// Puts the stack from the mouse into a slot; what the slot refused stays on the mouse.
	aan put(aan stack, int slot)
	{
		g.player.ap.b(stack);
		click(slot, 0);
		aan left = g.player.ap.k();
		g.player.ap.b(null);
		// The tests compare this by identity: getting the same object back means the slot took
		// none of it.
		return left;
	}

	Lens result(GUIBench gui)
	{
		return ItemColoredLens.getLensFromIS(gui.d.b(42).b());
	}

	// Draws a frame with the mouse over a slot; the strings drawn.
	List<String> tooltip(int slot)
	{
		gb s = (gb)Game.mc.currentScreen;
		yu y = s.d.b(slot);
		Game.mc.q.drawn.clear();
		Game.mc.frame((s.q - 175) / 2 + y.d + 8, (s.r - 202) / 2 + y.e + 8);
		return Game.mc.q.drawn;
	}

	List<aan> drops()
	{
		List<aan> l = new ArrayList<aan>();
		for(nn e : g.world.entities)
			if(e instanceof fq)
				l.add(((fq)e).a);
		return l;
	}

	@Test
	public void benchBuildsLensTakesInputsAndDropsTheRestOnClose()
	{
		GUIBench gui = open();
		assertNotNull(gui);
		aan stick = new aan(yr.D);
		assertSame(stick, put(stick, 0));
		assertSame(stick, put(stick, 37));
		assertSame(stick, put(stick, 38));
		// Slot 0 takes all three, yet with only slot 0 filled the output stays empty.
		assertNull(put(new aan(yr.o, 3), 0));
		assertNull(gui.d.b(42).b());
		assertNull(put(new aan(pb.M, 2), 37));
		assertNull(put(new aan(yr.aC), 38));
		assertNull(put(new aan(mod_ValviNia.itemRuby), 39));
		assertNull(put(new aan(pb.bd), 40));
		assertNull(put(new aan(yr.aW, 1, 1), 41));
		Lens lens = result(gui);
		assertEquals(yr.o.bQ, lens.frame);
		assertEquals(3, lens.power);
		assertEquals(10, lens.range);
		assertEquals(Color.RED, lens.color);
		assertEquals(pb.ai.bN << 8 | 1, gui.d.b(42).b().i());

		// Taking the lens uses one item from each input slot. Slot 0 goes from 3 to 2, slot 37
		// from 2 to 1, and the single items in 38 to 41 are gone, so the output falls back to a
		// plain white lens with the slot 0 frame.
		click(42, 0);
		assertEquals(lens, ItemColoredLens.getLensFromIS(g.player.ap.k()));
		assertEquals(2, gui.d.b(0).b().a);
		assertEquals(1, gui.d.b(37).b().a);
		for(int i = 38; i < 42; i++)
			assertNull(gui.d.b(i).b());
		assertEquals(new Lens(yr.o.bQ, 0, (byte)0, (byte)0, Color.WHITE, false, false), result(gui));
		click(1, 0);
		assertNull(g.player.ap.k());
		assertEquals(List.of("Iron red lens", "power +3", "range +10"), tooltip(1));

		Game.mc.closeScreen();
		// Closing drops what is left in the inputs, 2 of yr.o.bQ and 1 of pb.M.bO, while the lens
		// placed in slot 1 ends up in g.player.ap.a[9] instead of on the ground.
		assertEquals("[2x" + yr.o.bQ + "@0, 1x" + pb.M.bO + "@0]", drops().toString());
		assertEquals(lens, ItemColoredLens.getLensFromIS(g.player.ap.a[9]));
	}

	@Test
	public void otherModifiersCapPowerMixDyesAndMarkTheLens()
	{
		GUIBench gui = open();
		put(new aan(pb.M), 37);
		assertEquals(new Lens(0, 0, (byte)0, (byte)0, Color.WHITE, false, false), result(gui));
		aan dye = new aan(yr.aW, 1, 3);
		assertSame(dye, put(dye, 38));
		put(new aan(pb.ax), 38);
		put(new aan(yr.n), 39);
		put(new aan(pb.ax), 40);
		put(new aan(pb.v), 41);
		// With these four inputs the hover text expects power +8 and range -1, and the lens stays
		// white because no dye went in.
		assertEquals(List.of("White lens", "power +8", "range -1"), tooltip(42));

		gui = open();
		put(new aan(pb.M), 37);
		put(new aan(yr.bn), 38);
		put(new aan(yr.bw), 39);
		// Dyes of damage 2 and 12 together must give cyan, and the two other items between them
		// must set both the special and the invisible flags.
		put(new aan(yr.aW, 1, 2), 40);
		put(new aan(yr.aW, 1, 12), 41);
		assertEquals(List.of("Cyan lens", "advanced", "invisible"), tooltip(42));
		Lens lens = result(gui);
		assertEquals(Color.CYAN, lens.color);
		assertTrue(lens.special && lens.invisible);
	}

	@Test
	public void benchOpensOnlyUncoveredAndNotWhileSneaking()
	{
		g.player.sneaking = true;
		assertNull(open());
		g.player.sneaking = false;
		g.world.d(0, 65, 0, pb.t.bO);
		assertNull(open());
		g.world.d(0, 65, 0, pb.aQ.bO);
		assertNotNull(open());
		g.world.d(0, 65, 0, pb.t.bO);
		mod_ValviNia.alternateBenchActivate = true;
		assertNotNull(open());
	}

	aan lens(int frame, int range, int power, Color c)
	{
		// Range comes before power in the Lens constructor, and the byte casts keep a negative
		// range such as -3.
		return new Lens(frame, 0, (byte)range, (byte)power, c, false, false).createItem();
	}

	@Test
	public void lensOnBeamFiltersAndReshapesItAndSneakClickTakesLensesOff()
	{
		Laser laser = g.on(0, 0);
		g.ticks(20);
		Beam beam = laser.beams[3];
		assertTrue(g.world.b(0, 64, 10) instanceof EntityBeam);

		g.hold(lens(0, 0, 0, Color.RED));
		// A lens with frame 0 is refused. A framed lens is refused on side 2 but taken on side 3,
		// the laser's front, and leaves the hand.
		assertFalse(Game.mc.rightClick(0, 64, 0, 3));
		g.hold(lens(pb.ai.bO, -3, 2, Color.RED));
		assertFalse(Game.mc.rightClick(0, 64, 0, 2));
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		assertNull(g.player.av());
		g.ticks(20);
		assertEquals(Color.RED, beam.getColor());
		assertEquals(3, beam.getPower());
		// The lens's range of -3 ends the beam at z 7 instead of 10, and the beam takes its red
		// and reports power 3.
		assertTrue(g.world.b(0, 64, 7) instanceof EntityBeam);
		assertFalse(g.world.b(0, 64, 8) instanceof EntityBeam);

		g.world.B().setGameType(1);
		g.hold(lens(pb.ah.bO, 0, 0, Color.GREEN));
		assertTrue(Game.mc.rightClick(0, 64, 0, 3));
		assertNotNull(g.player.av());
		g.ticks(20);
		assertEquals(Color.GREEN, beam.getColor());
		assertEquals(List.of(lens(pb.ai.bO, -3, 2, Color.RED).o()), drops().stream().map(aan::o).toList());

		g.player.sneaking = true;
		assertTrue(Game.mc.rightClick(0, 64, 0, 1));
		assertNull(beam.lens);
		assertEquals(Color.GREEN, ItemColoredLens.getLensFromIS(drops().get(1)).color);
		// Picked up, since a dropped item in the start cell stops a white beam.
		g.world.entities.clear();
		g.ticks(20);
		assertEquals(Color.WHITE, beam.getColor());
		assertTrue(g.world.b(0, 64, 10) instanceof EntityBeam);
	}
}
