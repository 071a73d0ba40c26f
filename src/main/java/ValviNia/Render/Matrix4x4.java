package ValviNia.Render;

import unnamed.Tessellator;

/**
 * Row-major affine transform for vertices. Every fast operation acts on the vertices after the
 * ones already held, so this becomes the new operation times this.
 */
public class Matrix4x4
{
	public Matrix4x4()
	{
		m[0] = m[5] = m[10] = m[15] = 1;
	}
	
	// Adds the transformed point, moved by the offsets, to the tessellator with its current UV.
	public void fastTransform(float x, float y, float z, float ox, float oy, float oz)
	{
		Tessellator.instance.addVertex(m[0] * x + m[1] * y + m[2] * z + m[3] + ox,
			m[4] * x + m[5] * y + m[6] * z + m[7] + oy,
			m[8] * x + m[9] * y + m[10] * z + m[11] + oz);
	}
	
	public void fastTranslate(float x, float y, float z)
	{
		// Only the translation column changes, so the move acts after everything already held.
		m[3] += x;
		m[7] += y;
		m[11] += z;
	}
	
	public void fastScale(float x, float y, float z)
	{
		// Whole rows are scaled, the translation included, so earlier moves are scaled too.
		for(int i = 0; i < 4; i++)
		{
			m[i] *= x;
			m[i + 4] *= y;
			m[i + 8] *= z;
		}
	}
	
	public void fastRotateX(int degrees)
	{
		fastMultiply(rotationX(degrees));
	}
	
	public void fastRotateY(int degrees)
	{
		fastMultiply(rotationY(degrees));
	}
	
	public void fastRotateZ(int degrees)
	{
		fastMultiply(rotationZ(degrees));
	}
	
	// Right-handed: 90 degrees about x turns +y into +z, about y turns +z into +x, about z turns +x into +y.
	public static Matrix4x4 rotationX(int degrees)
	{
		Matrix4x4 r = new Matrix4x4();
		r.m[5] = r.m[10] = cos(degrees);
		r.m[9] = sin(degrees);
		// Rows hold the output axes. With 90 degrees, y maps to +z and z maps to -y.
		r.m[6] = -r.m[9];
		return r;
	}
	
	public static Matrix4x4 rotationY(int degrees)
	{
		Matrix4x4 r = new Matrix4x4();
		r.m[0] = r.m[10] = cos(degrees);
		r.m[2] = sin(degrees);
		r.m[8] = -r.m[2];
		return r;
	}
	
	public static Matrix4x4 rotationZ(int degrees)
	{
		Matrix4x4 r = new Matrix4x4();
		r.m[0] = r.m[5] = cos(degrees);
		r.m[4] = sin(degrees);
		r.m[1] = -r.m[4];
		return r;
	}
	
	/**
	 * Makes this n times this, so n acts on the vertices after this; rotationY(90).fastMultiply(m)
	 * turns first and then applies m.
	 */
	public void fastMultiply(Matrix4x4 n)
	{
		float[] r = new float[16];
		for(int i = 0; i < 16; i++)
		{
			// row is the first index of i's row (0, 4, 8 or 12), and col is i's column.
			int row = i & 12, col = i & 3;
			r[i] = n.m[row] * m[col] + n.m[row + 1] * m[col + 4] + n.m[row + 2] * m[col + 8] + n.m[row + 3] * m[col + 12];
		}
		m = r;
	}
	
	public Matrix4x4 copy()
	{
		Matrix4x4 c = new Matrix4x4();
		c.m = m.clone();
		return c;
	}
	
	// Quarter turns are exact, so turned faces stay on whole coordinates.
	static float sin(int degrees)
	{
		// Negative quarters work as well: -90 / 90 is -1, and -1 & 3 is 3, which gives -1.
		if(degrees % 90 == 0)
			return quarter[degrees / 90 & 3];
		return (float)Math.sin(Math.toRadians(degrees));
	}
	
	static float cos(int degrees)
	{
		// Shifted by a quarter turn: cos(0) is sin(90), which is 1.
		return sin(degrees + 90);
	}
	
	private static final float[] quarter = {0, 1, 0, -1};
	private float[] m = new float[16];
}
