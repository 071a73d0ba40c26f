/*
 * Base class for block renderers that keeps a registry of renderers by model id and a transform
 * state for building geometry. addRenderer asks the renderer's initialize for a unique model id
 * from ModLoader and stores the renderer under that id, which get later looks up. Each instance
 * holds a 4x4 position matrix and a 3x3 UV matrix that the translate, scale and rotate calls
 * modify, plus offsets set by move and moveUV. addVertex and addWithUV pass points through these.
 * push and pop save and restore copies of both matrices together, so their calls must be balanced.
 */
package ValviNia.Render;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import unnamed.BaseMod;
import unnamed.pb;
import unnamed.ModLoader;
import unnamed.RenderBlocks;
import unnamed.xd;

public abstract class BlockRenderer
{
	public int initialize(BaseMod mod)
	{
		// The id is kept so getRenderID and the static registry agree; before initialize runs,
		// getRenderID returns the field default 0.
		this.id = ModLoader.getUniqueBlockModelID(mod, true);
		return id;
	}
	
	public int getRenderID()
	{
		return id;
	}
	
	public abstract void renderWorld(RenderBlocks renderer, xd world, int x, int y, int z, pb block);
	public abstract void renderInventory(RenderBlocks renderer, pb block, int meta);
	
	
	protected void addVertex(float x, float y, float z)
	{
		matrix.fastTransform(x, y, z, offsetX, offsetY, offsetZ);
	}
	
	protected void addWithUV(float x, float y, float z, float u, float v)
	{
		// The UV pair goes through the texture matrix with the moveUV offsets, and the position
		// goes through the vertex matrix with the move offsets.
		texture.fastTransform(u, v, offsetU, offsetV);
		matrix.fastTransform(x, y, z, offsetX, offsetY, offsetZ);
	}
	
	protected void clear()
	{
		// Only the matrices are reset; the saved stacks and the offsets keep their values.
		matrix = new Matrix4x4();
		texture = new Matrix3x3();
	}
	
	protected void translate(float x, float y, float z)
	{
		matrix.fastTranslate(x, y, z);
	}
	
	protected void translateUV(float u, float v)
	{
		texture.fastTranslate(u, v);
	}
	
	protected void move(float x, float y, float z)
	{
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}
	
	protected void moveUV(float u, float v)
	{
		offsetU = u;
		offsetV = v;
	}
	
	protected void scale(float x, float y, float z)
	{
		matrix.fastScale(x, y, z);
	}
	
	protected void scale(float f)
	{
		matrix.fastScale(f, f, f);
	}
	
	protected void scaleUV(float u, float v)
	{
		texture.fastScale(u, v);
	}
	
	protected void rotate(Axis axis, int degrees)
	{
		// Example: 450 becomes 90 and -720 becomes 0 before reaching the matrix.
		degrees = normalizeAngle(degrees);
		
		switch(axis)
		{
			case X:
				matrix.fastRotateX(degrees);
				break;
			
			case Y:
				matrix.fastRotateY(degrees);
				break;
			
			case Z:
				matrix.fastRotateZ(degrees);
				break;
		}
	}
	
	// Applies the rotation before the current transform instead of after it
	protected void rotateLH(Axis axis, int degrees)
	{
		degrees = normalizeAngle(degrees);
		Matrix4x4 m;
		
		switch(axis)
		{
			case X:
				m = Matrix4x4.rotationX(degrees);
				m.fastMultiply(matrix);
				matrix = m;
				break;
			
			case Y:
				m = Matrix4x4.rotationY(degrees);
				m.fastMultiply(matrix);
				matrix = m;
				break;
			
			case Z:
				m = Matrix4x4.rotationZ(degrees);
				m.fastMultiply(matrix);
				matrix = m;
				break;
		}
	}
	
	protected void rotateUV(int degrees)
	{
		degrees = normalizeAngle(degrees);
		texture.fastRotate(degrees);
	}
	
	protected void push()
	{
		// Copies are pushed so later in-place changes to the current matrices leave the saved
		// state untouched.
		matrices.push(matrix.copy());
		textures.push(texture.copy());
	}
	
	protected void pop()
	{
		// Popping more often than pushing throws EmptyStackException from java.util.Stack.
		matrix = (Matrix4x4)matrices.pop();
		texture = (Matrix3x3)textures.pop();
	}
	
	
	protected static enum Axis
	{
		X,
		Y,
		Z;
	}
	
	// Maps any angle into the range [0, 360)
	private int normalizeAngle(int degrees)
	{
		degrees %= 360;
		// Java's % keeps the dividend's sign, so -30 % 360 is -30, and adding 360 gives 330.
		return degrees >= 0 ? degrees : degrees + 360;
	}
	
	public static int addRenderer(BlockRenderer renderer, BaseMod mod)
	{
		int id = renderer.initialize(mod);
		renderers.put(id, renderer);
		return id;
	}
	
	public static BlockRenderer get(int id)
	{
		// Returns null for an id that was never registered through addRenderer.
		if(renderers.containsKey(id))
			return (BlockRenderer) renderers.get(id);
		else
			return null;
	}
	
	/**
	 * Shared by all renderers and keyed by the boxed model id; registering the same id twice
	 * replaces the earlier renderer.
	 */
	private static Map renderers = new HashMap();
	private int id;

	private Matrix4x4 matrix = new Matrix4x4();	
	private Matrix3x3 texture = new Matrix3x3();
	
	private float offsetX, offsetY, offsetZ, offsetU, offsetV;
	
	private Stack matrices = new Stack();
	private Stack textures = new Stack();
}
