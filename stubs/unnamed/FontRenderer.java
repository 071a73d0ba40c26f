// Stand-in for the host's font renderer (FontRenderer); records the strings drawn.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
	public final List<String> drawn = new ArrayList<String>();

	// Draws a string without a shadow.
	public void b(String s, int x, int y, int rgb)
	{
		drawn.add(s);
	}
}
