/*
 * Tests how laser devices, beam cells, the bench and the display are drawn in the world and as
 * items, judged from the vertices the tessellator records with their texture path, colour, alpha,
 * position and UV. render and item reset the tessellator, draw one cell or one item form, and copy
 * out the vertices. on, cells and span then filter and measure those vertices. restore puts back
 * the static settings some tests change.
 */
package ValviNia.Render;

import static org.junit.Assert.*;

import ValviNia.Beam;
import ValviNia.Blocks.Laser;
import ValviNia.Blocks.TileDisplay;
import ValviNia.Color;
import ValviNia.EntityBeam;
import ValviNia.Game;
import ValviNia.LaserDevice;
import ValviNia.Lens;
import ValviNia.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import unnamed.ModLoader;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.Tessellator.Vertex;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;

public class RenderTest
{
	static final String TERRAIN = "/terrain.png", SPRITES = "/ValviNia/sprites.png";
	Game g = new Game();
	xd world = g.world;

	@After
	public void restore()
	{
		LaserRender.scale = 1;
		LaserRender.yaw = LaserRender.pitch = 0;
		// At 100 the beam alpha is the operator's alpha times 3 - 100 / 100 * 2 = 1, so the beam
		// boxes below keep the operator's 80 unchanged.
		mod_ValviNia.beamTransparency = 100;
	}

	// A laser at 0,64,0 whose beam runs along +z, switched on by a torch beside it.
	Laser beam()
	{
		Laser laser = g.on(0, 0);
		g.ticks(20);
		assertTrue(world.b(0, 64, 3) instanceof EntityBeam);
		return laser;
	}

	List<Vertex> render(int x, int y, int z)
	{
		Tessellator.reset();
		RenderBlocks.renderWorld(world, x, y, z, x, y, z);
		return new ArrayList<Vertex>(Tessellator.instance.vertices);
	}

	static List<Vertex> on(List<Vertex> list, String texture)
	{
		return list.stream().filter(v -> v.texture.equals(texture)).collect(Collectors.toList());
	}

	// The sheet cell of each quad.
	static List<Integer> cells(List<Vertex> list)
	{
		// Each run of four vertices is one quad. Its smallest u and v times 16 give the sheet
		// column and row, and the cell is column + 16 * row, so u 7/16 with v 1/16 gives 23.
		List<Integer> cells = new ArrayList<Integer>();
		for(int i = 0; i < list.size(); i += 4)
		{
			double u = 1, v = 1;
			for(Vertex q : list.subList(i, i + 4))
			{
				u = Math.min(u, q.u);
				v = Math.min(v, q.v);
			}
			cells.add((int)Math.round(u * 16) + 16 * (int)Math.round(v * 16));
		}
		return cells;
	}

	static double span(List<Vertex> list, char axis)
	{
		double min = 1e9, max = -1e9;
		for(Vertex v : list)
		{
			double c = axis == 'x' ? v.x : axis == 'y' ? v.y : v.z;
			min = Math.min(min, c);
			max = Math.max(max, c);
		}
		return max - min;
	}

	@Test
	public void laserDrawsMaterialAndOverlayForItsSides()
	{
		LaserDevice device = new LaserDevice();
		device.inputs[2] = true;
		device.outputs[3] = new Lens();
		int custom = Storage.createLaser(device);
		g.placeLaser(0, 0, 0);
		g.placeLaser(3, 0, custom);

		List<Vertex> drawn = render(0, 64, 0);
		assertEquals(24, on(drawn, TERRAIN).size());
		List<Vertex> over = on(drawn, SPRITES);
		assertEquals(4, over.size());
		// Damage 0 overlays only its front face, at z 1, with sheet cell 7.
		assertEquals(List.of(7), cells(over));
		for(Vertex v : over)
			assertEquals(1.0, v.z, 1e-6);

		drawn = render(3, 64, 0);
		assertEquals(24, on(drawn, TERRAIN).size());
		List<Integer> overlay = cells(on(drawn, SPRITES));
		overlay.sort(null);
		assertEquals(List.of(9, 23), overlay);
	}

