/*
 * Tests the drill, the handheld sensor and the device editor through a Game. World blocks are
 * clicked with rightClick, and editor slots are clicked at screen coordinates. Helpers power a
 * laser at 0,64,0, open the editor with the drill, and click side slots with a stack on the mouse.
 * Other helpers render frames, whose recorded Tessellator vertices show which way the preview
 * faces. Tests change the static disableSensorVidget and rotateMode, and restore() puts them back
 * and closes any screen after each test. Sensor results are read from the BeamSensor's text lines
 * as "text/color" pairs, or from the text drawn on screen and from chat.
 */
package ValviNia.Tools;

import static org.junit.Assert.*;

import ValviNia.Blocks.Laser;
import ValviNia.Color;
import ValviNia.Game;
import ValviNia.LaserDevice;
import ValviNia.LaserGui.GuiLaser;
import ValviNia.Lens;
import ValviNia.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import unnamed.RenderItem;
import unnamed.Tessellator;
import unnamed.aan;
import unnamed.gb;
import unnamed.mod_ValviNia;
import unnamed.pb;

public class ToolsTest
{
	// The editor's corner on the 427x240 scaled screen.
	static final int GX = 125, GY = 29;
	// Side slot positions in the editor.
	static final int[][] SLOT = {{17, 43}, {17, 79}, {62, 43}, {62, 79}, {44, 61}, {80, 61}};
	Game g = new Game();

	@After
	public void restore()
	{
		// These settings are static, so without this reset they would carry over into the next
		// test.
		mod_ValviNia.disableSensorVidget = false;
		mod_ValviNia.rotateMode = 0;
		g.mc.closeScreen();
	}

	// A powered laser at 0,64,0 with that device, its beam along +z.
	Laser laser(int damage)
	{
		// The device with that storage id is placed at 0,64,0, and twenty ticks pass before it is
		// returned.
		Laser laser = g.on(0, damage);
		g.ticks(20);
		return laser;
	}

	GuiLaser drill(int x, int y, int z)
	{
		g.hold(new aan(mod_ValviNia.itemDrill));
		// The click on face 1 must succeed. The cast fails if the screen it opens is not the
		// editor.
		assertTrue(g.mc.rightClick(x, y, z, 1));
		return (GuiLaser)g.mc.currentScreen;
	}

	// Clicks a side slot of the editor with that stack held by the mouse.
	void put(int slot, aan held)
	{
		g.player.ap.b(held);
		// The offset of 4 puts the click inside the slot rather than on its corner. Button 0 is
		// used.
		g.mc.click(GX + SLOT[slot][0] + 4, GY + SLOT[slot][1] + 4, 0);
	}

	// Frames with the mouse over a side slot, far enough apart for a turn to end.
	void frame(int slot) throws Exception
	{
		g.mc.frame(GX + SLOT[slot][0] + 4, GY + SLOT[slot][1] + 4);
		Thread.sleep(350);
		// Clearing between the two frames leaves only the second frame's vertices for front() to
		// inspect.
		Tessellator.reset();
		g.mc.frame(GX + SLOT[slot][0] + 4, GY + SLOT[slot][1] + 4);
	}

	// The plane of the preview's front output face (white lens cell 7 of the sprite sheet).
	static String front()
	{
		// Keeps only vertices drawn from the mod's sprite sheet, then walks them four at a time,
		// one quad each.
		List<Tessellator.Vertex> l = Tessellator.instance.vertices.stream().filter(v -> v.texture.equals("/ValviNia/sprites.png")).collect(Collectors.toList());
		// A quad whose first u is 7/16 is the face wanted. The axis on which all four corners
		// share one value gives its plane; for example, four corners at z = 1 give "z1". Returns
		// null when no such quad was drawn.
		for(int i = 0; i < l.size(); i += 4)
			if(Math.abs(l.get(i).u - 7 / 16.0) < 1e-4)
				for(int a = 0; a < 3; a++)
				{
					double[] c = new double[4];
					for(int k = 0; k < 4; k++)
						c[k] = new double[] {l.get(i + k).x, l.get(i + k).y, l.get(i + k).z}[a];
					if(c[0] == c[1] && c[1] == c[2] && c[2] == c[3])
						return "xyz".charAt(a) + "" + Math.round(c[0]);
				}
		return null;
	}

