// Stand-in for the host's lighting helper (tf / RenderHelper).
package unnamed;

public class tf
{
	// Item lighting is on.
	public static boolean lit;

	// Lighting off.
	public static void a()
	{
		lit = false;
	}

	// Item lighting on.
	public static void b()
	{
		lit = true;
	}

	// Screen item lighting on.
	public static void c()
	{
		lit = true;
	}
}
