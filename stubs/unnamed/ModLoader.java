// Stand-in for ModLoader: loads mods, registers their blocks, items, names and recipes, routes hooks.
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;

public class ModLoader
{
	private static Minecraft minecraft;
	private static final Set<BaseMod> inGameHooks = new LinkedHashSet<BaseMod>();
	// Names and localizations by key.
	private static final Map<String, String> names = new HashMap<String, String>();
	private static final Map<Integer, BaseMod> blockModels = new HashMap<Integer, BaseMod>();
	private static final Set<Integer> inventory3D = new HashSet<Integer>();
	private static int nextModelId = 1000;
	// The block and item tables before the first mod was loaded.
	private static pb[] vanillaBlocks;
	private static yr[] vanillaItems;

	// Creates a mod and loads it.
	public static BaseMod loadMod(Class c)
	{
		if (vanillaItems == null)
		{
			vanillaItems = yr.d.clone();
			vanillaBlocks = pb.m.clone();
		}
		try
		{
			BaseMod mod = (BaseMod)c.getDeclaredConstructor().newInstance();
			mod.load();
			return mod;
		}
		catch (ReflectiveOperationException ex)
		{
			throw new RuntimeException("Unable to load " + c, ex);
		}
	}

	// Forgets every loaded mod and what it registered; the vanilla blocks and items stay.
	public static void reset()
	{
		if (vanillaItems != null)
		{
			System.arraycopy(vanillaItems, 0, yr.d, 0, yr.d.length);
			System.arraycopy(vanillaBlocks, 0, pb.m, 0, pb.m.length);
		}
		inGameHooks.clear();
		names.clear();
		blockModels.clear();
		inventory3D.clear();
		CraftingManager.clear();
	}

	public static Minecraft getMinecraftInstance()
	{
		if (minecraft == null)
			minecraft = new Minecraft();
		return minecraft;
	}

	public static void registerBlock(pb block)
	{
		registerBlock(block, null);
	}

	// Registers the block's item, built through the item class's (int) constructor.
	public static void registerBlock(pb block, Class item)
	{
		int index = block.bO - 256;
		try
		{
			if (item == null)
				new vd(index);
			else
				item.getConstructor(int.class).newInstance(index);
		}
		catch (ReflectiveOperationException ex)
		{
			throwException("registerBlock", ex);
		}
	}

	public static void registerTileEntity(Class c, String id)
	{
		kw.addMapping(c, id);
	}

	// Name of a block, item or stack.
	public static void addName(Object o, String name)
	{
		String key;
		if (o instanceof yr)
			key = ((yr)o).e();
		else if (o instanceof pb)
			key = ((pb)o).getBlockName();
		else if (o instanceof aan)
			key = ((aan)o).a().a((aan)o);
		else
			throw new IllegalArgumentException("No name key for " + o);
		names.put(key + ".name", name);
	}

	public static void addLocalization(String key, String value)
	{
		names.put(key, value);
	}

	// The text for a key, or the key itself.
	public static String translate(String key)
	{
		String s = names.get(key);
		return s == null ? key : s;
	}

	public static void addRecipe(aan out, Object... spec)
	{
		CraftingManager.addRecipe(out, spec);
	}

	/**
	 * useClock is ignored here, unlike ModLoader, where it picks between a hook run once per game
	 * tick and one run every frame.
	 */
	public static void setInGameHook(BaseMod mod, boolean enable, boolean useClock)
	{
		if (enable)
			inGameHooks.add(mod);
		else
			inGameHooks.remove(mod);
	}

	// Runs the in-game hooks while there is a world; a hook that returns false is removed.
	public static void onTick(Minecraft mc)
	{
		if (mc.f == null)
			return;
		// Partial ticks are always 0 here; the real ModLoader passes the frame's partial tick.
		for (BaseMod mod : new ArrayList<BaseMod>(inGameHooks))
			if (!mod.onTickInGame(0.0F, mc))
				inGameHooks.remove(mod);
	}

	public static int getUniqueBlockModelID(BaseMod mod, boolean full3D)
	{
		int id = nextModelId++;
		blockModels.put(id, mod);
		if (full3D)
			inventory3D.add(id);
		return id;
	}

	public static boolean renderBlockIsItemFull3D(int modelId)
	{
		return inventory3D.contains(modelId);
	}

	public static boolean renderWorldBlock(RenderBlocks renderer, ali world, int x, int y, int z, pb block, int modelId)
	{
		BaseMod mod = blockModels.get(modelId);
		return mod != null && mod.renderWorldBlock(renderer, world instanceof xd ? (xd)world : null, x, y, z, block, modelId);
	}

	public static void renderInvBlock(RenderBlocks renderer, pb block, int damage, int modelId)
	{
		BaseMod mod = blockModels.get(modelId);
		if (mod != null)
			mod.renderInvBlock(renderer, block, damage, modelId);
	}

	public static void openGUI(yw player, gb screen)
	{
		getMinecraftInstance().a(screen);
	}

	public static void throwException(String message, Throwable e)
	{
		throw new RuntimeException(message, e);
	}

	public static void setPrivateValue(Class c, Object o, String name, Object value) throws IllegalArgumentException, SecurityException, NoSuchFieldException
	{
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		try
		{
			f.set(o, value);
		}
		catch (IllegalAccessException ex)
		{
			throwException("setPrivateValue", ex);
		}
	}
}
