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

	// Marks the data as changed; the stand-in saves all data anyway.
	public void a()
	{
	}
}
