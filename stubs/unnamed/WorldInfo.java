// Stand-in for the host's world info (type of xd.B()).
package unnamed;

public class WorldInfo
{
	private int gameType;

	public int q()
	{
		return gameType;
	}

	public int getGameType()
	{
		return q();
	}

	public void setGameType(int type)
	{
		gameType = type;
	}
}
