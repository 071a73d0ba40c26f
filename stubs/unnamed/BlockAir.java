// Stand-in for the host's air-like block type (BlockAir).
package unnamed;

public class BlockAir extends pb
{
	protected BlockAir(int id)
	{
		super(id, acn.air);
	}
}
