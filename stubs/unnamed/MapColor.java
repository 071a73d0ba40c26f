// Stand-in for the host's map colour (MapColor).
package unnamed;

public class MapColor
{
	public static final MapColor airColor = new MapColor();
}
