// Stand-in for the host's tile entity (kw / TileEntity).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class kw
{
	private static final Map<String, Class> idToClass = new HashMap<String, Class>();
	private static final Map<Class, String> classToId = new HashMap<Class, String>();

	// World: i and worldObj hold the same value, as do j,k,l and xCoord,yCoord,zCoord.
	public xd i;
	public xd worldObj;
	public int j, k, l;
	public int xCoord, yCoord, zCoord;
	// Block type.
	public pb o;
	// Set once the tile entity has left the world.
	public boolean invalid;

	public static void addMapping(Class c, String id)
	{
		idToClass.put(id, c);
		classToId.put(c, id);
	}

	// Makes the tile entity registered under the tag's "id" and loads it; null for an unknown id.
	public static kw createAndLoad(ady tag)
	{
		Class c = idToClass.get(tag.getString("id"));
		if (c == null)
			return null;
		kw tile;
		try
		{
			tile = (kw)c.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// A failing constructor throws here; the host's loader prints the error and returns
			// null.
			throw new RuntimeException(e);
		}
		tile.a(tag);
		return tile;
	}

	void place(xd world, int x, int y, int z)
	{
		i = worldObj = world;
		j = xCoord = x;
		k = yCoord = y;
		l = zCoord = z;
	}

	// The host calls a, b and n_; each reaches its twin, whose base copy does the work and calls
	// nothing back.
	public void a(ady tag)
	{
		readFromNBT(tag);
	}

	public void readFromNBT(ady tag)
	{
		j = xCoord = tag.f("x");
		k = yCoord = tag.f("y");
		l = zCoord = tag.f("z");
	}

	public void b(ady tag)
	{
		writeToNBT(tag);
	}

	public void writeToNBT(ady tag)
	{
		String id = classToId.get(getClass());
		if (id == null)
			throw new RuntimeException(getClass() + " is missing a mapping");
		tag.setString("id", id);
		tag.a("x", xCoord);
		tag.a("y", yCoord);
		tag.a("z", zCoord);
	}

	public void n_()
	{
		updateEntity();
	}

	public void updateEntity()
	{
	}

	// Rereads the block type; nothing reads it here.
	public void m()
	{
	}
}
