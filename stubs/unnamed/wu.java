// Stand-in for the host's axis-aligned box (wu / BoundingBox).
package unnamed;

public class wu
{
	public double minX, minY, minZ, maxX, maxY, maxZ;

	public wu(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		c(x0, y0, z0, x1, y1, z1);
	}

	public static wu b(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		return new wu(x0, y0, z0, x1, y1, z1);
	}

	public static wu getBoundingBox(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		return b(x0, y0, z0, x1, y1, z1);
	}

	// Sets the bounds in place.
	public wu c(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		minX = x0;
		minY = y0;
		minZ = z0;
		maxX = x1;
		maxY = y1;
		maxZ = z1;
		return this;
	}

	// Intersects: the boxes overlap with positive volume.
	public boolean a(wu o)
	{
		// A null box gives false here; the host's box reads the other box's fields directly and
		// would throw on null.
		return o != null && o.maxX > minX && o.minX < maxX && o.maxY > minY && o.minY < maxY && o.maxZ > minZ && o.minZ < maxZ;
	}

	public boolean intersectsWith(wu o)
	{
		return a(o);
	}
}
