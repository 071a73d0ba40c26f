// Stand-in for the host's tag list (no).
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only compounds; the host's tag list takes any tag type.
 */
public class no
{
	private final List<ady> list = new ArrayList<ady>();

	public void a(ady tag)
	{
		list.add(tag);
	}

	public ady a(int index)
	{
		return list.get(index);
	}

	// Size.
	public int d()
	{
		return list.size();
	}

	// Deep copy.
	public no b()
	{
		no copy = new no();
		for (ady t : list)
			copy.list.add(t.b());
		return copy;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof no && ((no)o).list.equals(list);
	}

	@Override
	public int hashCode()
	{
		return list.hashCode();
	}
}
