package ValviNia.Render;

import ValviNia.Beam;
import ValviNia.BeamSegment;
import ValviNia.BlockBeam;
import ValviNia.EntityBeam;
import ValviNia.IBeamOperator;
import ValviNia.Lens;

import org.lwjgl.opengl.GL11;

import unnamed.pb;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.xd;
import unnamed.mod_ValviNia;

/**
 * Block renderer for beam cells: a flat coloured box along each lit axis, the lens that sits on a
 * beam's start cell, and the glass around a glass beam.
 */
public class BeamRender extends BlockRenderer
{
	// Light used by the beam boxes; the display renderer sets it before drawing its beams.
	static int brightness = 0xF00070;
	
	/**
	 * A failed cast below means the cell is not a beam cell, and then nothing is drawn.
	 */
	@Override
	public void renderWorld(RenderBlocks renderblocks, xd world, int x, int y, int z, pb block)
	{
		EntityBeam cell;
		try
		{
			cell = (EntityBeam)world.b(x, y, z);
		}
		catch(Exception e)
		{
			return;
		}
		if(cell == null)
			return;
		Tessellator tessellator = Tessellator.instance;
		
		// Glass around a glass beam is drawn once, in the opaque pass.
		if(BlockBeam.renderPass == 0 && BlockBeam.inGlass(world, x, y, z))
			renderblocks.renderBlock(block, x, y, z);
		
		// Set before both loops, since the beam boxes and the lens plates both read it.
		brightness = block.getBrightness(world, x, y, z);
		// Same rule as the display tube: opaque beams in pass 0, translucent ones in pass 1
		if(BlockBeam.renderPass == (mod_ValviNia.beamTransparency == 0 ? 0 : 1))
		{
			for(int axis = 0; axis < 3; axis++)
			{
				if(!cell.isOnAxis(axis))
					continue;
				// Beams running both ways along one axis share one box.
				Beam beam = visible(cell.get(axis << 1), x, y, z);
				if(beam == null)
					beam = visible(cell.get(axis << 1 | 1), x, y, z);
				if(beam != null)
					renderBeam(tessellator, world, beam, axis, x, y, z);
			}
		}
		
		if(BlockBeam.renderPass == (mod_ValviNia.lensTransparency == 0 ? 0 : 1))
		{
			// A beam whose lens sits in this cell gets its plate here, whatever axis it runs on.
			for(Object o : cell.beams)
			{
				Beam beam = (Beam)o;
				if(beam.hasLens(x, y, z))
					renderLens(tessellator, beam.lens, beam.getDirection(), x, y, z);
			}
		}
	}
	
	// Beam cells have no item form.
	@Override
	public void renderInventory(RenderBlocks renderer, pb block, int meta)
	{
	}
	
	private static Beam visible(Beam beam, int x, int y, int z)
	{
		// Null when the beam does not reach this cell or is invisible, so the caller can fall back
		// to the other direction.
		return beam != null && beam.hasBeamAt(x, y, z) && !beam.getInvisible() ? beam : null;
	}
	
