// Stand-in for the host's damage source (md).
package unnamed;

public class md
{
	// On fire.
	public static final md b = new md();
}
