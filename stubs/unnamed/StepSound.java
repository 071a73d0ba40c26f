// Stand-in for the host's block step sound (type of pb.j and pb.cb).
package unnamed;

public class StepSound
{
	public final String name;
	public final float volume;
	public final float pitch;

	public StepSound(String name, float volume, float pitch)
	{
		this.name = name;
		this.volume = volume;
		this.pitch = pitch;
	}

	// Place and break sound name.
	public String a()
	{
		return "step." + name;
	}

	public float b()
	{
		return volume;
	}

	public float c()
	{
		return pitch;
	}
}
