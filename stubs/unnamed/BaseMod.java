// Stand-in for ModLoader's mod base class (BaseMod).
package unnamed;

import net.minecraft.client.Minecraft;

public abstract class BaseMod
{
	public abstract void load();

	public abstract String getVersion();

	// The in-game hook; false removes it.
	public boolean onTickInGame(float partialTicks, Minecraft mc)
	{
		return false;
	}

	public void renderInvBlock(RenderBlocks renderer, pb block, int damage, int modelId)
	{
	}

	public boolean renderWorldBlock(RenderBlocks renderer, xd world, int x, int y, int z, pb block, int modelId)
	{
		return false;
	}
}
