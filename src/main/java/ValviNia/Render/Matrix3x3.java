package ValviNia.Render;

import unnamed.Tessellator;

/**
 * Row-major affine transform for texture coordinates, composed like Matrix4x4: every fast
 * operation acts after the ones already held.
 */
public class Matrix3x3
{
	public Matrix3x3()
	{
		// Identity.
		m[0] = m[4] = m[8] = 1;
	}
	
	// Sets the tessellator's UV for the next vertex to the transformed point moved by the offsets.
	public void fastTransform(float u, float v, float ou, float ov)
	{
		// The offsets are added after the transform, so they are neither scaled nor turned.
		Tessellator.instance.setTextureUV(m[0] * u + m[1] * v + m[2] + ou, m[3] * u + m[4] * v + m[5] + ov);
	}
	
	public void fastTranslate(float u, float v)
	{
		m[2] += u;
		m[5] += v;
	}
	
	public void fastScale(float u, float v)
	{
		// Scaling whole rows, the translation included, acts after the held transform.
		for(int i = 0; i < 3; i++)
		{
			m[i] *= u;
			m[i + 3] *= v;
		}
	}
	
	// 90 degrees turns +u into +v.
	public void fastRotate(int degrees)
	{
		float c = Matrix4x4.cos(degrees), s = Matrix4x4.sin(degrees);
		for(int i = 0; i < 3; i++)
		{
			// Both rows are overwritten, so the old values are read first.
			float u = m[i], v = m[i + 3];
			m[i] = c * u - s * v;
			m[i + 3] = s * u + c * v;
		}
	}
	
	public Matrix3x3 copy()
	{
		Matrix3x3 c = new Matrix3x3();
		c.m = m.clone();
		return c;
	}
	
	private float[] m = new float[9];
}
