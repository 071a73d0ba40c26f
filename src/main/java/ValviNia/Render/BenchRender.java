package ValviNia.Render;

import ValviNia.Blocks.BlockLensBench;

import forge.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

import unnamed.pb;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.xd;

/**
 * Block renderer for the lens bench: a terrain-textured pass, then a second pass over the same
 * block with the mod's sprite sheet bound.
 */
public class BenchRender extends BlockRenderer
{
	@Override
	public void renderWorld(RenderBlocks renderblocks, xd world, int x, int y, int z, pb block)
	{
		Tessellator tessellator = Tessellator.instance;

		renderblocks.renderBlock(block, x, y, z);
		// Flushes the terrain-textured vertices before the texture changes, then reopens quads
		// so the caller's later draw still has an open batch.
		tessellator.draw();
		tessellator.startDrawing(GL11.GL_QUADS);

		// Second pass over the same block using the mod's own sprite sheet
		MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
		// Both flags are set only around the second pass and restored right after, so the first
		// pass and every other block render with defaults.
		BlockLensBench.customTexture = true;
		RenderBlocks.cfgGrassFix = false;
		renderblocks.renderBlock(block, x, y, z);
		RenderBlocks.cfgGrassFix = true;
		BlockLensBench.customTexture = false;
		// Flushes while the sprite sheet is still bound; unbinding before this draw would texture
		// these faces from the wrong sheet.
		tessellator.draw();
		tessellator.startDrawing(GL11.GL_QUADS);
		MinecraftForgeClient.unbindTexture();
	}

	@Override
	public void renderInventory(RenderBlocks renderer, pb block, int meta)
	{
		Tessellator tessellator = Tessellator.instance;
		// Centers the unit block on the origin for item rendering; the matching translate at the
		// end undoes it, so the two must stay paired.
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
		
		// Bottom face uses the default terrain texture
		tessellator.startDrawing(GL11.GL_QUADS);
		tessellator.setNormal(0.0F, -1F, 0.0F);
		renderer.renderBottomFace(block, 0, 0, 0, block.getTextureForSide(0));
		tessellator.draw();
		
		// Remaining faces use the mod's sprite sheet
		tessellator.startDrawing(GL11.GL_QUADS);
		MinecraftForgeClient.bindTexture("/ValviNia/sprites.png");
		tessellator.setNormal(0.0F, 1.0F, 0.0F);
		renderer.renderTopFace(block, 0, 0, 0, block.getTextureForSide(1));
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		renderer.renderSouthFace(block, 0, 0, 0, block.getTextureForSide(3));
		tessellator.setNormal(0.0F, 0.0F, -1F);
		renderer.renderNorthFace(block, 0, 0, 0, block.getTextureForSide(2));
		tessellator.setNormal(1.0F, 0.0F, 0.0F);
		renderer.renderEastFace(block, 0, 0, 0, block.getTextureForSide(5));
		tessellator.setNormal(-1F, 0.0F, 0.0F);
		renderer.renderWestFace(block, 0, 0, 0, block.getTextureForSide(4));
		
		tessellator.draw();
		MinecraftForgeClient.unbindTexture();
		GL11.glTranslatef(0.5f, 0.5f, 0.5f);
	}
}
