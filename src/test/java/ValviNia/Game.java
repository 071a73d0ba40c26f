package ValviNia;

import static org.junit.Assert.assertTrue;

import ValviNia.Blocks.Laser;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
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
		mc.f = world;
		mc.h = player;
		for(int x = -8; x <= 8; x++)
			for(int z = -8; z <= 8; z++)
				world.d(x, 63, z, pb.t.bO);
	}

	public static File configFile()
	{
		return new File(Minecraft.getMinecraftDir(), "Config/LaserMod.cfg");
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
		player.setPosition(x + 0.5, 64, z + 6.5);
		hold(new aan(mod_ValviNia.blockLaser, 1, damage));
		assertTrue(mc.rightClick(x, 63, z, 1));
		return (Laser)world.b(x, 64, z);
	}
}
