// Stand-in for the host's entity (nn / Entity).
package unnamed;

public class nn
{
	public xd worldObj;
	// Position: o,p,q and posX,posY,posZ hold the same values (setPosition keeps them in step).
	public double o, p, q;
	public double posX, posY, posZ;
	// Motion.
	public double r, s, t;
	// Yaw.
	public float u;
	// Offset of the box bottom below the position.
	public float H;
	public float width = 0.6F, height = 1.8F;
	// The entity's box; y and boundingBox are one object.
	public final wu y = new wu(0, 0, 0, 0, 0, 0);
	public final wu boundingBox = y;
	public boolean isDead;
	// Fall distance, set by the mod through ModLoader.setPrivateValue.
	public float M;
	public int fire;

	public nn(xd world)
	{
		worldObj = world;
		setPosition(0, 0, 0);
	}

	public void setPosition(double x, double y0, double z)
	{
		o = posX = x;
		p = posY = y0;
		q = posZ = z;
		double w = width / 2.0F;
		double bottom = y0 - H;
		y.c(x - w, bottom, z - w, x + w, bottom + height, z + w);
	}

	// Sets on fire for the given seconds.
	public void e(int seconds)
	{
		if (fire < seconds * 20)
			fire = seconds * 20;
	}

	// Burning.
	public boolean T()
	{
		return fire > 0;
	}

	// One game tick of the entity.
	public void onUpdate()
	{
		// Only counts down; the host's burning entity also takes fire damage each second.
		if (fire > 0)
			fire--;
	}

	public void setDead()
	{
		isDead = true;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + posX + ", " + posY + ", " + posZ + "]";
	}
}
