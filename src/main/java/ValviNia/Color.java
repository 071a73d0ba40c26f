/*
 * Represents a light colour as three bit flags (red 1, green 2, blue 4), so mix ORs two colours
 * and filter ANDs them. The resulting value 0-7 indexes both the RGB lookup and the names table;
 * for example, YELLOW is 1|2 = 3, which gives 0xffff00 and "yellow".
 */
package ValviNia;

import unnamed.ady;

public class Color
{
	public static final Color BLACK = new Color((byte)0);
	public static final Color RED = new Color((byte)1);
	public static final Color GREEN = new Color((byte)2);
	public static final Color BLUE = new Color((byte)4);
	public static final Color YELLOW = RED.mix(GREEN);
	public static final Color VIOLET = RED.mix(BLUE);
	public static final Color CYAN = GREEN.mix(BLUE);
	public static final Color WHITE = RED.mix(CYAN);
	
	public byte data;
	
	public Color(Color c)
	{
		data = c.data;
	}
	
	private Color(byte d)
	{
		data = d;
	}
	
	public Color filter(Color f)
	{
		// A null filter passes the colour through unchanged, as a new object.
		if(f == null){
			return new Color(data);
		}
		return new Color((byte)(data & f.data));
	}
	
	public Color mix(Color f)
	{
		return new Color((byte)(data | f.data));
	}
	
	/**
	 * Scales each 8-bit channel by f/256. Yellow with f = 128 gives red and green of 255*128>>8 =
	 * 127 and blue 0.
	 */
	public int multiply(int f)
	{
		int d = toRGB();
		int red = (d & 0xFF0000) >> 16;
		int green = (d & 0x00FF00) >> 8;
		int blue = (d & 0x0000FF);
		
		red = (red*f) >> 8;
		green = (green*f) >> 8;
		blue = (blue*f) >> 8;
		
		d = (red << 16) | (green << 8) | blue;
		
		return d;
	}
	
	//Datavalue between 0 and 7
	public int toRGB()
	{
		return lookup[data];
	}
	
	public static Color readFromNBT(ady nbt)
	{
		return new Color(nbt.d("Color"));
	}
	
	public void writeToNBT(ady nbt)
	{
		nbt.a("Color", data);
	}
	
	@Override
	public boolean equals(Object obj){
		if(obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
        final Color other = (Color)obj;
        if(this.data != other.data){
        	return false;
        }
        return true;
	}
	
	@Override
	public int hashCode(){
		// The flag value itself, which Lens.createItem packs into the low byte of the item damage.
		return data;
	}
	
	public String getName() {
		return names[data];
	}
	
	private static int[] lookup = {0x000000, 0xff0000, 0x00ff00, 0xffff00, 0x0000ff, 0xff00ff, 0x00ffff, 0xffffff};
	public static String[] names = {"black","red","green","yellow","blue","purple","cyan","white"};
}
