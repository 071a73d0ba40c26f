// Stand-in for the host's item renderer (RenderItem); records the icons it draws.
package unnamed;

import forge.ITextureProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class RenderItem
{
	public static class Icon
	{
		public final int id, icon;

		Icon(int id, int icon)
		{
			this.id = id;
			this.icon = icon;
		}
	}

	public final List<Icon> icons = new ArrayList<Icon>();
	private final RenderBlocks blocks = new RenderBlocks();

	// Draws an item into a screen at x,y: a block with a mod's 3D model as a block, else its icon.
	public void a(FontRenderer font, RenderEngine engine, int id, int damage, int icon, int x, int y)
	{
		pb block = id < 256 ? pb.m[id] : null;
		Object o = block != null ? block : id < yr.d.length ? yr.d[id] : null;
		String sheet = o instanceof ITextureProvider ? ((ITextureProvider)o).getTextureFile() : id < 256 ? "/terrain.png" : "/gui/items.png";
		engine.bindTexture(engine.getTexture(sheet));
		if (block != null && ModLoader.renderBlockIsItemFull3D(block.d()))
		{
			boolean gl = Minecraft.hasGL();
			if (gl)
			{
				GL11.glPushMatrix();
				GL11.glTranslatef(x - 2, y + 3, -3.0F);
				GL11.glScalef(10.0F, 10.0F, 10.0F);
				GL11.glTranslatef(1.0F, 0.5F, 1.0F);
				GL11.glScalef(1.0F, 1.0F, -1.0F);
				GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
			}
			blocks.renderBlockAsItem(block, damage, 1.0F);
			if (gl)
				GL11.glPopMatrix();
			return;
		}
		// Only recorded here; the real renderer draws the icon from the bound sheet.
		icons.add(new Icon(id, icon));
	}
}