	@Test
	public void beamCellDrawsBeamByPowerAndLensAtStart()
	{
		world.d(0, 64, 4, pb.M.bO);
		Laser laser = beam();
		Beam beam = laser.beams[3];
		List<Vertex> box = render(0, 64, 3);
		assertEquals(24, box.size());
		for(Vertex v : box)
		{
			assertEquals(0xFFFFFF, v.color);
			assertEquals(80, v.alpha);
		}
		assertEquals(1.0, span(box, 'z'), 1e-6);
		// The box crosses the whole cell along z and lies thickness / 32 on each side of the
		// centre. The operator gives 0 here, so thickness is 1 and the width is 2 / 32 = 1/16.
		assertEquals(1 / 16.0, span(box, 'x'), 1e-6);

		List<Vertex> glass = render(0, 64, 4);
		assertEquals(24, glass.stream().filter(v -> v.alpha == 80).count());
		// The glass cell shows the beam box at alpha 80 and the glass quads at full alpha, all in
		// sheet cell pb.M.bN.
		assertEquals(List.of(pb.M.bN), cells(on(glass, TERRAIN).stream().filter(v -> v.alpha == 255).collect(Collectors.toList())).stream().distinct().collect(Collectors.toList()));

		beam.power = 9;
		// Power 9 gives a width of 4/16, which is thickness 4 and so an operator thickness of 3.
		assertEquals(4 / 16.0, span(render(0, 64, 3), 'x'), 1e-6);

		beam.invisible = true;
		assertTrue(render(0, 64, 3).isEmpty());
		beam.invisible = false;

		beam.lens = new Lens(pb.ai.bO, 0, (byte)0, (byte)0, Color.RED, false, false);
		List<Vertex> start = render(0, 64, 1);
		// The lens plate spans x 0.125 to 0.875, always 0.375 from the centre, while the red beam
		// box reaches at most 0.125 from it, so this filter keeps only the plate's six faces.
		List<Vertex> lens = on(start, TERRAIN).stream().filter(v -> v.color == 0xFF0000 && Math.abs(v.x - 0.5) > 0.25).collect(Collectors.toList());
		assertEquals(24, lens.size());
		assertEquals(List.of(pb.ai.bN), cells(lens).stream().distinct().collect(Collectors.toList()));
		assertEquals(0.125, span(lens, 'z'), 1e-6);
		// The plate lies from z 1 to 1.125, on the start cell's face toward the laser, so
		// renderLens took the odd-direction branch, which adds 0 to the cell's z.
		assertTrue(lens.stream().allMatch(v -> v.z <= 1.125 + 1e-6));
		assertTrue(render(0, 64, 3).stream().anyMatch(v -> v.color == 0xFF0000));
	}

	@Test
	public void opaqueBeamsTakeTheColourMultiplier()
	{
		beam();
		mod_ValviNia.beamTransparency = 0;
		int multiplier = mod_ValviNia.colorMultiplier;
		// Opaque beams take the colour multiplier instead of scaled alpha: with 128, white is
		// expected as 0x7F7F7F, and the old multiplier is put back before any assert can fail.
		mod_ValviNia.colorMultiplier = 128;
		List<Vertex> box = render(0, 64, 3);
		mod_ValviNia.colorMultiplier = multiplier;
		assertEquals(24, box.size());
		assertEquals(0x7F7F7F, box.get(0).color);
	}

	@Test
	public void benchDrawsBothPasses()
	{
		world.d(0, 64, 0, mod_ValviNia.blockBench.bO);
		List<Vertex> drawn = render(0, 64, 0);
		assertEquals(4, on(drawn, TERRAIN).size());
		assertEquals(20, on(drawn, SPRITES).size());
	}

