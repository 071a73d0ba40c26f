/*
 * Stores six stacks in a plain array with no persistence; every accessor indexes it directly, so
 * indices outside 0–5 throw. a(i, j) returns the whole stack at i and clears that slot, ignoring
 * j.
 */
package ValviNia.LaserGui;

import unnamed.aan;
import unnamed.io;
import unnamed.yw;

public class InventoryLaser implements io
{

	@Override
	public int a()
	{
		return 6;
	}

	@Override
	public aan k_(int i)
	{
		return stacks[i];
	}

	@Override
	public aan a(int i, int j)
	{
		aan ret = stacks[i];
		stacks[i] = null;
		return ret;
	}

	@Override
	public void a(int i, aan itemstack)
	{
		stacks[i] = itemstack;
	}

	public String c() {
		return "Laser Inventory";
	}

	public int d() {
		return 1;
	}

	public void j() {
	}

	public boolean a_(yw entityplayer) {
		return true;
	}

	public void e() {
	}

	public void f() {
	}

	public aan b(int i)
	{
		return k_(i);
	}

	aan[] stacks = new aan[6];
}
