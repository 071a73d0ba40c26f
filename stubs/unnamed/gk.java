// Stand-in for the host's math helper (gk).
package unnamed;

public class gk
{
	public static float e(float f)
	{
		return f >= 0.0F ? f : -f;
	}

	public static int c(double d)
	{
		int i = (int)d;
		return d < i ? i - 1 : i;
	}
}
