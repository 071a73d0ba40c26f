package ValviNia.Render;

import ValviNia.BlockLaserBlock;
import ValviNia.Blocks.Laser;

import forge.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

import unnamed.pb;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.xd;

/**
 * Block renderer for laser devices: the cube in its material, then an overlay from the mod's
 * sprite sheet on the input and output faces.
 */
public class LaserRender extends BlockRenderer
{
	/**
	 * Inventory overrides used by the device editor's preview: size, and turns in degrees about y
	 * then x around the cube's centre.
	 */
	public static float scale = 1.0F;
	public static float yaw = 0.0F;
	public static float pitch = 0.0F;
	
	@Override
	public void renderWorld(RenderBlocks renderblocks, xd world, int x, int y, int z, pb block)
	{
		// Draws nothing unless both are present.
		Laser laser = BlockLaserBlock.getLaser(world, x, y, z);
		if(laser == null || laser.laser == null)
			return;
		Tessellator tessellator = Tessellator.instance;
		
		// Material pass on the terrain sheet; every face has a texture
		BlockLaserBlock.renderOver = false;
		renderblocks.renderBlock(block, x, y, z);
		// Flush the terrain quads before the sprite sheet is bound, or they would be drawn with
		// it.
		tessellator.draw();
		tessellator.startDrawing(GL11.GL_QUADS);
		
		// Overlay pass: only input and output faces pass the block's side test
		MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
		BlockLaserBlock.renderOver = true;
		renderblocks.renderBlock(block, x, y, z);
		// Reset so later renders of this block use the material textures.
		BlockLaserBlock.renderOver = false;
		tessellator.draw();
		tessellator.startDrawing(GL11.GL_QUADS);
		// The caller's batch continues on the terrain sheet.
		MinecraftForgeClient.unbindTexture();
	}
	
	@Override
	public void renderInventory(RenderBlocks renderer, pb block, int damage)
	{
		Tessellator tessellator = Tessellator.instance;
		// Rotations take whole degrees.
		int turn = Math.round(yaw);
		int tilt = Math.round(pitch);
		
		// The unit cube is centred on the origin, turned, then scaled; a face's UVs span one
		// 16x16 cell of the bound sheet.
		clear();
		// Centring comes first so the turns are about the cube's centre. With yaw 90 and scale 2,
		// the front face's z of 0.5 ends up at x 1.
		translate(-0.5f, -0.5f, -0.5f);
		rotate(Axis.Y, turn);
		rotate(Axis.X, tilt);
		scale(scale);
		scaleUV(1 / 16f, 1 / 16f);
		
		tessellator.startDrawing(GL11.GL_QUADS);
		renderFaces(tessellator, false, damage, turn, tilt);
		tessellator.draw();
		
		MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
		tessellator.startDrawing(GL11.GL_QUADS);
		renderFaces(tessellator, true, damage, turn, tilt);
		tessellator.draw();
		MinecraftForgeClient.unbindTexture();
	}
	
	// Sides are the stored device's local sides: 0 down, 1 up, 2 back (-z), 3 front (+z), 4 -x, 5 +x.
	private void renderFaces(Tessellator tessellator, boolean over, int damage, int turn, int tilt)
	{
		// Skips the whole pass when the device has no texture in it.
		if(!Laser.hasInvTextureIn(over, damage))
			return;
		
		float sy = Matrix4x4.sin(turn), cy = Matrix4x4.cos(turn);
		float sp = Matrix4x4.sin(tilt), cp = Matrix4x4.cos(tilt);
		
		for(int side = 0; side < 6; side++)
		{
			if(!Laser.hasInvTexture(over, side, damage))
				continue;
			
			// The normal is turned like the vertices
			float[] n = normals[side];
			// The normal's z after the y turn and before the tilt.
			float nz = n[2] * cy - n[0] * sy;
			tessellator.setNormal(n[0] * cy + n[2] * sy, n[1] * cp - nz * sp, n[1] * sp + nz * cp);
			
			int texture = Laser.getInvTexture(over, side, damage);
			// For example, texture 23 moves the UVs to u 7/16, v 1/16.
			moveUV((texture & 15) / 16f, (texture >> 4) / 16f);
			float[] face = faces[side];
			for(int i = 0; i < 4; i++)
				addWithUV(face[i * 3], face[i * 3 + 1], face[i * 3 + 2], cornerU[i], cornerV[i]);
		}
	}
	
	// Corners of each face, counter-clockwise seen from outside, starting at the top left
	private static final float[][] faces = {
		{0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1},
		{0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
		{1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0},
		{0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1},
		{0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1},
		{1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0}
	};
	/**
	 * Indexed by side, in the same order as faces.
	 */
	private static final float[][] normals = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
	private static final float[] cornerU = {0, 0, 1, 1};
	private static final float[] cornerV = {0, 1, 1, 0};
}
