/*
 * Registers the laser mod's content with ModLoader and runs its client-side logic each tick. load
 * first builds a versioned Config and takes block and item IDs from it, then creates and registers
 * blocks, items, renderers, tile entities, names, lens localizations and recipes, and copies the
 * remaining settings into public static fields that other classes read. onTickInGame then drives
 * SoundEvent, starts and ends sounds as the sensor or drill item appears and disappears, draws the
 * sensor overlay, and on the first call tries to hide items in TMI. renderInvBlock and
 * renderWorldBlock pass drawing on to the BlockRenderer stored under the render id.
 */
package unnamed;

import ValviNia.BeamOperator;
import ValviNia.BlockBeam;
import ValviNia.BlockLaserBlock;
import ValviNia.Blocks.BlockDisplay;
import ValviNia.Blocks.BlockLensBench;
import ValviNia.Blocks.ItemDisplay;
import ValviNia.Blocks.ItemLaser;
import ValviNia.Blocks.Laser;
import ValviNia.Blocks.TileDisplay;
import ValviNia.Color;
import ValviNia.Config.Config;
import ValviNia.Config.Version;
import ValviNia.EntityBeam;
import ValviNia.EventType;
import ValviNia.Frame;
import ValviNia.IBeamOperator;
import ValviNia.ItemColoredLens;
import ValviNia.ItemRuby;
import ValviNia.Lens;
import ValviNia.MovingLaser;
import ValviNia.Render.BeamRender;
import ValviNia.Render.BenchRender;
import ValviNia.Render.BlockRenderer;
import ValviNia.Render.DisplayRender;
import ValviNia.Render.LaserRender;
import ValviNia.SoundEvent;
import ValviNia.Tools.BeamSensor;
import ValviNia.Tools.ItemDrill;
import ValviNia.Tools.MeasuredTextLine;

