// Stand-in for the host's texture manager (RenderEngine); real GL textures when GL is current.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class RenderEngine
{
	// The host's own sheets, which come with the game rather than the mod.
	private static final List<String> HOST_SHEETS = Arrays.asList("/terrain.png", "/gui/items.png", "/achievement/bg.png");
	private final Map<String, Integer> ids = new HashMap<String, Integer>();
	private final Map<Integer, String> paths = new HashMap<Integer, String>();
	private int next = 1;

	public int b(String path)
	{
		return getTexture(path);
	}

	// The texture id of a file on the classpath; a missing file is an error.
	public int getTexture(String path)
	{
		Integer id = ids.get(path);
		if (id != null)
			return id;
		BufferedImage image;
		URL url = RenderEngine.class.getResource(path);
		try
		{
			// A missing file throws here, unlike the game's RenderEngine, which falls back to its
			// missing-texture image; the host sheets get a blank image instead.
			if (url != null)
				image = ImageIO.read(url);
			else if (HOST_SHEETS.contains(path))
				image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
			else
				throw new IllegalArgumentException("Missing texture " + path);
		}
		catch (IOException ex)
		{
			throw new IllegalArgumentException("Unreadable texture " + path, ex);
		}
		if (image == null)
			throw new IllegalArgumentException("Unreadable texture " + path);
		// Without a GL context the id is only a counter and no texture is made.
		id = Minecraft.hasGL() ? upload(image) : next++;
		ids.put(path, id);
		paths.put(id, path);
		return id;
	}

	private static int upload(BufferedImage image)
	{
		int w = image.getWidth(), h = image.getHeight();
		int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
		ByteBuffer buf = BufferUtils.createByteBuffer(w * h * 4);
		for (int c : pixels)
			buf.put((byte)(c >> 16)).put((byte)(c >> 8)).put((byte)c).put((byte)(c >>> 24));
		buf.flip();
		int id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
		return id;
	}

	public void b(int id)
	{
		bindTexture(id);
	}

	public void bindTexture(int id)
	{
		String path = paths.get(id);
		if (path != null)
			Tessellator.instance.texture = path;
		if (Minecraft.hasGL())
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}
}
