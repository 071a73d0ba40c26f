/*
 * Lets a block hand out the Beam leaving a given side, which lens placement uses.
 */
package ValviNia;

import unnamed.xd;

public interface ILensSupporter
{
    public Beam hasBeamAt(xd world, int x, int y, int z, int side);
}
