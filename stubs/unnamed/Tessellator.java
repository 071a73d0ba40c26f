// Stand-in for the host's vertex batcher (Tessellator); draws nothing, records every vertex.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each vertex with the current UV, colour, alpha and texture in a list and draws nothing,
 * where the host's Tessellator sends its vertices to OpenGL.
 */
public class Tessellator
{
	public static final Tessellator instance = new Tessellator();
	public static final Tessellator a = instance;

	public static class Vertex
	{
		public final double x, y, z, u, v;
		public final int color, alpha;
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
			texture = t.texture;
		}
	}

	// Every vertex added since reset().
	public final List<Vertex> vertices = new ArrayList<Vertex>();
	private boolean drawing;
	private int count;
	private double u, v;
	private int color = 0xFFFFFF, alpha = 255;
	// The texture bound through RenderEngine or MinecraftForgeClient.
	String texture = "/terrain.png";

	public static void reset()
	{
		Tessellator t = instance;
		t.vertices.clear();
		t.drawing = false;
		t.count = 0;
		t.color = 0xFFFFFF;
		t.alpha = 255;
		t.texture = "/terrain.png";
	}

	/**
	 * The mode is ignored here; the host's Tessellator keeps it to choose the primitive.
	 */
	public void startDrawing(int mode)
	{
		if (drawing)
			throw new IllegalStateException("Already tesselating!");
		drawing = true;
		count = 0;
	}

	// Quads.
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
		color = rgb & 0xFFFFFF;
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	// Brightness and normals are not recorded.
	public void setBrightness(int brightness)
	{
	}

	/**
	 * Ignores the normal, which the host's Tessellator stores for later vertices.
	 */
	public void setNormal(float x, float y, float z)
	{
	}
}
