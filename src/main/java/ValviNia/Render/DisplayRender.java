/*
 * Draws a display block with the Tessellator, both in the world and as an inventory item. In the
 * world, metadata 0 gives a post: a translucent crystal from the sprite sheet, a textured base, a
 * cap, and the beams in the tile entity's list. Other metadata gives a thin panel against one of
 * four faces: grey and opaque in pass 0 when the color is black, tinted and translucent in pass 1
 * otherwise. State shared between calls is the Tessellator singleton, BlockDisplay.renderPass, the
 * mod_ValviNia settings and BeamRender.brightness. Each helper that flushes with draw() reopens a
 * quad batch before it returns, so callers always find drawing open.
 */
package ValviNia.Render;

import ValviNia.Beam;
import ValviNia.Blocks.BlockDisplay;
import ValviNia.Blocks.TileDisplay;
import ValviNia.Color;

import forge.MinecraftForgeClient;

import java.util.List;

import org.lwjgl.opengl.GL11;

import unnamed.pb;
import unnamed.ModLoader;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.xd;
import unnamed.mod_ValviNia;

/**
 * Holds no fields, so one instance can serve any number of blocks; all per-block data comes from
 * the tile entity and the world access passed in.
 */
public class DisplayRender extends BlockRenderer {
	
	public DisplayRender() {
	}
	
