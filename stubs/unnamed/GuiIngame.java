// Stand-in for the host's in-game overlay (GuiIngame); records the chat lines.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GuiIngame
{
	public final List<String> chat = new ArrayList<String>();

	// Adds a chat line.
	public void a(String s)
	{
		chat.add(s);
	}
}