	/**
	 * Draws the beam through the whole cell in its own untextured batch, leaving the tessellator
	 * drawing again. Axis 0 is y, 1 is z, 2 is x.
	 */
	private void renderBeam(Tessellator tessellator, xd world, Beam beam, int axis, int x, int y, int z)
	{
		BeamSegment segment = beam.getProperties(world, x, y, z);
		IBeamOperator operator = mod_ValviNia.beamOperators[beam.operator];
		RenderInfo info = new RenderInfo();
		info.color = beam.getColor().toRGB();
		info.power = beam.getPower();
		info.alpha = operator.alpha(segment);
		// The operator's thickness is 0 for the weakest beams, which still show one sixteenth wide.
		info.thickness = 1 + operator.thickness(segment);
		// Opaque beams keep the operator's alpha and take the colour multiplier. Translucent beams
		// keep their colour and scale alpha instead: transparency 100 gives x1, 50 gives x2, and
		// values near 0 give x3.
		if(mod_ValviNia.beamTransparency == 0)
			info.color = beam.getColor().multiply(mod_ValviNia.colorMultiplier);
		else
			info.alpha = (int)(info.alpha * (3 - mod_ValviNia.beamTransparency / 100f * 2));
		
		// Flush the caller's textured quads first, so the untextured beam does not end up in their
		// batch.
		tessellator.draw();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		if(axis == 0)
			renderBeamY(tessellator, info, x + 0.5f, y + 0.5f, z + 0.5f, -0.5f, 0.5f);
		else if(axis == 1)
			renderBeamZ(tessellator, info, x + 0.5f, y + 0.5f, z + 0.5f, -0.5f, 0.5f);
		else
			renderBeamX(tessellator, info, x + 0.5f, y + 0.5f, z + 0.5f, -0.5f, 0.5f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Restart so the caller can keep adding quads as if nothing had been flushed.
		tessellator.startDrawing(GL11.GL_QUADS);
	}
	
	/**
	 * A plate across the beam on the emitter's side of the start cell, with the frame's terrain
	 * texture tinted by the lens colour; it joins the caller's batch.
	 */
	private void renderLens(Tessellator tessellator, Lens lens, int direction, int x, int y, int z)
	{
		int texture = lens.getFrame() == 0 ? pb.M.bN : lens.getFrame();
		// The texture index picks a cell on a 16x16 sheet: the low four bits are the column and
		// the rest the row. For example, 35 gives u 3/16 and v 2/16.
		float u = (texture & 15) / 16f, v = (texture >> 4) / 16f;
		// Lens transparency follows the beam rule: 0 is opaque, 100 the most transparent.
		int alpha = 255;
		if(mod_ValviNia.lensTransparency != 0)
			alpha = (int)(80 * (3 - mod_ValviNia.lensTransparency / 100f * 2));
		
		float[] pos = {x, y, z};
		float[] a = {x + 0.125f, y + 0.125f, z + 0.125f};
		float[] b = {x + 0.875f, y + 0.875f, z + 0.875f};
		// Maps the beam's axis (0 y, 1 z, 2 x) to an index into pos (0 x, 1 y, 2 z). This is the
		// axis along which the plate is thin.
		int i = ((direction >> 1) + 1) % 3;
		// Odd directions put the plate in the cell's first eighth, even ones in its last. For
		// example, direction 3 in cell z=1 spans z 1 to 1.125.
		a[i] = pos[i] + ((direction & 1) == 1 ? 0 : 0.875f);
		b[i] = a[i] + 0.125f;
		
		tessellator.setColorRGBA_I(lens.color.toRGB(), alpha);
		tessellator.setBrightness(brightness);
		box(tessellator, a[0], a[1], a[2], b[0], b[1], b[2], u, v, u + 1 / 16f, v + 1 / 16f);
	}
	
	/**
	 * The beam box runs along the axis from c+a to c+b, is info.thickness sixteenths wide, and is
	 * drawn in a batch of its own in the info's colour and alpha.
	 */
	public static void renderBeamX(Tessellator tessellator, RenderInfo info, float cx, float cy, float cz, float a, float b)
	{
		// Half the width on each side: thickness 1 gives a box 1/16 wide, and thickness 4 gives
		// one 4/16 wide.
		float w = info.thickness / 32f;
		// The min and max let a and b come in either order.
		renderBox(tessellator, info, cx + Math.min(a, b), cy - w, cz - w, cx + Math.max(a, b), cy + w, cz + w);
	}
	
	static void renderBeamY(Tessellator tessellator, RenderInfo info, float cx, float cy, float cz, float a, float b)
	{
		float w = info.thickness / 32f;
		renderBox(tessellator, info, cx - w, cy + Math.min(a, b), cz - w, cx + w, cy + Math.max(a, b), cz + w);
	}
	
	public static void renderBeamZ(Tessellator tessellator, RenderInfo info, float cx, float cy, float cz, float a, float b)
	{
		float w = info.thickness / 32f;
		renderBox(tessellator, info, cx - w, cy - w, cz + Math.min(a, b), cx + w, cy + w, cz + Math.max(a, b));
	}
	
	private static void renderBox(Tessellator tessellator, RenderInfo info, float ax, float ay, float az, float bx, float by, float bz)
	{
		// Starts a batch of its own, so the tessellator must not be drawing when this is called.
		tessellator.startDrawing(GL11.GL_QUADS);
		tessellator.setColorRGBA_I(info.color, info.alpha);
		tessellator.setBrightness(brightness);
		box(tessellator, ax, ay, az, bx, by, bz, 0, 0, 0, 0);
		tessellator.draw();
	}
	
	// Six faces, counter-clockwise seen from outside, each spanning the UV rectangle
	private static void box(Tessellator t, float ax, float ay, float az, float bx, float by, float bz, float u0, float v0, float u1, float v1)
	{
		t.addVertexWithUV(ax, ay, bz, u0, v0);
		t.addVertexWithUV(ax, ay, az, u0, v1);
		t.addVertexWithUV(bx, ay, az, u1, v1);
		t.addVertexWithUV(bx, ay, bz, u1, v0);
		
		t.addVertexWithUV(ax, by, az, u0, v0);
		t.addVertexWithUV(ax, by, bz, u0, v1);
		t.addVertexWithUV(bx, by, bz, u1, v1);
		t.addVertexWithUV(bx, by, az, u1, v0);
		
		t.addVertexWithUV(bx, by, az, u0, v0);
		t.addVertexWithUV(bx, ay, az, u0, v1);
		t.addVertexWithUV(ax, ay, az, u1, v1);
		t.addVertexWithUV(ax, by, az, u1, v0);
		
		t.addVertexWithUV(ax, by, bz, u0, v0);
		t.addVertexWithUV(ax, ay, bz, u0, v1);
		t.addVertexWithUV(bx, ay, bz, u1, v1);
		t.addVertexWithUV(bx, by, bz, u1, v0);
		
		t.addVertexWithUV(ax, by, az, u0, v0);
		t.addVertexWithUV(ax, ay, az, u0, v1);
		t.addVertexWithUV(ax, ay, bz, u1, v1);
		t.addVertexWithUV(ax, by, bz, u1, v0);
		
		t.addVertexWithUV(bx, by, bz, u0, v0);
		t.addVertexWithUV(bx, ay, bz, u0, v1);
		t.addVertexWithUV(bx, ay, az, u1, v1);
		t.addVertexWithUV(bx, by, az, u1, v0);
	}
}
