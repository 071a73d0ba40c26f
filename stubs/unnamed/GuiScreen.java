// Stand-in for the host's screen base (GuiScreen, the base of gb); records the rectangles drawn.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen
{
	public Minecraft p;
	// Scaled width and height.
	public int q, r;
	public FontRenderer u;
	// Filled rectangles {x1, y1, x2, y2, argb}.
	public final List<int[]> rects = new ArrayList<int[]>();
	// Textured rectangles {x, y, u, v, w, h, texture}.
	public final List<int[]> texturedRects = new ArrayList<int[]>();

	public void setWorldAndResolution(Minecraft mc, int width, int height)
	{
		p = mc;
		u = mc.q;
		q = width;
		r = height;
	}

	// Fills a rectangle.
	protected void a(int x1, int y1, int x2, int y2, int argb)
	{
		rects.add(new int[] {x1, y1, x2, y2, argb});
	}

	// Draws part of the bound 256x256 texture.
	public void b(int x, int y, int u, int v, int w, int h)
	{
		texturedRects.add(new int[] {x, y, u, v, w, h, p.p.bound});
	}

	// Draws the screen.
	public void a(int mouseX, int mouseY, float partialTicks)
	{
	}

	// Mouse click with a button.
	protected void a(int x, int y, int button)
	{
	}

	public void mouseClicked(int x, int y, int button)
	{
		a(x, y, button);
	}

	// Closed.
	public void e()
	{
	}
}
