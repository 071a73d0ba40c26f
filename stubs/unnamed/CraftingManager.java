// Stand-in for the host's crafting manager: shaped recipes and the 3x3 crafting grid.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftingManager
{
	private static class Recipe
	{
		int w, h;
		aan[] in;
		aan out;

		// Does the grid hold this recipe at ox,oy, mirrored or not, and nothing else.
		boolean matches(aan[] grid, int ox, int oy, boolean mirror)
		{
			for (int gx = 0; gx < 3; gx++)
				for (int gy = 0; gy < 3; gy++)
				{
					int lx = gx - ox, ly = gy - oy;
					aan want = null;
					if (lx >= 0 && ly >= 0 && lx < w && ly < h)
						want = in[(mirror ? w - 1 - lx : lx) + ly * w];
					aan have = grid[gx + gy * 3];
					if (want == null ? have != null : have == null || have.c != want.c || want.i() != -1 && want.i() != have.i())
						return false;
				}
			return true;
		}
	}

	private static final List<Recipe> recipes = new ArrayList<Recipe>();

	// Pattern rows, then pairs of a character and an item, block or stack; a block takes any damage.
	public static void addRecipe(aan out, Object... spec)
	{
		Recipe r = new Recipe();
		String pattern = "";
		int i = 0;
		while (spec[i] instanceof String)
		{
			String row = (String)spec[i++];
			r.w = row.length();
			r.h++;
			pattern += row;
		}
		Map<Character, aan> keys = new HashMap<Character, aan>();
		for (; i + 1 < spec.length; i += 2)
		{
			Object o = spec[i + 1];
			keys.put((Character)spec[i], o instanceof yr ? new aan((yr)o) : o instanceof pb ? new aan((pb)o, 1, -1) : (aan)o);
		}
		r.in = new aan[r.w * r.h];
		for (int j = 0; j < r.in.length; j++)
			r.in[j] = keys.get(pattern.charAt(j));
		r.out = out;
		recipes.add(r);
	}

	// The result of a 3x3 grid (row by row), or null.
	public static aan craft(aan[] grid)
	{
		for (Recipe r : recipes)
			for (int ox = 0; ox + r.w <= 3; ox++)
				for (int oy = 0; oy + r.h <= 3; oy++)
					if (r.matches(grid, ox, oy, false) || r.matches(grid, ox, oy, true))
						return r.out.k();
		return null;
	}

	public static void clear()
	{
		recipes.clear();
	}
}
