// Stand-in for the host's saved world data (zk).
package unnamed;

public abstract class zk
{
	public final String name;
	private boolean dirty;

	public zk(String name)
	{
		this.name = name;
	}

	// Read.
	public abstract void a(ady tag);

	// Write.
	public abstract void b(ady tag);

	// Marks the data as changed.
	public void a()
	{
		a(true);
	}

	public void a(boolean d)
	{
		dirty = d;
	}

	public boolean b()
	{
		return dirty;
	}
}
