// Stand-in for the host's chunk (Chunk): 16x128x16 block ids, metadata, light and tile entities.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Chunk
{
	public final int xPosition, zPosition;
	// Keyed by chunk-local position (x & 15, y, z & 15).
	public final Map<BlockPos, kw> chunkTileEntityMap = new HashMap<BlockPos, kw>();
	final byte[] blocks = new byte[16 * 16 * 128];
	final byte[] meta = new byte[16 * 16 * 128];
	final byte[] light = new byte[16 * 16 * 128];

	public Chunk(int x, int z)
	{
		xPosition = x;
		zPosition = z;
	}

	static int index(int x, int y, int z)
	{
		return (x & 15) << 11 | (z & 15) << 7 | y;
	}
}
