// Stand-in for the host's scaled screen size (ScaledResolution).
package unnamed;

public class ScaledResolution
{
	private final int width, height;

	public ScaledResolution(GameSettings settings, int w, int h)
	{
		int scale = 1;
		int max = settings.guiScale == 0 ? 1000 : settings.guiScale;
		while (scale < max && w / (scale + 1) >= 320 && h / (scale + 1) >= 240)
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
