// Stand-in for Forge's IConnectRedstone: a block that says where redstone wire connects.
package forge;

import unnamed.ali;

public interface IConnectRedstone
{
	boolean canConnectRedstone(ali world, int x, int y, int z, int dir);
}
