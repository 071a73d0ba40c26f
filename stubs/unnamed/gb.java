// Stand-in for the host's container screen (gb / GuiContainer).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class gb extends GuiScreen
{
	public static RenderItem a = new RenderItem();
	// Size.
	protected int b = 176, c = 166;
	public dd d;

	public gb(dd container)
	{
		d = container;
	}

	// Background layer.
	protected abstract void a(float partialTicks, int mouseX, int mouseY);

	// Foreground layer.
	protected void d()
	{
	}

	// Draws the background, the slot items, the foreground, the held stack and the tooltip.
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		a(partialTicks, mouseX, mouseY);
		int left = (q - b) / 2;
		int top = (r - c) / 2;
		yu over = null;
		for (Object o : d.e)
		{
			yu slot = (yu)o;
			drawStack(slot.b(), left + slot.d, top + slot.e);
			if (isOver(slot, mouseX, mouseY))
				over = slot;
		}
		d();
		aan held = p.h == null ? null : p.h.ap.k();
		if (held != null)
			drawStack(held, mouseX - 8, mouseY - 8);
		else if (over != null && over.c())
		{
			aan s = over.b();
			List lines = new ArrayList();
			lines.add(ModLoader.translate(s.a().a(s) + ".name"));
			s.a().a(s, lines);
			for (int i = 0; i < lines.size(); i++)
				u.b((String)lines.get(i), mouseX + 12, mouseY - 12 + i * 10, i == 0 ? 0xFFFFFF : 0xAAAAAA);
		}
		super.a(mouseX, mouseY, partialTicks);
	}

	private void drawStack(aan s, int x, int y)
	{
		if (s != null)
			a.a(u, p.p, s.c, s.i(), s.a().b(s.i()), x, y);
	}

	private boolean isOver(yu slot, int x, int y)
	{
		x -= (q - b) / 2;
		y -= (r - c) / 2;
		return x >= slot.d - 1 && x < slot.d + 17 && y >= slot.e - 1 && y < slot.e + 17;
	}

	// A click on a slot does the host's slot click.
	protected void a(int x, int y, int button)
	{
		super.a(x, y, button);
		if (button != 0 && button != 1 || p.h == null)
			return;
		for (Object o : d.e)
			if (isOver((yu)o, x, y))
			{
				// The click goes straight to the container; the host's screen sends it through the
				// player controller.
				d.slotClick(((yu)o).c, button, p.shiftKey, p.h);
				return;
			}
	}

	// Closed: the stack held by the mouse is dropped.
	public void e()
	{
		if (p != null && p.h != null && p.h.ap.k() != null)
		{
			p.h.worldObj.a(new fq(p.h.worldObj, p.h.o, p.h.p, p.h.q, p.h.ap.k()));
			p.h.ap.b((aan)null);
		}
		super.e();
	}
}