	List<String> read()
	{
		List<String> l = new ArrayList<String>();
		// Each line becomes its text, a slash, and its color name, for example "Emitting:/black".
		for(MeasuredTextLine t : ((BeamSensor)mod_ValviNia.itemSensor).text)
			l.add(t.text + "/" + t.color.getName());
		return l;
	}

	@Test
	public void drillTurnsBlockIntoBlankDeviceAndOpensEditor()
	{
		// There are three rubies in slot 7. The first drill use costs one and turns the block at
		// 0,63,0 into a type 0 device whose material is pb.t's id. Drilling that device again
		// opens the editor and costs nothing.
		g.player.ap.a[7] = new aan(mod_ValviNia.itemRuby, 3);
		assertNotNull(drill(0, 63, 0));
		assertEquals(2, g.player.ap.a[7].a);
		Laser laser = (Laser)g.world.b(0, 63, 0);
		assertEquals(pb.t.bO, laser.laser.material);
		assertEquals(0, Laser.getType(laser.laser));
		g.mc.closeScreen();
		assertNotNull(drill(0, 63, 0));
		assertEquals(2, g.player.ap.a[7].a);
	}

	@Test
	public void drillFailsWithoutRubyOrOnOtherBlock()
	{
		g.hold(new aan(mod_ValviNia.itemDrill));
		// The first click fails with no ruby held anywhere. The second fails on a pb.v block even
		// with a ruby. Neither block changes, the ruby count stays 1, and no screen opens.
		assertFalse(g.mc.rightClick(0, 63, 0, 1));
		g.player.ap.a[7] = new aan(mod_ValviNia.itemRuby, 1);
		g.world.d(1, 63, 0, pb.v.bO);
		assertFalse(g.mc.rightClick(1, 63, 0, 1));
		assertEquals(pb.t.bO, g.world.a(0, 63, 0));
		assertEquals(pb.v.bO, g.world.a(1, 63, 0));
		assertEquals(1, g.player.ap.a[7].a);
		assertNull(g.mc.currentScreen);
	}

	@Test
	public void sensorReadsDevicesAndBeamsIntoPanel()
	{
		LaserDevice dev = new LaserDevice();
		// Output 3 is an advanced, invisible red lens.
		dev.outputs[3] = new Lens(0, 0, (byte)2, (byte)3, Color.RED, true, true);
		laser(Storage.createLaser(dev));
		g.placeLaser(0, 5, 1);
		g.ticks(20);
		g.hold(new aan(mod_ValviNia.itemSensor));
		// Nothing has been measured yet, so the held sensor draws only its placeholder line.
		g.mc.q.drawn.clear();
		g.ticks(1);
		assertEquals("[Awaiting for input...]", g.mc.q.drawn.toString());
		assertTrue(g.mc.rightClick(0, 64, 0, 1));
		assertEquals("[Emitting:/black, power: 4, range: 12, advanced, invisible/red]", read().toString());
		// on a beam cell, and on the floor under it
		assertTrue(g.mc.rightClick(0, 64, 3, 1));
		// The range read along the beam falls from 12 at the device to 10 at z 3 and 8 at the
		// sensor at z 5. The power stays 4.
		assertEquals("[power: 4, range: 10, advanced, invisible/red]", read().toString());
		assertTrue(g.mc.rightClick(0, 63, 3, 1));
		assertEquals("[power: 4, range: 10, advanced, invisible/red]", read().toString());
		assertTrue(g.mc.rightClick(0, 64, 5, 1));
		String sensor = "[Receiving:/black, power: 4, range: 8/red, Providing current./black]";
		assertEquals(sensor, read().toString());
		// a failed reading keeps the last one
		assertFalse(g.mc.rightClick(0, 63, -3, 1));
		assertEquals(sensor, read().toString());
		// The panel drawn on the next tick shows the stored reading without colors. The red beam
		// color appears among the vertices, and nothing goes to chat.
		g.mc.q.drawn.clear();
		Tessellator.reset();
		g.ticks(1);
		assertEquals("[Receiving:, power: 4, range: 8, Providing current.]", g.mc.q.drawn.toString());
		assertTrue(Tessellator.instance.vertices.stream().anyMatch(v -> v.color == Color.RED.toRGB()));
		assertTrue(g.mc.w.chat.isEmpty());
	}