	@Test
	public void displayDrawsCrystalBeamsAndPanel()
	{
		beam();
		world.b(0, 64, 5, mod_ValviNia.blockDisplay.bO, 0);
		g.ticks(20);
		TileDisplay tube = (TileDisplay)world.b(0, 64, 5);
		assertEquals(1, tube.beams.size());
		tube.color = Color.GREEN;
		List<Vertex> drawn = render(0, 64, 5);
		List<Vertex> crystal = on(drawn, SPRITES).stream().filter(v -> v.alpha == 192).collect(Collectors.toList());
		assertEquals(16, crystal.size());
		assertEquals(0x00FF00, crystal.get(0).color);
		List<Vertex> beam = drawn.stream().filter(v -> v.alpha == 80).collect(Collectors.toList());
		assertEquals(24, beam.size());
		// The tube draws four crystal quads at alpha 192 in its tile's colour, and its beam box
		// spans only 0.65 along z, not the whole cell.
		assertEquals(0.65, span(beam, 'z'), 1e-6);

		world.b(1, 64, 5, mod_ValviNia.blockDisplay.bO, 1);
		TileDisplay panel = (TileDisplay)world.b(1, 64, 5);
		panel.face = 5;
		drawn = render(1, 64, 5);
		assertEquals(24, drawn.size());
		assertEquals(0x808080, drawn.get(0).color);
		assertEquals(0.05, span(drawn, 'x'), 1e-6);
	}

	List<Vertex> item(pb block, int damage)
	{
		Tessellator.reset();
		new RenderBlocks().renderBlockAsItem(block, damage, 1.0F);
		assertFalse(Tessellator.instance.isDrawing());
		return new ArrayList<Vertex>(Tessellator.instance.vertices);
	}

	@Test
	public void inventoryForms()
	{
		List<Vertex> laser = item(mod_ValviNia.blockLaser, 0);
		assertEquals(24, on(laser, TERRAIN).size());
		List<Vertex> over = on(laser, SPRITES);
		assertEquals(List.of(7), cells(over));
		// The item cube is centred on the origin, so the front overlay sits at z 0.5.
		assertTrue(over.stream().allMatch(v -> Math.abs(v.z - 0.5) < 1e-6));
		assertEquals(24, on(item(mod_ValviNia.blockLaser, 1), SPRITES).size());
		// A device whose material is unset shows the default material.
		LaserDevice unset = new LaserDevice();
		unset.material = 0;
		assertEquals(24, on(item(mod_ValviNia.blockLaser, Storage.createLaser(unset)), TERRAIN).size());

		LaserRender.scale = 2;
		LaserRender.yaw = 90;
		over = on(item(mod_ValviNia.blockLaser, 0), SPRITES);
		// The centred front at z 0.5, turned 90 degrees about y, moves to x 0.5, and scale 2 then
		// puts it at x 1.
		assertTrue(over.stream().allMatch(v -> Math.abs(v.x - 1) < 1e-6));
		LaserRender.yaw = 0;
		LaserRender.pitch = 90;
		over = on(item(mod_ValviNia.blockLaser, 0), SPRITES);
		// Scale is still 2. A 90-degree turn about x sends +z to -y, so the front goes to y -0.5
		// and then to -1.
		assertTrue(over.stream().allMatch(v -> Math.abs(v.y + 1) < 1e-6));

		List<Vertex> bench = item(mod_ValviNia.blockBench, 0);
		assertEquals(4, on(bench, TERRAIN).size());
		assertEquals(20, on(bench, SPRITES).size());
		assertEquals(64, item(mod_ValviNia.blockDisplay, 0).size());
		// The lamp leaves the matrix as it found it.
		float[] before = new float[16], after = new float[16];
		GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, before);
		ModLoader.renderInvBlock(new RenderBlocks(), mod_ValviNia.blockDisplay, 0, mod_ValviNia.blockDisplay.d());
		GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, after);
		assertArrayEquals(before, after, 0f);
		assertEquals(24, on(item(mod_ValviNia.blockDisplay, 1), SPRITES).size());
	}
}
