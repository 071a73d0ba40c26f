/*
 * Holds one segment's world, position, direction, power, strength, color, extended flag, parent
 * and visibility.
 */
package ValviNia;

import unnamed.xd;

public class BeamSegment {
	//Determinant variables
	public xd world;
	public VectorI position;
	public VectorI direction;
	public byte power;
	public int strength;
	public Color color;
	public boolean extended;
	public Beam parent;
	
	//Misc variables
	public boolean invisible;
}
