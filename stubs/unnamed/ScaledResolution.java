// Stand-in for the host's scaled screen size (ScaledResolution).
package unnamed;

public class ScaledResolution
{
	private final int width, height;

	// The gui scale is as large as the window allows.
	public ScaledResolution(GameSettings settings, int w, int h)
	{
		int scale = 1;
		// settings is ignored; the host caps the scale at its gui scale setting when one is set.
		while (w / (scale + 1) >= 320 && h / (scale + 1) >= 240)
			scale++;
		width = w / scale;
		height = h / scale;
	}

	public int a()
	{
		return width;
	}

	public int b()
	{
		return height;
	}
}
