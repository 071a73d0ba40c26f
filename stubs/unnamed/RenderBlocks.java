// Stand-in for the host's block renderer (RenderBlocks) and its world renderer.
package unnamed;

import forge.IMultipassRender;
import forge.MinecraftForgeClient;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class RenderBlocks
{
	public static boolean cfgGrassFix = true;
	public ali blockAccess;

	public RenderBlocks(ali world)
	{
		blockAccess = world;
	}

	public RenderBlocks()
	{
	}

	// Renders the blocks of a box of the world, pass 0 then pass 1.
	public static void renderWorld(xd world, int x0, int y0, int z0, int x1, int y1, int z1)
	{
		RenderBlocks rb = new RenderBlocks(world);
		Tessellator t = Tessellator.instance;
		for (int pass = 0; pass < 2; pass++)
		{
			MinecraftForgeClient.unbindTexture();
			t.b();
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					for (int x = x0; x <= x1; x++)
					{
						pb block = pb.m[world.a(x, y, z)];
						if (block == null)
							continue;
						if (block instanceof IMultipassRender ? !((IMultipassRender)block).canRenderInPass(pass) : block.c() != pass)
							continue;
						rb.renderBlockByRenderType(block, x, y, z);
					}
			t.draw();
		}
	}

	// Renders a block by its render type: a mod's model id goes to the mod.
	public boolean renderBlockByRenderType(pb block, int x, int y, int z)
	{
		block.a(blockAccess, x, y, z);
		int type = block.d();
		// Only type 0 is drawn here; every other type, including the game's own shapes such as
		// torches, goes to ModLoader, which draws nothing unless a mod registered that id, whereas
		// the game's RenderBlocks draws its built-in types itself.
		if (type == 0)
			return renderBlock(block, x, y, z);
		return ModLoader.renderWorldBlock(this, blockAccess, x, y, z, block, type);
	}

	// Renders a block as a standard cube, with the faces its neighbours leave visible.
	public boolean renderBlock(pb block, int x, int y, int z)
	{
		// Every face is drawn in plain white with no light or per-side shading, whereas the game's
		// RenderBlocks tints each face by the block's brightness and darkens the bottom and side
		// faces.
		Tessellator.instance.setColorOpaque_I(0xFFFFFF);
		boolean drawn = false;
		if (face(block, x, y - 1, z, 0))
		{
			renderBottomFace(block, x, y, z, texture(block, x, y, z, 0));
			drawn = true;
		}
		if (face(block, x, y + 1, z, 1))
		{
			renderTopFace(block, x, y, z, texture(block, x, y, z, 1));
			drawn = true;
		}
		if (face(block, x, y, z - 1, 2))
		{
			renderNorthFace(block, x, y, z, texture(block, x, y, z, 2));
			drawn = true;
		}
		if (face(block, x, y, z + 1, 3))
		{
			renderSouthFace(block, x, y, z, texture(block, x, y, z, 3));
			drawn = true;
		}
		if (face(block, x - 1, y, z, 4))
		{
			renderWestFace(block, x, y, z, texture(block, x, y, z, 4));
			drawn = true;
		}
		if (face(block, x + 1, y, z, 5))
		{
			renderEastFace(block, x, y, z, texture(block, x, y, z, 5));
			drawn = true;
		}
		return drawn;
	}

	private boolean face(pb block, int nx, int ny, int nz, int side)
	{
		return blockAccess == null || block.a(blockAccess, nx, ny, nz, side);
	}

	private int texture(pb block, int x, int y, int z, int side)
	{
		return blockAccess == null ? block.a_(side) : block.d(blockAccess, x, y, z, side);
	}

	// Renders a block in the inventory; a mod's model id goes to the mod.
	public void renderBlockAsItem(pb block, int damage, float brightness)
	{
		// The brightness argument is ignored in this stub; the game's renderer uses it to tint the
		// faces.
		int type = block.d();
		boolean gl = Minecraft.hasGL();
		if (gl)
			GL11.glPushMatrix();
		if (type != 0)
		{
			if (ModLoader.renderBlockIsItemFull3D(type))
				ModLoader.renderInvBlock(this, block, damage, type);
		}
		else
		{
			if (gl)
				GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
			Tessellator t = Tessellator.instance;
			t.b();
			renderBottomFace(block, 0, 0, 0, block.a_(0));
			renderTopFace(block, 0, 0, 0, block.a_(1));
			renderNorthFace(block, 0, 0, 0, block.a_(2));
			renderSouthFace(block, 0, 0, 0, block.a_(3));
			renderWestFace(block, 0, 0, 0, block.a_(4));
			renderEastFace(block, 0, 0, 0, block.a_(5));
			t.draw();
		}
		if (gl)
			GL11.glPopMatrix();
	}

	// A vertex with the texture coordinates of part fu,fv of the texture's cell.
	private static void vertex(double x, double y, double z, int tex, double fu, double fv)
	{
		Tessellator.instance.addVertexWithUV(x, y, z, ((tex & 15) + fu) / 16.0, ((tex >> 4) + fv) / 16.0);
	}

	// Side 0, y-.
	public void renderBottomFace(pb b, double x, double y, double z, int tex)
	{
		double x0 = x + b.bV, x1 = x + b.bY, y0 = y + b.bW, z0 = z + b.bX, z1 = z + b.ca;
		vertex(x0, y0, z1, tex, b.bV, b.ca);
		vertex(x0, y0, z0, tex, b.bV, b.bX);
		vertex(x1, y0, z0, tex, b.bY, b.bX);
		vertex(x1, y0, z1, tex, b.bY, b.ca);
	}

	// Side 1, y+.
	public void renderTopFace(pb b, double x, double y, double z, int tex)
	{
		double x0 = x + b.bV, x1 = x + b.bY, y1 = y + b.bZ, z0 = z + b.bX, z1 = z + b.ca;
		vertex(x1, y1, z1, tex, b.bY, b.ca);
		vertex(x1, y1, z0, tex, b.bY, b.bX);
		vertex(x0, y1, z0, tex, b.bV, b.bX);
		vertex(x0, y1, z1, tex, b.bV, b.ca);
	}

	// Side 2, z-.
	public void renderNorthFace(pb b, double x, double y, double z, int tex)
	{
		double x0 = x + b.bV, x1 = x + b.bY, y0 = y + b.bW, y1 = y + b.bZ, z0 = z + b.bX;
		vertex(x0, y1, z0, tex, 1 - b.bV, 1 - b.bZ);
		vertex(x1, y1, z0, tex, 1 - b.bY, 1 - b.bZ);
		vertex(x1, y0, z0, tex, 1 - b.bY, 1 - b.bW);
		vertex(x0, y0, z0, tex, 1 - b.bV, 1 - b.bW);
	}

	// Side 3, z+.
	public void renderSouthFace(pb b, double x, double y, double z, int tex)
	{
		double x0 = x + b.bV, x1 = x + b.bY, y0 = y + b.bW, y1 = y + b.bZ, z1 = z + b.ca;
		vertex(x0, y1, z1, tex, b.bV, 1 - b.bZ);
		vertex(x0, y0, z1, tex, b.bV, 1 - b.bW);
		vertex(x1, y0, z1, tex, b.bY, 1 - b.bW);
		vertex(x1, y1, z1, tex, b.bY, 1 - b.bZ);
	}

	// Side 4, x-.
	public void renderWestFace(pb b, double x, double y, double z, int tex)
	{
		double x0 = x + b.bV, y0 = y + b.bW, y1 = y + b.bZ, z0 = z + b.bX, z1 = z + b.ca;
		vertex(x0, y1, z1, tex, b.ca, 1 - b.bZ);
		vertex(x0, y1, z0, tex, b.bX, 1 - b.bZ);
		vertex(x0, y0, z0, tex, b.bX, 1 - b.bW);
		vertex(x0, y0, z1, tex, b.ca, 1 - b.bW);
	}

	// Side 5, x+.
	public void renderEastFace(pb b, double x, double y, double z, int tex)
	{
		double x1 = x + b.bY, y0 = y + b.bW, y1 = y + b.bZ, z0 = z + b.bX, z1 = z + b.ca;
		vertex(x1, y0, z1, tex, 1 - b.ca, 1 - b.bW);
		vertex(x1, y0, z0, tex, 1 - b.bX, 1 - b.bW);
		vertex(x1, y1, z0, tex, 1 - b.bX, 1 - b.bZ);
		vertex(x1, y1, z1, tex, 1 - b.ca, 1 - b.bZ);
	}
}
