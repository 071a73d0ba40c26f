// Stand-in for the host's damage source (md).
package unnamed;

public class md
{
	public static final md b = new md("onFire");
	public static final md generic = new md("generic");

	public final String name;

	public md(String name)
	{
		this.name = name;
	}
}
