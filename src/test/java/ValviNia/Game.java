package ValviNia;

import static org.junit.Assert.assertTrue;

import ValviNia.Blocks.Laser;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import unnamed.CraftingManager;
import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
import unnamed.yr;
import unnamed.yw;

/**
 * The mod loaded by the stand-in ModLoader (once per test JVM, with a fresh Minecraft directory)
 * and a flat stone world at y 63 with a player in it.
 */
public class Game
{
	public static Minecraft mc;
	public static mod_ValviNia mod;
	public final xd world = new xd();
	public final yw player = new yw(world);

	public Game()
	{
		// Only once per JVM. The temporary directory gives the mod a fresh config.
		if(mc == null)
		{
			try
			{
				System.setProperty("minecraft.dir", Files.createTempDirectory("mc").toString());
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
			mc = ModLoader.getMinecraftInstance();
			mod = (mod_ValviNia)ModLoader.loadMod(mod_ValviNia.class);
		}
		// Each Game swaps its own world and player in.
		mc.f = world;
		mc.h = player;
		// A 17x17 stone floor around the origin.
		for(int x = -8; x <= 8; x++)
			for(int z = -8; z <= 8; z++)
				world.d(x, 63, z, pb.t.bO);
	}

	public static File configFile()
	{
		return new File(Minecraft.getMinecraftDir(), "Config/LaserMod.cfg");
	}

	// Loads the mod afresh from that config text (none for null); the config it leaves.
	public static String reload(String cfg) throws Exception
	{
		// Deleted first, so null leaves the mod to write its default config.
		configFile().delete();
		if(cfg != null)
			Files.writeString(configFile().toPath(), cfg);
		ModLoader.reset();
		mod = (mod_ValviNia)ModLoader.loadMod(mod_ValviNia.class);
		// Line endings are normalised so callers can compare against "\n" text.
		return Files.readString(configFile().toPath()).replace(System.lineSeparator(), "\n");
	}

	// Rows of the 3x3 grid in one string, then pairs of a character and an item or block.
	public static aan craft(String rows, Object... keys)
	{
		aan[] grid = new aan[9];
		for(int i = 0; i < 9; i++)
			for(int k = 0; k < keys.length; k += 2)
				if(rows.charAt(i) == (Character)keys[k])
					grid[i] = keys[k + 1] instanceof pb ? new aan((pb)keys[k + 1]) : new aan((yr)keys[k + 1]);
		return CraftingManager.craft(grid);
	}

	// A stored device sending a beam out of its front through a lens of that colour, power and range.
	public static int device(Color c, int power, int range, boolean advanced)
	{
		LaserDevice d = new LaserDevice();
		// Output side 3 is the front.
		d.outputs[3] = new Lens(0, 0, (byte)range, (byte)power, c, advanced, false);
		return Storage.createLaser(d);
	}

	public void ticks(int n)
	{
		for(int i = 0; i < n; i++)
			mc.tick();
	}

	// Holds the stack in the first hotbar slot.
	public void hold(aan stack)
	{
		player.ap.a[0] = stack;
		player.ap.c = 0;
	}

	// The player stands at x,64,z+6 and uses a laser item of that damage on the floor at x,63,z,
	// so the device's front faces +z.
	public Laser placeLaser(int x, int z, int damage)
	{
		return placeLaser(x, z, damage, x + 0.5, 64, z + 6.5);
	}

	// The same with the player at px,py,pz.
	public Laser placeLaser(int x, int z, int damage, double px, double py, double pz)
	{
		player.setPosition(px, py, pz);
		hold(new aan(mod_ValviNia.blockLaser, 1, damage));
		assertTrue(mc.rightClick(x, 63, z, 1));
		return (Laser)world.b(x, 64, z);
	}

	// A laser at x,64,0 facing +z, switched on by a torch at x+1.
	public Laser on(int x, int damage)
	{
		Laser l = placeLaser(x, 0, damage);
		// The torch stands beside the laser at x+1.
		world.g(x + 1, 64, 0, pb.aQ.bO);
		return l;
	}
}
