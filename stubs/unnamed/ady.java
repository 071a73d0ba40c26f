// Stand-in for the host's compound tag (ady / NBTTagCompound / NbtCompound).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys keep insertion order here, while the host's compound keeps them in a hash map. Values are
 * held as plain boxed objects, not as tag objects. A missing key still reads as 0, "" or an empty
 * compound or list.
 */
public class ady
{
	// Values keep their exact type: Byte (also for booleans), Short, Integer, String, ady, no.
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public void a(String key, byte value)
	{
		map.put(key, value);
	}

	public void a(String key, short value)
	{
		map.put(key, value);
	}

	public void a(String key, int value)
	{
		map.put(key, value);
	}

	public void a(String key, boolean value)
	{
		map.put(key, (byte)(value ? 1 : 0));
	}

	public void a(String key, ady value)
	{
		map.put(key, value);
	}

	public void a(String key, no value)
	{
		map.put(key, value);
	}

	public void setString(String key, String value)
	{
		map.put(key, value);
	}

	// Has key.
	public boolean c(String key)
	{
		return map.containsKey(key);
	}

	public byte d(String key)
	{
		Object v = map.get(key);
		return v == null ? 0 : (Byte)v;
	}

	public short e(String key)
	{
		Object v = map.get(key);
		return v == null ? 0 : (Short)v;
	}

	public int f(String key)
	{
		Object v = map.get(key);
		return v == null ? 0 : (Integer)v;
	}

	public ady m(String key)
	{
		Object v = map.get(key);
		return v == null ? new ady() : (ady)v;
	}

	public no n(String key)
	{
		Object v = map.get(key);
		return v == null ? new no() : (no)v;
	}

	public boolean o(String key)
	{
		return d(key) != 0;
	}

	public String getString(String key)
	{
		Object v = map.get(key);
		return v == null ? "" : (String)v;
	}

	public void setInteger(String key, int value)
	{
		a(key, value);
	}

	public void setByte(String key, byte value)
	{
		a(key, value);
	}

	public void setBoolean(String key, boolean value)
	{
		a(key, value);
	}

	public void setCompoundTag(String key, ady value)
	{
		a(key, value);
	}

	public boolean hasKey(String key)
	{
		return c(key);
	}

	public byte getByte(String key)
	{
		return d(key);
	}

	public int getInteger(String key)
	{
		return f(key);
	}

	public boolean getBoolean(String key)
	{
		return o(key);
	}

	public ady getCompoundTag(String key)
	{
		return m(key);
	}

	// Deep copy.
	public ady b()
	{
		ady copy = new ady();
		for (Map.Entry<String, Object> e : map.entrySet())
			copy.map.put(e.getKey(), copyOf(e.getValue()));
		return copy;
	}

	static Object copyOf(Object v)
	{
		if (v instanceof ady)
			return ((ady)v).b();
		if (v instanceof no)
			return ((no)v).b();
		return v;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ady && ((ady)o).map.equals(map);
	}

	@Override
	public int hashCode()
	{
		return map.hashCode();
	}
}
