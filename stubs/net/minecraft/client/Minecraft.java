// Stand-in for the game client (net.minecraft.client.Minecraft): hidden GL window, ticks, screens.
package net.minecraft.client;

import java.io.File;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

import unnamed.FontRenderer;
import unnamed.GameSettings;
import unnamed.GuiIngame;
import unnamed.GuiScreen;
import unnamed.ModLoader;
import unnamed.RenderEngine;
import unnamed.ScaledResolution;
import unnamed.gb;
import unnamed.sd;
import unnamed.xd;
import unnamed.yw;

public class Minecraft
{
	private static long window;
	private static boolean glTried;

	// World, player.
	public xd f;
	public yw h;
	// Display width and height.
	public int d = 854, e = 480;
	public GameSettings A = new GameSettings();
	// p and renderEngine are one object.
	public RenderEngine p, renderEngine;
	public FontRenderer q = new FontRenderer();
	public GuiIngame w = new GuiIngame();
	public GuiScreen currentScreen;
	// Shift is held, for clicks on a screen.
	public boolean shiftKey;

	public Minecraft()
	{
		createWindow();
		p = renderEngine = new RenderEngine();
	}

	// A hidden window with a current GL context, when there is a display.
	private static void createWindow()
	{
		if (glTried)
			return;
		glTried = true;
		if (System.getenv("DISPLAY") == null || !GLFW.glfwInit())
			return;
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		long win = GLFW.glfwCreateWindow(854, 480, "Minecraft", MemoryUtil.NULL, MemoryUtil.NULL);
		if (win == MemoryUtil.NULL)
			return;
		GLFW.glfwMakeContextCurrent(win);
		GL.createCapabilities();
		window = win;
	}

	public static boolean hasGL()
	{
		return window != MemoryUtil.NULL;
	}

	/**
	 * The real client keeps its .minecraft folder under the user's home; this stub takes the
	 * minecraft.dir property or the working directory.
	 */
	public static File getMinecraftDir()
	{
		String dir = System.getProperty("minecraft.dir");
		return new File(dir != null ? dir : System.getProperty("user.dir"));
	}

	// Opens a screen, closing the one open before; null only closes.
	public void a(GuiScreen screen)
	{
		if (currentScreen != null)
			currentScreen.e();
		currentScreen = screen;
		if (screen != null)
		{
			ScaledResolution res = new ScaledResolution(A, d, e);
			screen.setWorldAndResolution(this, res.a(), res.b());
		}
	}

	public void closeScreen()
	{
		a(null);
	}

	// One game tick: the open container, the world, then the in-game hooks; 50 ms of sound time pass.
	public void tick()
	{
		sd.a.advance(50);
		if (currentScreen instanceof gb && h != null)
		{
			gb screen = (gb)currentScreen;
			if (!screen.d.b(h))
				closeScreen();
			else
				screen.d.a();
		}
		if (f != null)
			f.tick();
		ModLoader.onTick(this);
	}

	// One frame: draws the open screen with the mouse at x,y.
	public void frame(int mouseX, int mouseY)
	{
		if (currentScreen != null)
			currentScreen.a(mouseX, mouseY, 0.0F);
	}

	// Right-click of the player on a block face.
	public boolean rightClick(int x, int y, int z, int side)
	{
		return f.rightClickBlock(h, x, y, z, side);
	}

	// Mouse click on the open screen.
	public void click(int x, int y, int button)
	{
		if (currentScreen != null)
			currentScreen.mouseClicked(x, y, button);
	}
}
