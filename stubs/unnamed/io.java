// Stand-in for the host's inventory interface (io / IInventory).
package unnamed;

public interface io
{
	// Size.
	int a();

	// Stack in a slot.
	aan k_(int slot);

	// Takes up to n items from a slot.
	aan a(int slot, int n);

	void a(int slot, aan stack);

	// Name.
	String c();

	// Stack limit.
	int d();

	// Changed.
	void j();

	// Usable by the player.
	boolean a_(yw player);

	// Opened.
	void e();

	// Closed.
	void f();

	// Stack in a slot as the inventory closes.
	aan b(int slot);
}