	@Test
	public void sensorReadsIntoChatWhenVidgetDisabled()
	{
		laser(0);
		// With the vidget disabled, each reading goes to chat as lines of text, and no panel is
		// drawn on the next tick.
		mod_ValviNia.disableSensorVidget = true;
		g.hold(new aan(mod_ValviNia.itemSensor));
		assertTrue(g.mc.rightClick(0, 64, 0, 1));
		assertTrue(g.mc.rightClick(0, 63, 3, 1));
		assertEquals("[Measuring stats of laser device:, --Receiving:, ----none., --Emitting:, ----white; power = 1; range = 10., "
				+ "Measured white beam: power = 1; range = 8.]", g.mc.w.chat.toString());
		g.mc.q.drawn.clear();
		g.ticks(1);
		assertTrue(g.mc.q.drawn.isEmpty());
	}

	@Test
	public void editorEditsSidesAndRebuildsBeams() throws Exception
	{
		Laser laser = laser(0);
		GuiLaser gui = drill(0, 64, 0);
		assertEquals(mod_ValviNia.itemLens.bQ, gui.d.b(0).b().c);
		Tessellator.reset();
		g.mc.frame(0, 0);
		// The untouched preview faces z1 and draws 24 terrain vertices.
		assertEquals("z1", front());
		assertEquals(24, Tessellator.instance.vertices.stream().filter(v -> v.texture.equals("/terrain.png")).count());
		// the Reflector caption hints glass in the other five slots
		for(int i = 0; i < 2; i++)
			g.mc.frame(GX + 120, GY + 19 + 13 * 2 + 3);
		// The click lands on caption row 2: rows sit 13 pixels apart starting 19 below the corner,
		// plus 3 to land inside the row. It is hovered for two frames first.
		g.mc.click(GX + 120, GY + 19 + 13 * 2 + 3, 0);
		// Icons from earlier frames are dropped, so the count covers a single frame.
		gb.a.icons.clear();
		g.mc.frame(0, 0);
		int hints = 0;
		for(RenderItem.Icon i : gb.a.icons)
			if(i.id == pb.M.bO && i.icon == pb.M.bN)
				hints++;
		assertEquals(5, hints);
		// Placing a stack of five into slot 1 takes one, leaving four on the mouse.
		put(1, new aan(pb.M, 5));
		assertEquals(4, g.player.ap.k().a);
		put(4, new Lens(pb.ai.bO, 0, (byte)0, (byte)0, Color.RED, false, false).createItem());
		put(4, new aan(mod_ValviNia.itemRuby));
		// After a pb.ai lens is put in slot 4 and that slot is then clicked with a ruby, slot 4 is
		// empty.
		assertNull(gui.d.b(4).b());
		put(4, new Lens(0, 0, (byte)0, (byte)0, Color.RED, false, false).createItem());
		// Clicking slot 0 with an empty mouse picks up its lens.
		put(0, null);
		assertNotNull(g.player.ap.k());
		g.mc.frame(0, 0);
		// Closing the editor applies the edits. Glass in slot 1 shows as inputs[2], emptying slot
		// 0 removes outputs[3], and the red lens in slot 4 gives a red beam on side 4. The old
		// beam cell at 0,64,2 is 0 after twenty ticks.
		g.mc.closeScreen();
		assertTrue(laser.laser.inputs[2]);
		assertNull(laser.laser.outputs[3]);
		g.ticks(20);
		assertEquals(0, g.world.a(0, 64, 2));
		assertEquals(Color.RED, laser.beams[4].getColor());
	}

	@Test
	public void editorTurnsPreviewByRotateMode() throws Exception
	{
		laser(0);
		drill(0, 64, 0);
		// In mode 0, hovering slot 1 turns the preview to z-1.
		frame(1);
		assertEquals("z-1", front());
		mod_ValviNia.rotateMode = 1;
		// In mode 1, hovering slot 2 does nothing until a middle click (button 2), which turns the
		// preview to y-1.
		frame(2);
		assertEquals("z-1", front());
		g.mc.click(GX + SLOT[2][0] + 4, GY + SLOT[2][1] + 4, 2);
		frame(2);
		assertEquals("y-1", front());
		mod_ValviNia.rotateMode = 2;
		// In mode 2, changing slot 3's contents turns the preview. The frames hover slot 5 only to
		// give the turn time to end.
		put(3, new aan(pb.M));
		frame(5);
		assertEquals("y1", front());
	}
}
