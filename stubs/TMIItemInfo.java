// Stand-in for the item list mod's TMIItemInfo; records the calls made to it.
import java.util.ArrayList;
import java.util.List;

public class TMIItemInfo
{
	public static final List<Integer> hidden = new ArrayList<Integer>();
	// {id, damage} pairs.
	public static final List<int[]> damageExceptions = new ArrayList<int[]>();

	public static void hideItem(int id)
	{
		hidden.add(id);
	}

	public static void setMaxDamageException(int id, int damage)
	{
		damageExceptions.add(new int[] {id, damage});
	}
}
