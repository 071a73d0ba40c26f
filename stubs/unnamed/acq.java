// Stand-in for the host's living entity (acq / EntityLiving).
package unnamed;

public class acq extends nn
{
	public int health = 20;

	public acq(xd world)
	{
		super(world);
	}

	public int bb()
	{
		return health;
	}

	public void l(int h)
	{
		health = h;
	}

	// Attack: takes the damage; true when it was taken.
	public boolean a(md source, int damage)
	{
		if (isDead || health <= 0)
			return false;
		// Every hit lands; the host ignores hits during a short immunity after one.
		health -= damage;
		if (health <= 0)
			a(source);
		return true;
	}

	// Death.
	public void a(md source)
	{
		setDead();
	}
}
