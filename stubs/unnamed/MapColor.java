// Stand-in for the host's map colour (MapColor).
package unnamed;

public class MapColor
{
	public static final MapColor airColor = new MapColor(0, 0);
	public static final MapColor grassColor = new MapColor(1, 0x7fb238);
	public static final MapColor dirtColor = new MapColor(2, 0x976d4d);
	public static final MapColor stoneColor = new MapColor(3, 0x707070);
	public static final MapColor woodColor = new MapColor(4, 0x685332);
	public static final MapColor ironColor = new MapColor(5, 0xa7a7a7);
	public static final MapColor foliageColor = new MapColor(6, 0x007c00);
	public static final MapColor tntColor = new MapColor(7, 0xff0000);
	public static final MapColor snowColor = new MapColor(8, 0xffffff);

	public final int colorIndex;
	public final int colorValue;

	public MapColor(int index, int color)
	{
		colorIndex = index;
		colorValue = color;
	}
}
