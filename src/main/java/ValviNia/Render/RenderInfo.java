package ValviNia.Render;

/**
 * How a beam box is drawn: colour as 0xRRGGBB, the beam's power, alpha (the tessellator clamps it
 * to 255) and thickness, the box's width in sixteenths of a block.
 */
public class RenderInfo
{
	public int color;
	public int power;
	public int alpha;
	/**
	 * Thickness 1 is the thinnest drawn, at 1/16 wide.
	 */
	public float thickness;
}
