// An example run of the stand-in game: the mod loaded, a laser switched on by a torch, its beam printed.
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
import unnamed.yw;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		System.setProperty("minecraft.dir", Files.createTempDirectory("mc").toString());
		Minecraft mc = ModLoader.getMinecraftInstance();
		ModLoader.loadMod(mod_ValviNia.class);
		xd world = mc.f = new xd();
		yw player = mc.h = new yw(world);
		for(int x = -8; x <= 8; x++)
			for(int z = -8; z <= 8; z++)
				world.d(x, 63, z, pb.t.bO);
		world.a(player);
		// Standing south of 0,64,0 the player places a laser there, facing him, and a torch beside it.
		player.setPosition(0.5, 64, 6.5);
		player.ap.a[0] = new aan(mod_ValviNia.blockLaser, 1, 0);
		mc.rightClick(0, 63, 0, 1);
		world.g(1, 64, 0, pb.aQ.bO);
		for(int i = 0; i < 20; i++)
			mc.tick();
		for(int x = -16; x <= 16; x++)
			for(int z = -16; z <= 16; z++)
				if(world.a(x, 64, z) == mod_ValviNia.blockLaserBeam.bO)
					System.out.println("beam at " + x + ", 64, " + z);
	}
}
