// Stand-in for Forge's MinecraftForgeClient texture calls.
package forge;

import unnamed.ModLoader;
import unnamed.RenderEngine;

public class MinecraftForgeClient
{
	public static void preloadTexture(String path)
	{
		ModLoader.getMinecraftInstance().renderEngine.getTexture(path);
	}

	// Following geometry uses this sheet.
	public static void bindTexture(String path)
	{
		RenderEngine engine = ModLoader.getMinecraftInstance().renderEngine;
		engine.bindTexture(engine.getTexture(path));
	}

	// Back to the terrain sheet.
	public static void unbindTexture()
	{
		bindTexture("/terrain.png");
	}
}
