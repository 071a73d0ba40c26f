// Stand-in for the host's vertex batcher (Tessellator); draws nothing, records every vertex.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Tessellator
{
	public static final Tessellator instance = new Tessellator();
	public static final Tessellator a = instance;

	public static class Vertex
	{
		public final double x, y, z, u, v;
		public final int color, alpha, brightness, mode;
		public final String texture;

		Vertex(Tessellator t, double x, double y, double z)
		{
			this.x = x;
			this.y = y;
			this.z = z;
			u = t.u;
			v = t.v;
			color = t.color;
			alpha = t.alpha;
			brightness = t.brightness;
			mode = t.mode;
			texture = t.texture;
		}
	}

	// Every vertex added since reset().
	public final List<Vertex> vertices = new ArrayList<Vertex>();
	public int draws;
	private boolean drawing;
	private int mode;
	private int count;
	private double u, v;
	private int color = 0xFFFFFF, alpha = 255, brightness;
	public float normalX, normalY, normalZ;
	// The texture bound through RenderEngine or MinecraftForgeClient.
	String texture = "/terrain.png";

	public static void reset()
	{
		Tessellator t = instance;
		t.vertices.clear();
		t.draws = 0;
		t.drawing = false;
		t.count = 0;
		t.color = 0xFFFFFF;
		t.alpha = 255;
		t.brightness = 0;
		t.texture = "/terrain.png";
	}

	public void startDrawing(int mode)
	{
		if (drawing)
			throw new IllegalStateException("Already tesselating!");
		drawing = true;
		this.mode = mode;
		count = 0;
	}

	public void startDrawingQuads()
	{
		startDrawing(7);
	}

	public void b()
	{
		startDrawing(7);
	}

	// Ends the batch; returns its vertex count.
	public int draw()
	{
		if (!drawing)
			throw new IllegalStateException("Not tesselating!");
		drawing = false;
		draws++;
		return count;
	}

	public int a()
	{
		return draw();
	}

	public boolean isDrawing()
	{
		return drawing;
	}

	public void setTextureUV(double u, double v)
	{
		this.u = u;
		this.v = v;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v)
	{
		setTextureUV(u, v);
		addVertex(x, y, z);
	}

	public void a(double x, double y, double z, double u, double v)
	{
		addVertexWithUV(x, y, z, u, v);
	}

	public void addVertex(double x, double y, double z)
	{
		vertices.add(new Vertex(this, x, y, z));
		count++;
	}

	public void a(double x, double y, double z)
	{
		addVertex(x, y, z);
	}

	public void setColorOpaque_I(int rgb)
	{
		setColorRGBA_I(rgb, 255);
	}

	public void c(int rgb)
	{
		setColorOpaque_I(rgb);
	}

	public void setColorRGBA_I(int rgb, int alpha)
	{
		setColorRGBA(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
	}

	public void setColorRGBA(int r, int g, int b, int a)
	{
		color = clamp(r) << 16 | clamp(g) << 8 | clamp(b);
		alpha = clamp(a);
	}

	private static int clamp(int c)
	{
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}

	public void setBrightness(int brightness)
	{
		this.brightness = brightness;
	}

	public void setNormal(float x, float y, float z)
	{
		normalX = x;
		normalY = y;
		normalZ = z;
	}
}
