// Stand-in for the paulscode sound library's SoundSystem: records its sources, plays nothing.
package paulscode.sound;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class SoundSystem
{
	public static class Source
	{
		public final String identifier;
		public final URL url;
		public final boolean loop;
		public float volume = 1.0F;
		public boolean playing;
		// Sound time at which a source that does not loop has played its clip.
		public long end;

		Source(URL url, String identifier, boolean loop)
		{
			this.url = url;
			this.identifier = identifier;
			this.loop = loop;
		}
	}

	public final Map<String, Source> sources = new HashMap<String, Source>();
	// Sources in the order they were played.
	public final List<Source> played = new ArrayList<Source>();
	// Sound time in ms, moved on by the host's tick loop.
	public long time;

	/**
	 * Priority, position, attenuation and roll are ignored here, unlike paulscode, which places
	 * and streams the source; nothing is ever heard.
	 */
	public void newSource(boolean priority, String name, URL url, String identifier, boolean loop, float x, float y, float z, int attModel, float distOrRoll)
	{
		sources.put(name, new Source(url, identifier, loop));
	}

	public void play(String name)
	{
		Source s = sources.get(name);
		if (s != null)
		{
			s.playing = true;
			s.end = s.loop ? Long.MAX_VALUE : time + length(s.url);
			played.add(s);
		}
	}

	public void stop(String name)
	{
		Source s = sources.get(name);
		if (s != null)
			s.playing = false;
	}

	public boolean playing(String name)
	{
		Source s = sources.get(name);
		return s != null && s.playing && time < s.end;
	}

	public void advance(long ms)
	{
		time += ms;
	}

	// Length of the clip in ms, 0 when it cannot be read.
	private static long length(URL url)
	{
		try
		{
			AudioFileFormat f = AudioSystem.getAudioFileFormat(url);
			return (long)(f.getFrameLength() * 1000L / f.getFormat().getFrameRate());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public void setVolume(String name, float volume)
	{
		Source s = sources.get(name);
		if (s != null)
			s.volume = volume;
	}

	public void clear()
	{
		sources.clear();
		played.clear();
	}
}
