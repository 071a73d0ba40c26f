// Stand-in for the host's screen base (GuiScreen, the base of gb).
package unnamed;

import net.minecraft.client.Minecraft;

public class GuiScreen
{
	public Minecraft p;
	// Scaled width and height.
	public int q, r;
	public FontRenderer u;

	public void setWorldAndResolution(Minecraft mc, int width, int height)
	{
		p = mc;
		u = mc.q;
		q = width;
		r = height;
	}

	// Fills a rectangle; the stand-in draws nothing.
	protected void a(int x1, int y1, int x2, int y2, int argb)
	{
	}

	// Draws part of the bound 256x256 texture; the stand-in draws nothing.
	public void b(int x, int y, int u, int v, int w, int h)
	{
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
