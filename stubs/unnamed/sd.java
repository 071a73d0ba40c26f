// Stand-in for the host's sound manager (sd / SoundManager).
package unnamed;

import paulscode.sound.SoundSystem;

public class sd
{
	public static SoundSystem a = new SoundSystem();
}
