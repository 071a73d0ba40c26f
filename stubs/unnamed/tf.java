// Stand-in for the host's lighting helper (tf / RenderHelper).
package unnamed;

public class tf
{
	// Item lighting on; the stand-in lights nothing.
	public static void b()
	{
	}
}
