/*
 * Builds the layout for the laser screen: six SlotLaserSide entries over one InventoryLaser at
 * indices 0–5, then player entries at indices 9–35 in three rows and 0–8 in a bottom row, spaced
 * 18 pixels apart.
 */
package ValviNia.LaserGui;

import unnamed.aak;
import unnamed.aan;
import unnamed.dd;
import unnamed.io;
import unnamed.yu;
import unnamed.yw;

public class ContainerLaser extends dd {

	io inv = new InventoryLaser();

	public aan a(int i)
	{
		return null;
	}

	ContainerLaser(aak par1EntityPlayer)
    {
		a(new SlotLaserSide(inv, 0, 17, 43)); //Just reference as 'side number'
		a(new SlotLaserSide(inv, 1, 17, 79));
		a(new SlotLaserSide(inv, 2, 62, 43));
		a(new SlotLaserSide(inv, 3, 62, 79));
		a(new SlotLaserSide(inv, 4, 44, 61));
		a(new SlotLaserSide(inv, 5, 80, 61));

    	int i;
    	int j;

    	for (i = 0; i < 3; i++)
    	{
    		for (j = 0; j < 9; j++)
    		{
    			// Example: i=1, j=2 gives index 20 placed at (44, 120).
    			a(new yu(par1EntityPlayer, j + i * 9 + 9, 8 + j * 18, 102 + i * 18));
    		}
    	}

    	for (i = 0; i < 9; i++)
    	{
    		a(new yu(par1EntityPlayer, i, 8 + i * 18, 160));
    	}
    }

	public boolean b(yw entityplayer) {
		return true;
	}
}