	/**
	 * Called once per render pass for each display block. It returns without drawing when the tile
	 * entity is missing or is not a TileDisplay. Otherwise, metadata 0 selects the post and any
	 * other value selects the panel, and the render pass picks which parts go out in this call.
	 */
	@Override
	public void renderWorld(RenderBlocks renderblocks, xd iblockaccess, int i, int j, int k, pb block) {
		TileDisplay lamp;
		try {
			// The catch covers any exception from the lookup or the cast, so a mismatched tile
			// entity leads to the same silent return as a null one.
			lamp = (TileDisplay)iblockaccess.getTileEntity(i, j, k);
		} catch (Exception e) {
			return;
		}
		if (lamp==null) return;
		Tessellator tessellator = Tessellator.instance;
		MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
		// Read once and used twice: to light the base and, through BeamRender.brightness, to light
		// the beams.
		int brightness = mod_ValviNia.blockDisplay.getBrightness(iblockaccess, i, j, k);
		if (iblockaccess.getBlockMetadata(i, j, k) == 0) {
			// Pass 0 draws the post body. Beams are drawn in pass 0 when beamTransparency is 0 and
			// in pass 1 otherwise, so each beam goes out in exactly one pass.
			if (BlockDisplay.renderPass == 0) {
				//post
				boolean connect = iblockaccess.getBlockId(i, j-1, k) == block.blockID && iblockaccess.getBlockMetadata(i, j-1, k)==0;
				//render crystal
				float delta = 0.35f;
				// The crystal spans 0.35 to 0.65 of the block in x and z.
				float ax = i+delta, bx = i+1-delta;
				float az = k+delta, bz = k+1-delta;
				// The crystal starts lower when the block below is another post. For j = 64 it
				// runs from 64.1 to 64.9 when connected and from 64.2 to 64.9 when not.
				float ay = j+(connect?0.1f:0.2f), by = j+1-0.1f;
				// The UV rectangle is one 1/16 cell of the sprite sheet: u from 10/16 to 11/16 and
				// v from 1/16 to 2/16.
				float aux = 10/16f,  auy = 1/16f;
				float abx = aux+1/16f, aby = auy+1/16f;
				int color = lamp.color.toRGB();
				// A zero RGB value is replaced with 0x404040 before it is used as the crystal
				// tint.
				if (color==0) color = 0x404040;
				// Quads already queued must be flushed before another texture is bound, because a
				// bind only affects draws issued after it.
				tessellator.draw();
				tessellator.startDrawing(GL11.GL_QUADS);
				ModLoader.getMinecraftInstance().renderEngine.bindTexture(ModLoader.getMinecraftInstance().renderEngine.getTexture("/ValviNia/sprites.png"));
				// Alpha 192 of 255 makes the crystal partly see-through, and the fixed brightness
				// set next keeps it independent of world light.
				tessellator.setColorRGBA_I(color, 192);
				tessellator.setBrightness(0xF00070);
				// Four side quads only; the crystal has no top or bottom face.
				tessellator.addVertexWithUV(ax, ay, az, abx, aby);
				tessellator.addVertexWithUV(ax, by, az, abx, auy);
				tessellator.addVertexWithUV(bx, by, az, aux, auy);
				tessellator.addVertexWithUV(bx, ay, az, aux, aby);
				tessellator.addVertexWithUV(bx, ay, az, abx, aby);
				tessellator.addVertexWithUV(bx, by, az, abx, auy);
				tessellator.addVertexWithUV(bx, by, bz, aux, auy);
				tessellator.addVertexWithUV(bx, ay, bz, aux, aby);
				tessellator.addVertexWithUV(ax, by, bz, aux, auy);
				tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
				tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
				tessellator.addVertexWithUV(bx, by, bz, abx, auy);
				tessellator.addVertexWithUV(ax, by, az, aux, auy);
				tessellator.addVertexWithUV(ax, ay, az, aux, aby);
				tessellator.addVertexWithUV(ax, ay, bz, abx, aby);
				tessellator.addVertexWithUV(ax, by, bz, abx, auy);
				// Flushes the crystal under the sprite sheet, then rebinds the terrain atlas for
				// the base and cap.
				tessellator.draw();
				tessellator.startDrawing(GL11.GL_QUADS);
				ModLoader.getMinecraftInstance().renderEngine.bindTexture(ModLoader.getMinecraftInstance().renderEngine.getTexture("/terrain.png"));
				//render base
				delta = connect?0.3f:0.2f;
				ax = i+delta; bx = i+1-delta;
				az = k+delta; bz = k+1-delta;
				ay = j; by = j+(connect?0.1f:0.2f);
				// The low four bits of the texture index give the atlas column and the rest give
				// the row, each cell being 1/16 wide. Index 18 gives column 2, row 1, so u = 0.125
				// and v = 0.0625.
				aux = (pb.textureBlock.textureIndex&15)*0.0625f;
				auy = (pb.textureBlock.textureIndex>>4)*0.0625f;
				abx = aux+0.0625f;
				aby = auy+0.0625f;
				// From here, delta 0.3 sets the inset of the base's upper rim and of the cap. An
				// unconnected base therefore tapers from 0.2 to 0.8 at its bottom to 0.3 to 0.7 at
				// its top, while a connected one is a straight prism.
				delta = 0.3f;
				color = lamp.color.toRGB();
				if (color==0) color = 0x404040;
				// Flushes so the base starts a fresh batch with its own color and brightness,
				// which are separate from the crystal's tint.
				tessellator.draw();
				tessellator.startDrawing(GL11.GL_QUADS);
				// The base is untinted and takes the block's world brightness instead of the fixed
				// value used for the crystal.
				tessellator.setColorOpaque_I(0xFFFFFF);
				tessellator.setBrightness(brightness);
				// bottom
				tessellator.addVertexWithUV(ax, ay, az, aux, auy);
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, abx, aby);
				tessellator.addVertexWithUV(bx, ay, az, abx, auy);
				// right
				tessellator.addVertexWithUV(bx, ay, az, aux, auy);
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
				tessellator.addVertexWithUV(bx, ay, bz, abx, auy);
				// top
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, aux, auy);
				tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
				tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, auy);
				// left
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
				tessellator.addVertexWithUV(ax, ay, az, aux, aby);
				tessellator.addVertexWithUV(ax, ay, bz, abx, aby);
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
				// bottom
				tessellator.addVertexWithUV(ax, ay, az, aux, auy);
				tessellator.addVertexWithUV(bx, ay, az, aux, aby);
				tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
				tessellator.addVertexWithUV(ax, ay, bz, abx, auy);
				// top
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
				// stand
				ay = j+1-0.1f; by = j+1;
				tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, abx, aby);
				tessellator.addVertexWithUV(i+1-delta, ay, k+delta, abx, auy);
				tessellator.addVertexWithUV(i+1-delta, ay, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
				tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, auy);
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, aux, auy);
				tessellator.addVertexWithUV(i+delta, ay, k+1-delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, aby);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, auy);
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+delta, ay, k+1-delta, abx, aby);
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
				// body
				tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+1-delta, ay, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, aby);
				tessellator.addVertexWithUV(i+delta, ay, k+1-delta, abx, auy);
				tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
				tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
				tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
				tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
				// Flushes the base and cap before the beams, because processBeam turns texturing
				// off.
				tessellator.draw();
				tessellator.startDrawing(GL11.GL_QUADS);
				if (mod_ValviNia.beamTransparency == 0) {
					BeamRender.brightness = brightness;
					// The raw list from the tile entity is cast to List<Beam>; each element is
					// handed to processBeam in turn.
					for (Beam beam : (List<Beam>)lamp.beams)
						processBeam(beam, tessellator, i, j, k);
				}
			} else {
				if (mod_ValviNia.beamTransparency != 0) {
					BeamRender.brightness = brightness;
					for (Beam beam : (List<Beam>)lamp.beams)
						processBeam(beam, tessellator, i, j, k);
				}
			}
		} else if (lamp.color.equals(Color.BLACK) && BlockDisplay.renderPass == 0) {
			// Face 2 puts a 0.05-thick slab at the high-z edge of the block, face 3 at the low-z
			// edge, face 4 at high x and face 5 at low x. The final flag is true for the x-facing
			// pair. Any other face value draws nothing.
			if (lamp.face==2) block(i, j, k+1-0.05f, i+1, j+1, k+1, 0x808080, 255, false);
			else if (lamp.face==3) block(i, j, k, i+1, j+1, k+0.05f, 0x808080, 255, false);
			else if (lamp.face==4) block(i+1-0.05f, j, k, i+1, j+1, k+1, 0x808080, 255, true);
			else if (lamp.face==5) block(i, j, k, i+0.05f, j+1, k+1, 0x808080, 255, true);
		} else if (!lamp.color.equals(Color.BLACK) && BlockDisplay.renderPass == 1) {
			// The same four placements, tinted with the lamp color at alpha 208. block() switches
			// to its translucent UV cell whenever alpha is not 255.
			if (lamp.face==2) block(i, j, k+1-0.05f, i+1, j+1, k+1, lamp.color.toRGB(), 208, false);
			else if (lamp.face==3) block(i, j, k, i+1, j+1, k+0.05f, lamp.color.toRGB(), 208, false);
			else if (lamp.face==4) block(i+1-0.05f, j, k, i+1, j+1, k+1, lamp.color.toRGB(), 208, true);
			else if (lamp.face==5) block(i, j, k, i+0.05f, j+1, k+1, lamp.color.toRGB(), 208, true);
		}
		MinecraftForgeClient.unbindTexture();
	}
	
	
	/**
	 * Builds a RenderInfo for one beam and draws it from the block centre along the beam's
	 * direction. A power of 0 gives thickness 3 at full alpha. A power of p gives thickness 1 + (p
	 * - 1) / 3 at alpha 80, so a power of 4 gives thickness 2.0.
	 */
	private void processBeam(Beam beam, Tessellator tessellator, int i, int j, int k) {
		RenderInfo info = new RenderInfo();
		info.color = beam.getColor().toRGB();
		info.power = beam.getPower();
		info.alpha = 255;
		info.thickness = 3;
		if (info.power!=0) {
			info.thickness = 1+(info.power-1)/3f;
			info.alpha = 80;
		}
		// With beamTransparency at 0, each channel is scaled by colorMultiplier / 256 using a
		// right shift; a red of 200 with a multiplier of 128 becomes 100. Otherwise alpha is
		// scaled by 3 - t / 50, so a t of 100 keeps alpha 80 and a t of 50 doubles it to 160.
		if (mod_ValviNia.beamTransparency==0) {
			int r = (info.color&0xFF0000)>>16;
			int g = (info.color&0x00FF00)>>8;
			int b = (info.color&0x0000FF);
			r = r*mod_ValviNia.colorMultiplier>>8;
			g = g*mod_ValviNia.colorMultiplier>>8;
			b = b*mod_ValviNia.colorMultiplier>>8;
			info.color = r<<16 | g<<8 | b;
		} else {
			info.alpha = (int)(info.alpha * (3-mod_ValviNia.beamTransparency/100f*2));
		}
		// The open batch is flushed before texturing is turned off, so earlier textured quads are
		// not drawn without their texture.
		tessellator.draw();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// Directions 2 and 3 run along z and directions 4 and 5 along x. Each pair differs only in
		// the signs of the last two arguments. Any other direction draws nothing, but texturing is
		// still turned back on.
		switch (beam.getDirection()) {
		case 2:
			BeamRender.renderBeamZ(tessellator, info, i+0.5f, j+0.5f, k+0.5f, -0.15f, 0.5f);
			break;
		case 3:
			BeamRender.renderBeamZ(tessellator, info, i+0.5f, j+0.5f, k+0.5f, 0.15f, -0.5f);
			break;
		case 4:
			BeamRender.renderBeamX(tessellator, info, i+0.5f, j+0.5f, k+0.5f, -0.15f, 0.5f);
			break;
		case 5:
			BeamRender.renderBeamX(tessellator, info, i+0.5f, j+0.5f, k+0.5f, 0.15f, -0.5f);
			break;
		}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Reopens the batch so the caller, and any following beam, can keep adding quads.
		tessellator.startDrawing(GL11.GL_QUADS);
	}

	/**
	 * Adds one box from (ax, ay, az) to (bx, by, bz) to the open batch without flushing it. The x
	 * flag picks which pair of side faces gets the full UV cell. The other pair, and the top and
	 * bottom, get a single UV point, so they show one texel's color.
	 */
	private void block(float ax, float ay, float az, float bx, float by, float bz, int color, int alpha, boolean x) {
		Tessellator tessellator = Tessellator.instance;
		// The opaque variant uses the sprite-sheet cell from u = 14/16 to 15/16 in the top row.
		float aux = 0.875f, abx = 0.9375f, auy = 0, aby = 1/16f;
		// Any alpha below 255 moves one cell right, to u = 15/16 to 1. This is the same cell the
		// inventory panel uses.
		if (alpha!=255) { aux+=0.0625f; abx+=0.0625f; }
		tessellator.setColorRGBA_I(color, alpha);
		tessellator.setBrightness(0xf00070);
		if (x) {
			tessellator.addVertexWithUV(ax, ay, az, aux, auy);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, aux, auy);
			tessellator.addVertexWithUV(bx, ay, az, aux, auy);
			tessellator.addVertexWithUV(ax, by, bz, aux, auy);
			tessellator.addVertexWithUV(ax, ay, bz, aux, auy);
			tessellator.addVertexWithUV(bx, ay, bz, aux, auy);
			tessellator.addVertexWithUV(bx, by, bz, aux, auy);
			tessellator.addVertexWithUV(bx, ay, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, aux, aby);
			tessellator.addVertexWithUV(bx, by, bz, abx, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, auy);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(ax, ay, az, aux, aby);
			tessellator.addVertexWithUV(ax, ay, bz, abx, aby);
			tessellator.addVertexWithUV(ax, by, bz, abx, auy);
		} else {
			tessellator.addVertexWithUV(ax, ay, az, aux, aby);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, abx, auy);
			tessellator.addVertexWithUV(bx, ay, az, abx, aby);
			tessellator.addVertexWithUV(ax, by, bz, aux, auy);
			tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
			tessellator.addVertexWithUV(bx, by, bz, abx, auy);
			tessellator.addVertexWithUV(bx, ay, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, bz, aux, auy);
			tessellator.addVertexWithUV(bx, ay, bz, aux, auy);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(ax, ay, az, aux, auy);
			tessellator.addVertexWithUV(ax, ay, bz, aux, auy);
			tessellator.addVertexWithUV(ax, by, bz, aux, auy);
		}
		tessellator.addVertexWithUV(ax, by, az, aux, auy);
		tessellator.addVertexWithUV(ax, by, bz, aux, auy);
		tessellator.addVertexWithUV(bx, by, bz, aux, auy);
		tessellator.addVertexWithUV(bx, by, az, aux, auy);
		tessellator.addVertexWithUV(ax, ay, bz, aux, auy);
		tessellator.addVertexWithUV(ax, ay, az, aux, auy);
		tessellator.addVertexWithUV(bx, ay, az, aux, auy);
		tessellator.addVertexWithUV(bx, ay, bz, aux, auy);
	}

	/**
	 * Draws the item model centred on the origin by shifting it half a block first. Damage 0 gives
	 * the post and anything else gives the panel. Each branch flushes its own quads and undoes the
	 * shift before returning.
	 */
	@Override
	public void renderInventory(RenderBlocks renderblocks, pb block, int damage) {
		Tessellator tessellator = Tessellator.instance;
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
		tessellator.startDrawing(GL11.GL_QUADS);
		float	i = 0, j = 0, k = 0;
		if (damage == 0) {
			float delta = 0.35f;
			float ax = i+delta, bx = i+1-delta;
			float az = k+delta, bz = k+1-delta;
			float ay = j+0.2f, by = j+1-0.1f;
			int color = 0x404040;
			// The crystal is drawn white, with texturing and lighting off, so it shows as a plain
			// untextured shape; both are turned back on after its flush.
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			tessellator.setColorOpaque_I(0xFFFFFF);
			GL11.glDisable(GL11.GL_LIGHTING);
			// Unlike the world version, each face here gets a normal, because item rendering uses
			// GL lighting.
			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertex(ax, ay, az);
			tessellator.addVertex(ax, by, az);
			tessellator.addVertex(bx, by, az);
			tessellator.addVertex(bx, ay, az);
			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertex(bx, ay, az);
			tessellator.addVertex(bx, by, az);
			tessellator.addVertex(bx, by, bz);
			tessellator.addVertex(bx, ay, bz);
			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertex(ax, by, bz);
			tessellator.addVertex(ax, ay, bz);
			tessellator.addVertex(bx, ay, bz);
			tessellator.addVertex(bx, by, bz);
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertex(ax, by, az);
			tessellator.addVertex(ax, ay, az);
			tessellator.addVertex(ax, ay, bz);
			tessellator.addVertex(ax, by, bz);
			tessellator.draw();
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			tessellator.startDrawing(GL11.GL_QUADS);
			// The base always uses the unconnected size, 0.2 to 0.8 tapering to 0.3 to 0.7 over a
			// height of 0.2, since no neighbour exists in the inventory.
			delta = 0.2f;
			ax = i+delta; bx = i+1-delta;
			az = k+delta; bz = k+1-delta;
			ay = j; by = j+0.2f;
			// Same atlas arithmetic as in the world base: low four bits give the column and the
			// higher bits give the row.
			float aux = (pb.textureBlock.textureIndex&15)*0.0625f;
			float auy = (pb.textureBlock.textureIndex>>4)*0.0625f;
			float abx = aux+0.0625f;
			float aby = auy+0.0625f;
			delta = 0.3f;
			tessellator.setColorOpaque_I(0xFFFFFF);
			// bottom
			tessellator.addVertexWithUV(ax, ay, az, aux, auy);
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, abx, aby);
			tessellator.addVertexWithUV(bx, ay, az, abx, auy);
			// right
			tessellator.addVertexWithUV(bx, ay, az, aux, auy);
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, auy);
			// top
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, aux, auy);
			tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, auy);
			// left
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
			tessellator.addVertexWithUV(ax, ay, az, aux, aby);
			tessellator.addVertexWithUV(ax, ay, bz, abx, aby);
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
			// bottom
			tessellator.addVertexWithUV(ax, ay, az, aux, auy);
			tessellator.addVertexWithUV(bx, ay, az, aux, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
			tessellator.addVertexWithUV(ax, ay, bz, abx, auy);
			// top
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
			// stand
			ay = j+1-0.1f; by = j+1;
			// The cap slab again spans 0.3 to 0.7 horizontally and 0.9 to 1.0 vertically, now with
			// a normal per face.
			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, abx, aby);
			tessellator.addVertexWithUV(i+1-delta, ay, k+delta, abx, auy);
			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(i+1-delta, ay, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
			tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, auy);
			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, aux, auy);
			tessellator.addVertexWithUV(i+delta, ay, k+1-delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, aby);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, auy);
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+delta, ay, k+1-delta, abx, aby);
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
			// body
			tessellator.setNormal(0.0F, 1.0F, 0.0F);
			tessellator.addVertexWithUV(i+delta, ay, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+1-delta, ay, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+1-delta, ay, k+1-delta, abx, aby);
			tessellator.addVertexWithUV(i+delta, ay, k+1-delta, abx, auy);
			tessellator.setNormal(0.0F, -1.0F, 0.0F);
			tessellator.addVertexWithUV(i+1-delta, by, k+delta, aux, aby);
			tessellator.addVertexWithUV(i+delta, by, k+delta, aux, auy);
			tessellator.addVertexWithUV(i+delta, by, k+1-delta, abx, auy);
			tessellator.addVertexWithUV(i+1-delta, by, k+1-delta, abx, aby);
			tessellator.draw();
			// Undoes the half-block shift from the start of the method.
			GL11.glTranslatef(0.5f, 0.5f, 0.5f);
		} else {
			// The panel is a full-height, full-width slab from 0.45 to 0.55 in z, textured with
			// the last cell of the sprite sheet's top row.
			float aux = 15/16f, abx = 16/16f, auy = 0, aby = 1/16f;
			float ax = 0, bx = 1, az = 0.45f, bz = 0.55f;
			float ay = 0, by = 1;
			MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
			tessellator.setColorRGBA_I(0xffffff, 255);
			tessellator.setBrightness(0xf00070);
			tessellator.setNormal(0.0F, 0.0F, 1.0F);
			tessellator.addVertexWithUV(ax, ay, az, aux, aby);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, abx, auy);
			tessellator.addVertexWithUV(bx, ay, az, abx, aby);
			tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(bx, ay, az, aux, auy);
			tessellator.addVertexWithUV(bx, by, az, aux, aby);
			tessellator.addVertexWithUV(bx, by, bz, abx, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, auy);
			tessellator.setNormal(0.0F, 0.0F, -1.0F);
			tessellator.addVertexWithUV(ax, by, bz, aux, auy);
			tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
			tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
			tessellator.addVertexWithUV(bx, by, bz, abx, auy);
			tessellator.setNormal(1.0F, 0.0F, 0.0F);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(ax, ay, az, aux, aby);
			tessellator.addVertexWithUV(ax, ay, bz, abx, aby);
			tessellator.addVertexWithUV(ax, by, bz, abx, auy);
			tessellator.setNormal(0.0F, -1.0F, 0.0F);
			tessellator.addVertexWithUV(ax, by, az, aux, auy);
			tessellator.addVertexWithUV(ax, by, bz, aux, aby);
			tessellator.addVertexWithUV(bx, by, bz, abx, aby);
			tessellator.addVertexWithUV(bx, by, az, abx, auy);
			tessellator.setNormal(0.0F, 1.0F, 0.0F);
			tessellator.addVertexWithUV(ax, ay, bz, aux, aby);
			tessellator.addVertexWithUV(ax, ay, az, aux, auy);
			tessellator.addVertexWithUV(bx, ay, az, abx, auy);
			tessellator.addVertexWithUV(bx, ay, bz, abx, aby);
			tessellator.draw();
			// Undoes the half-block shift from the start of the method.
			GL11.glTranslatef(0.5f, 0.5f, 0.5f);
			MinecraftForgeClient.unbindTexture();
		}
	}
}