import forge.MinecraftForgeClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class mod_ValviNia extends BaseMod {
	/**
	 * First converter in the chain: it clears the config and rebuilds it, writing comment lines, a
	 * version marker of 1.2 and a default for every ID and setting, so whatever it is given ends
	 * up with the full 1.2 layout.
	 */
	private class v1_2 implements Version{
		@Override
		public String convert(Config cfg){
			cfg.clear();
			cfg.parseLine("//******************************");
			cfg.parseLine("//	A config file for Laser mod. ");
			cfg.parseLine("//******************************");
			cfg.parseLine("");
			cfg.parseLine("// This property is for internal usage,");
			cfg.parseLine("// it isn't meant to be modified by user.");
			cfg.setString("Current version", "1.2");
			
			cfg.parseLine("");
			cfg.parseLine("//*****************************");
			cfg.parseLine("//	Block ID's section.");
			cfg.parseLine("//*****************************");
			cfg.parseLine("");
			cfg.setInt("Laser device", 210);
			cfg.setInt("Lens bench", 211);
			cfg.setInt("Beam", 212);
			cfg.setInt("Beam glass", 213);
			cfg.setInt("Display block", 214);
			
			cfg.parseLine("");
			cfg.parseLine("//*****************************");
			cfg.parseLine("//	Item ID's section.");
			cfg.parseLine("//*****************************");
			cfg.parseLine("");
			cfg.setInt("Lens", 10123);
			cfg.setInt("Ruby", 10124);
			cfg.setInt("Drill", 10125);
			cfg.setInt("Sensor", 10126);
			
			cfg.parseLine("");
			cfg.parseLine("//*****************************");
			cfg.parseLine("//	Compatibility patches.");
			cfg.parseLine("//*****************************");
			cfg.parseLine("");
			cfg.setBool("Enable GrowOre compatibility", false);
			
			cfg.parseLine("");
			cfg.parseLine("//*****************************");
			cfg.parseLine("//	Misc settings.");
			cfg.parseLine("//*****************************");
			cfg.parseLine("");
			cfg.parseLine("//	0 - rotate device when mouse hovering the slot;");
			cfg.parseLine("//	1 - rotate device when middle button is pressed over slot;");
			cfg.parseLine("//	2 - rotate device when slot contents changed.");
			// The three comment lines above list the allowed values, and load later reads this key
			// with getRange bounds 0 and 2.
			cfg.setInt("Rotate mode[0..2]", 0);
			cfg.setInt("Beam transparency[0..100]", 100);
			cfg.setInt("Lens transparency[0..100]", 100);
			cfg.setInt("Opaque color modifier[0..255]", 255);
			cfg.setBool("Disable display block", false);
			cfg.setBool("Alternate bench activation", false);
			cfg.setBool("Short lens names", false);
			cfg.setBool("Disable sensor vidget", false);
			cfg.setBool("Panels give light", false);
			
			return "1.2";
		}
	}
	/**
	 * Adds only the sound switch, written as a raw config line rather than through setBool, and
	 * leaves every 1.2 entry as it is.
	 */
	private class v1_3 implements Version{
		@Override
		public String convert(Config cfg){
			cfg.parseLine("\"Enable sound\" = true");
			return "1.3";
		}
	}
	/**
	 * This step and the 1.5 step change nothing except the version string they return.
	 */
	private class v1_4 implements Version{
		@Override
		public String convert(Config cfg){
			return "1.4";
		}
	}
	private class v1_5 implements Version{
		@Override
		public String convert(Config cfg){
			return "1.5";
		}
	}
	public void load() {
		Config cfg = new Config();	
		
		// Each converter is keyed by the version string returned by the step before it, forming a
		// chain from null through 1.2, 1.3 and 1.4 to the converter that returns 1.5.
		cfg.addVersion(null, new v1_2());
		cfg.addVersion("1.2", new v1_3());
		cfg.addVersion("1.3", new v1_4());
		cfg.addVersion("1.4", new v1_5());
		cfg.load("Config/LaserMod.cfg", "1.3");
		
		// This flag is read before anything is built because it decides whether the display block
		// is created, given a renderer, registered, named and given recipes; when it is true,
		// blockDisplay stays null.
		disableDisplays = cfg.getBool("Disable display block", false);
		
		// Block IDs come from the config, with the same defaults v1_2 writes, so a missing key
		// still gives 210 to 214.
		blockLaser = new BlockLaserBlock(cfg.getBlockID("Laser device",210)).u();
		System.out.println(blockLaser.bO);
		blockBench = new BlockLensBench(cfg.getBlockID("Lens bench",211)).a("Lens bench");
		blockLaserBeam = new BlockBeam(cfg.getBlockID("Beam",212),false).u();
		blockGlassBeam = new BlockBeam(cfg.getBlockID("Beam glass",213),true).u();
		System.out.println(blockGlassBeam.bO);
		if(!disableDisplays)
			blockDisplay = new BlockDisplay(cfg.getBlockID("Display block",214));

		// Item IDs are read with getInt rather than getBlockID, and their defaults of 10123 to
		// 10126 match v1_2.
		itemLens = new ItemColoredLens( cfg.getInt("Lens",10123), 32);
		itemRuby = new ItemRuby( cfg.getInt("Ruby",10124), 13).a("Ruby");
		itemDrill = new ItemDrill( cfg.getInt("Drill",10125));
		itemSensor = new BeamSensor( cfg.getInt("Sensor",10126));
			
		MinecraftForgeClient.preloadTexture("/ValviNia/sprites.png");
		// Each addRenderer result is stored in the block class's static renderID; renderInvBlock
		// and renderWorldBlock later look renderers up by that id.
		BlockLaserBlock.renderID = BlockRenderer.addRenderer(new LaserRender(),this);
		BlockLensBench.renderID = BlockRenderer.addRenderer(new BenchRender(),this);
		BlockBeam.renderID = BlockRenderer.addRenderer(new BeamRender(), this);
		if(!disableDisplays)
			BlockDisplay.renderID = BlockRenderer.addRenderer(new DisplayRender(),this);
		
		ModLoader.registerBlock(blockLaserBeam);
		ModLoader.registerBlock(blockGlassBeam);
		ModLoader.registerBlock(blockLaser,ItemLaser.class);
		ModLoader.registerBlock(blockBench);
		if(!disableDisplays)
			ModLoader.registerBlock(blockDisplay,ItemDisplay.class);
		
		// All four tile entity classes are registered under these string keys, including
		// TileDisplay when displays are disabled.
		ModLoader.registerTileEntity(Laser.class, "PGBLaser");
		ModLoader.registerTileEntity(EntityBeam.class, "PGBLsrBeam");
		ModLoader.registerTileEntity(TileDisplay.class, "PGBLsrLamp");
		ModLoader.registerTileEntity(MovingLaser.class, "MovingLaserData");
		
		ModLoader.addName(blockBench, "Lens bench");
		ModLoader.addName(itemRuby, "Ruby");
		ModLoader.addName(itemDrill, "Drill");
		ModLoader.addName(itemSensor, "Handheld sensor");
		
		if(!disableDisplays){
			ModLoader.addName(new aan(blockDisplay, 1, 0), "Display tube");
			ModLoader.addName(new aan(blockDisplay, 1, 1), "Display panel");
		}
		// Lens names are generated from Lens.frames instead of being fixed strings.
		addLensNames();
		
		// Each recipe is a three-row pattern followed by pairs of a character and the ingredient
		// it stands for; a space leaves that cell empty.
		ModLoader.addRecipe(new aan(itemRuby, 1),
			new Object[] {
				" R ",
				"R#R",
				" R ",
					Character.valueOf('R'), yr.aC,
					Character.valueOf('#'), pb.M});
		
		// The three blockLaser recipes use the same ingredients and differ only in layout and in
		// the third argument of the result: 0, 1 or 2.
		ModLoader.addRecipe(new aan(blockLaser, 1, 0),
			new Object[] {
				"###",
				"#RG",
				"###",
					Character.valueOf('#'), pb.t,
					Character.valueOf('R'), itemRuby,
					Character.valueOf('G'), pb.M});
		
		ModLoader.addRecipe(new aan(blockLaser, 1, 1),
			new Object[] {
				"GGG",
				"#R#",
				"GGG",
					Character.valueOf('#'), pb.t,
					Character.valueOf('R'), itemRuby,
					Character.valueOf('G'), pb.M});
		
		ModLoader.addRecipe(new aan(blockLaser, 1, 2),
			new Object[] {
				"GG#",
				"GRG",
				"GG#",
					Character.valueOf('#'), pb.t,
					Character.valueOf('R'), itemRuby,
					Character.valueOf('G'), pb.M});
		
		ModLoader.addRecipe(new aan(blockBench),
			new Object[] {
				"IBI",
				"S#S",
				"ISI",
					Character.valueOf('I'), yr.o,
					Character.valueOf('B'), pb.ay,
					Character.valueOf('S'), pb.t,
					Character.valueOf('#'), itemRuby
			});
		
		if(!disableDisplays){
			ModLoader.addRecipe(new aan(blockDisplay, 1, 0),
				new Object[] {
					"III",
					"G#G",
					"III",
						Character.valueOf('I'), yr.o,
						Character.valueOf('G'), pb.M,
						Character.valueOf('#'), itemRuby
				});
			
			// This is the only recipe here whose result count is above one: 8 at once.
			ModLoader.addRecipe(new aan(blockDisplay, 8, 1),
				new Object[] {
					" G ",
					"G#G",
					" G ",
						Character.valueOf('G'), pb.M,
						Character.valueOf('#'), yr.aT
				});
		}
		
		ModLoader.addRecipe(new aan(itemDrill),
			new Object[] {
				"   ",
				"RII",
				" B|",
					Character.valueOf('R'), itemRuby,
					Character.valueOf('I'), yr.o,
					Character.valueOf('B'), pb.aR,
					Character.valueOf('|'), yr.D});
		
		ModLoader.addRecipe(new aan(itemSensor),
			new Object[] {
				" T ",
				"IRI",
				" I ",
					Character.valueOf('T'), pb.aQ,
					Character.valueOf('I'), yr.o,
					Character.valueOf('R'), itemRuby});
	
		// Settings are read after registration; each getRange call passes the key, a minimum, a
		// maximum and a default, e.g. rotate mode with 0, 2 and 0.
		growOreCmp = cfg.getBool("Enable GrowOre compatibility", false);
		rotateMode = cfg.getRange("Rotate mode[0..2]", 0, 2, 0);		
		colorMultiplier = 	cfg.getRange("Opaque color modifier[0..255]", 0, 255, 255); 
		beamTransparency =  cfg.getRange("Beam transparency[0..100]", 0, 100, 100); 
		lensTransparency =  cfg.getRange("Lens transparency[0..100]", 0, 100, 100); 
		alternateBenchActivate = cfg.getBool("Alternate bench activation",false);
		shortLensNames = cfg.getBool("Short lens names",false);
		disableSensorVidget = cfg.getBool("Disable sensor vidget",false);
		panelsGiveLight = cfg.getBool("Panels give light", true);
		enableSound = cfg.getBool("Enable sound", true);
		
		// save runs only after every value has been read.
		cfg.save();
		// Hooks this mod so that onTickInGame is called in game.
		ModLoader.setInGameHook(this,true,false);
	}
	
	/**
	 * True from the tick that raises START for hand_sensor until the tick that raises its END, so
	 * each event is raised once for each spell of holding.
	 */
	private boolean sensorVisible = false;
	/**
	 * Loads the class by name, so false is returned when it is absent; the check compares exact
	 * classes, so a subclass of it does not count.
	 */
	public static boolean isWorldZeppelinCraft(xd world){
		Class mod_zep = null;
		try {
			mod_zep = Class.forName("Zeppelin.BlockGrid");
		} catch (ClassNotFoundException ex) {
			return false;
		}
		
		if(mod_zep == null)return false;
		
		return world.getClass() == mod_zep;
	}
	
	/**
	 * Limits the TMI attempt to the first tick.
	 */
	private boolean firstUpdate = true;
	// Hides internal items in TMI through reflection, if it is installed.
	private void hideTMIItems() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		// Both methods are static, so invoke gets a null receiver; any reflection failure
		// propagates to onTickInGame, which ignores it.
		Class tmi = Class.forName("TMIItemInfo");
		Method hide = tmi.getDeclaredMethod("hideItem", int.class);
		hide.invoke(null, itemLens.bQ);
		hide.invoke(null, blockLaserBeam.bO);
		hide.invoke(null, blockGlassBeam.bO);
		Method dmg = tmi.getDeclaredMethod("setMaxDamageException", int.class, int.class);
		dmg.invoke(null, blockLaser.bO, 3);
	}
	/**
	 * Always returns true, which keeps the hook registered.
	 */
	public boolean onTickInGame(float f, Minecraft minecraft){
		// SoundEvent.tick runs first on every call, before any START or END event is raised on
		// this tick.
		SoundEvent.tick();
		
		// sens and drill record what was found on this tick; comparing them with sensorVisible and
		// drillSound gives the transitions. Example: on the first tick without the sensor, sens is
		// false while sensorVisible is true, so END is raised once and the flag is cleared.
		boolean sens = false, drill = false;
		// Both minecraft.h and its av() result must be non-null before av().a() is compared with
		// the sensor and drill items.
		if(minecraft.h != null && minecraft.h.av() != null){
			if(minecraft.h.av().a() == itemSensor){
				if(sensorVisible == false){
					SoundEvent.raise("hand_sensor", minecraft.h, EventType.START, (int)minecraft.h.o, (int)minecraft.h.p, (int)minecraft.h.q);
					sensorVisible = true;
				}
				if(!disableSensorVidget)
					drawVidget(minecraft);
				sens = true;
			} else if(minecraft.h.av().a() == itemDrill){
				if(!drillSound){
					SoundEvent.raise("drill", minecraft.h, EventType.START, (int)minecraft.h.o, (int)minecraft.h.p, (int)minecraft.h.q);
					drillSound = true;
				}
				drill = true;
			}
		}
		// The sound only ends once it had been started, and waits while there is no player.
		if(!sens && sensorVisible == true && minecraft.h != null){
			SoundEvent.raise("hand_sensor", minecraft.h, EventType.END, (int)minecraft.h.o, (int)minecraft.h.p, (int)minecraft.h.q);
			sensorVisible = false;
		}
		if(!drill && drillSound == true && minecraft.h != null){
			SoundEvent.raise("drill", minecraft.h, EventType.END, (int)minecraft.h.o, (int)minecraft.h.p, (int)minecraft.h.q);
			drillSound = false;
		}
		
		// The flag is cleared before the attempt, so a failure such as TMI being absent is not
		// retried on later ticks.
		if(firstUpdate){
			firstUpdate = false;
			try {
				hideTMIItems();
			} catch (Exception e) {
			}
		}
		
		return true;
	}
	
	/**
	 * Set once by load and read statically by other classes.
	 */
	public static pb blockLaser, blockBench, blockLaserBeam, blockGlassBeam, blockDisplay;
	public static yr itemLens, itemRuby, itemDrill, itemSensor;
	
	/**
	 * Ids with no registered renderer draw nothing.
	 */
	public void renderInvBlock(RenderBlocks blocks, pb block, int damage, int id){
		BlockRenderer r = BlockRenderer.get(id);
		if(r != null)
			r.renderInventory(blocks, block, damage);
	}
	/**
	 * Draws a box 200 wide, sized to the sensor's text lines, in screen space, then puts the
	 * matrices and depth state back.
	 */
	private void drawVidget(Minecraft minecraft){
		
		// Saves both matrices, then sets an orthographic projection in scaled units with y growing
		// downward, so the box is placed in GUI coordinates from the top-left corner.
		GL11.glViewport(0, 0, minecraft.d, minecraft.e);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        ScaledResolution scaledresolution = new ScaledResolution(minecraft.A, minecraft.d, minecraft.e);
        int width = scaledresolution.a();
        int height = scaledresolution.b();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, width, height, 0.0D, 1000D, 3000D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000F);
        // Depth testing and depth writes are off while drawing, so the overlay is never hidden by
        // scene geometry.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        int i = 0;
        int j = 0;
        // The int k from minecraft.p.b is bound as the 2D texture for the background quads.
        int k = minecraft.p.b("/achievement/bg.png");
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, k);
        GL11.glDisable(GL11.GL_LIGHTING);
        // Texture coordinates below are pixel values scaled by 1/256.
        float f = 1F / 256F;
        float f1 = 1F / 256F;
        
        // Height is 24 for empty text, otherwise 12 plus 14 for each BLACK line and 10 for each
        // other line; e.g. one BLACK and two colored lines give 12 + 14 + 10 + 10 = 46.
        int h = 12;
        if(((BeamSensor)itemSensor).text.isEmpty())h = 24;
        else for(MeasuredTextLine line : ((BeamSensor)itemSensor).text){
        	if(line.color.equals(Color.BLACK))h += 14;
        	else h += 10;
        }
        final int l=200;
        Tessellator tessellator = Tessellator.a;
        // Three quads are drawn: a strip from y 0 to 4, a middle one from 4 to h - 4 that
        // stretches with the height, and a strip from h - 4 to h, so only the middle grows with
        // the text.
        tessellator.b();
        tessellator.a(i + 0, 	 	j + 4, 	  0D, 96F * f,  206F * f1);
        tessellator.a((i + l), 		j + 4, 	  0D, 256F * f, 206F * f1);
        tessellator.a((i + l),		j + 0,	  0D, 256F * f, 202F * f1);
        tessellator.a(i + 0,		j + 0,	  0D, 96F * f,  202F * f1);
        
        tessellator.a(i + 0,		j + h-4,  0D, 96F * f,  230F * f1);
        tessellator.a((i + l),		j + h-4,  0D, 256F * f, 230F * f1);
        tessellator.a((i + l),		j + 4,	  0D, 256F * f, 206F * f1);
        tessellator.a(i + 0,		j + 4,	  0D, 96F * f,  206F * f1);
        
        tessellator.a(i + 0,		j + h,  0D, 96F * f,  234F * f1);
        tessellator.a((i + l),		j + h,  0D, 256F * f, 234F * f1);
        tessellator.a((i + l),		j + h-4,	  0D, 256F * f, 230F * f1);
        tessellator.a(i + 0,		j + h-4,	  0D, 96F * f,  230F * f1);
        tessellator.a();
        // Text starts 7 down; each line adds 10, and BLACK lines add 2 before and 2 after, giving
        // the 14 counted in h.
        int y = j+7;
        // With no text, measured chooses between the two messages.
        if(((BeamSensor)itemSensor).text.isEmpty()){
        	if(((BeamSensor)itemSensor).measured == true)minecraft.q.b("Device is inactive", i + 7, j + 7, 0xffffff);
        	else minecraft.q.b("Awaiting for input...", i + 7, j + 7, 0xffffff);
        } else for(MeasuredTextLine line : ((BeamSensor)itemSensor).text){
        	int x = 18;
        	// BLACK lines have no color square and are drawn further left, at x 7 rather than 18.
        	if(line.color.equals(Color.BLACK)){
        		x = 7;
        		y += 2;
        	} else {
	        	// Texturing is off while the 8 by 8 square at x 6 to 14 is filled with the line's
	        	// RGB color, then turned back on for the text.
	        	GL11.glDisable(GL11.GL_TEXTURE_2D);
	        	tessellator.b();
            	tessellator.c(line.color.toRGB());
            	tessellator.a(6,y+8,0);
            	tessellator.a(14,y+8,0);
            	tessellator.a(14,y+0,0);
            	tessellator.a(6,y+0,0);
                tessellator.a();
            	GL11.glEnable(GL11.GL_TEXTURE_2D);
        	}
            minecraft.q.b(line.text, i + x, y, 0xffffff);
            y += 10;
        	if(line.color.equals(Color.BLACK))y+=2;
        }
        
        // Pops the modelview matrix while it is current, then switches to projection and pops that
        // one too.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
	}
	/**
	 * Blocks of other classes get false at once, so this mod's renderers never draw them.
	 */
	public boolean renderWorldBlock(RenderBlocks blocks, xd world, int x, int y, int z, pb block, int id){
		if(!(block instanceof BlockLaserBlock || block instanceof BlockLensBench || block instanceof BlockBeam || block instanceof BlockDisplay))return false;
		
		BlockRenderer r = BlockRenderer.get(id);
		if(r != null){
			r.renderWorld(blocks, world, x, y, z, block);
			return true;
		}
		return false;
	}
	
	
	public String getVersion() {
		return "1.4";
	}
	/**
	 * For each frame and each color index 0 to 7, registers a key such as
	 * LaserMod.Lens_<color>_<frame key>.name with the name "<frame name> <color> lens".
	 */
	private void addLensNames(){
		for(Map.Entry<Integer, Frame> f : Lens.frames.entrySet()){
			for(int color = 0; color != 8; color++){
				String local = "LaserMod.Lens_" + Color.names[color] + '_' + f.getKey() + ".name";
				String name = new String();
				
				name += f.getValue().name;
				name += " " + Color.names[color];
				name += " lens";
				
				// Only a leading ASCII lowercase letter is raised, by subtracting 32; e.g. a frame
				// named round with a color named blue gives "Round blue lens". When no change is
				// made, name keeps any leading spaces.
				char[] arr = name.trim().toCharArray();
				if(arr[0] >= 'a' && arr[0] <= 'z'){
					arr[0] -= 32;
					name = String.copyValueOf(arr);
				}
				
				ModLoader.addLocalization(local, name);
			}
		}
	}

	/**
	 * Has 256 slots, and only slot 0 is filled here, with a BeamOperator.
	 */
	public static IBeamOperator beamOperators[] = new IBeamOperator[256]; static {
		beamOperators[0] = new BeamOperator();
	}
	public static boolean renderOver = false;
	public static boolean disableTubeAlpha = false;
	public static boolean disablePanelAlpha = false;
	/**
	 * These defaults hold until load overwrites the configured ones.
	 */
	public static int beamTransparency = 0;
	public static int lensTransparency = 0;
	public static int colorMultiplier = 127;
	public static int rotateMode = 2;
	public static boolean panelsGiveLight = false;
	public static int panelsLightLevel = 7;
	public static boolean disableDisplays = false;
	public static boolean alternateBenchActivate = false;
	public static boolean shortLensNames = false;
	public static boolean disableSensorVidget = false;
	public static boolean enableSound = true;
	
	/**
	 * Plays the same role for the drill sound that sensorVisible plays for the sensor.
	 */
	private static boolean drillSound = false;
	public static boolean growOreCmp = false;
}
