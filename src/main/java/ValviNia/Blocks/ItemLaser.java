/*
 * Serves laser, sensor and reflector items. Damage 0 to 3 are fixed devices with names bound in
 * the constructor; any other damage looks up a stored LaserDevice and is named by that device's
 * type. Use is refused in worlds where isWorldZeppelinCraft is true and otherwise passes to vd's
 * own a.
 */
package ValviNia.Blocks;

import ValviNia.LaserDevice;
import ValviNia.Storage;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.vd;
import unnamed.xd;
import unnamed.yw;

/**
 * A laser, sensor, or reflector device
 */
public class ItemLaser extends vd
{
	public ItemLaser(int index)
	{
		super(index);
		g(0);
        a(true);
        a("LaserTemp");
        
        // These names cover only stacks of damage 0 to 3. Stored devices use the LaserMod.* keys
        // returned by a(stack), localized just below.
        ModLoader.addName(new aan(this, 1, 3), "Black laser device");
        ModLoader.addName(new aan(this, 1, 0), "Laser");
        ModLoader.addName(new aan(this, 1, 1), "Sensor");
        ModLoader.addName(new aan(this, 1, 2), "Reflector");
        ModLoader.addLocalization("LaserMod.Laser.name", "Custom laser");
        ModLoader.addLocalization("LaserMod.Sensor.name", "Custom sensor");
        ModLoader.addLocalization("LaserMod.Reflector.name", "Custom reflector");
	}
	
	public String a (aan stack)
    {
		// getItemNameIS
        // Damage 0..3 are the fixed devices; higher values index a stored LaserDevice.
        if (stack.i()==3)
        {
        	return "FixedBlankLaser";
        }
		else if (stack.i()==0)
        {
			return "FixedLaser";
        }
		else if (stack.i()==1)
        {
			return "FixedSensor";
        }
		else if (stack.i()==2)
        {
			return "FixedReflector";
        }
		
		LaserDevice laser = Storage.getLaser(stack.i());
		// When nothing is stored under the damage, stack.b(0) is called and device 0 is named
		// instead.
		if (laser==null)
		{
			stack.b(0);
			laser = Storage.getLaser(0);
		}
		// getType 1, 2 and 3 choose the laser, sensor and reflector keys; any other type falls
		// back to "LaserTemp".
		switch (Laser.getType(laser))
		{
		case 1:
			return "LaserMod.Laser";
		case 2:
			return "LaserMod.Sensor";
		case 3:
			return "LaserMod.Reflector";
		}
    	return "LaserTemp";
    }
	
	public String e () // getItemName
    {
        return "LaserTemp";
    }
	
	@Override
	public boolean a(aan itemstack, yw entityplayer, xd world, int i, int j, int k, int l) // onItemUse
    {
		if (mod_ValviNia.isWorldZeppelinCraft(world))
		{
			return false;
		}
    	return super.a(itemstack, entityplayer, world, i, j, k, l);
    }
	
	/**
	 * Damage passes through unchanged as block data, keeping the fixed 0 to 3 values and
	 * stored-device numbers distinct once placed.
	 */
	public int a (int md) // getMetadata
    {
        return md;
    }
}
