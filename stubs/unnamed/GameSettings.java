// Stand-in for the host's game settings (GameSettings).
package unnamed;

public class GameSettings
{
	// Sound volume.
	public float b = 1.0F;
}
