/*
 * Pairs a slot index with an item ID and texture for one overlay.
 */
package ValviNia.LaserGui;

class Image
{
	int slot;
	int ID;
	int texture;
	Image(int s, int id, int tex)
	{
		slot = s;
		ID = id;
		texture = tex;
	}
}
