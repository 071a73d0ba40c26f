// Stand-in for the host's saved world data (zk).
package unnamed;

public abstract class zk
{
	public zk(String name)
	{
	}

	// Read.
	public abstract void a(ady tag);

	// Write.
	public abstract void b(ady tag);

	// Set by a(); the world saves only changed data, then clears it.
	boolean dirty;

	// Marks the data as changed.
	public void a()
	{
		dirty = true;
	}
}
