/*
 * Checks how the mod loads its config and registers its content. Game.reload loads the mod from
 * the given config text, or with no file when given null, and returns the config text that
 * results. The tests compare that text with LAYOUT, the default, or with edited copies of it. The
 * edits show ids being moved, bad values clamped or replaced, missing keys appended and an old
 * version upgraded. Other tests check the classes placed at the configured block and item ids,
 * tile ids, display names, render models and crafting results.
 */
package unnamed;

import static ValviNia.Game.craft;
import static ValviNia.Game.reload;
import static org.junit.Assert.*;

import ValviNia.BlockBeam;
import ValviNia.BlockLaserBlock;
import ValviNia.Blocks.BlockDisplay;
import ValviNia.Blocks.BlockLensBench;
import ValviNia.Blocks.ItemDisplay;
import ValviNia.Blocks.ItemLaser;
import ValviNia.Blocks.Laser;
import ValviNia.Blocks.TileDisplay;
import ValviNia.Color;
import ValviNia.EntityBeam;
import ValviNia.Game;
import ValviNia.ItemColoredLens;
import ValviNia.ItemRuby;
import ValviNia.Lens;
import ValviNia.MovingLaser;
import ValviNia.Render.BlockRenderer;
import ValviNia.Render.LaserRender;
import ValviNia.Tools.BeamSensor;
import ValviNia.Tools.ItemDrill;

import org.junit.BeforeClass;
import org.junit.Test;

// The mod loaded by the stand-in ModLoader from config files this class writes.
public class LoadTest
{
	@BeforeClass
	public static void dir()
	{
		// One Game is built before any test, so reload runs with it in place.
		new Game();
	}

	/**
	 * The exact default text, including key order, spacing and blank lines. Whole strings are
	 * compared, so any change in the written format fails these tests.
	 */
	static final String LAYOUT = "//******************************\n"
		+ "//	A config file for Laser mod. \n"
		+ "//******************************\n\n"
		+ "// This property is for internal usage,\n"
		+ "// it isn't meant to be modified by user.\n"
		+ "\"Current version\" = 1.3\n\n"
		+ "//*****************************\n//	Block ID's section.\n//*****************************\n\n"
		+ "\"Laser device\" = 210\n\"Lens bench\" = 211\nBeam = 212\n\"Beam glass\" = 213\n\"Display block\" = 214\n\n"
		+ "//*****************************\n//	Item ID's section.\n//*****************************\n\n"
		+ "Lens = 10123\nRuby = 10124\nDrill = 10125\nSensor = 10126\n\n"
		+ "//*****************************\n//	Compatibility patches.\n//*****************************\n\n"
		+ "\"Enable GrowOre compatibility\" = false\n\n"
		+ "//*****************************\n//	Misc settings.\n//*****************************\n\n"
		+ "//	0 - rotate device when mouse hovering the slot;\n"
		+ "//	1 - rotate device when middle button is pressed over slot;\n"
		+ "//	2 - rotate device when slot contents changed.\n"
		+ "\"Rotate mode[0..2]\" = 0\n\"Beam transparency[0..100]\" = 100\n\"Lens transparency[0..100]\" = 100\n"
		+ "\"Opaque color modifier[0..255]\" = 255\n\"Disable display block\" = false\n"
		+ "\"Alternate bench activation\" = false\n\"Short lens names\" = false\n"
		+ "\"Disable sensor vidget\" = false\n\"Panels give light\" = false\n"
		+ "\"Enable sound\" = true\n";

	@Test
	public void firstLoadWritesDefaultLayoutAndKeepsIt() throws Exception
	{
		// With no file, the default layout is written. Loading that layout again returns it
		// unchanged.
		assertEquals(LAYOUT, reload(null));
		assertEquals(LAYOUT, reload(LAYOUT));
		assertFalse(mod_ValviNia.panelsGiveLight);
	}

	@Test
	public void laterLoadUsesClampsAndMendsValues() throws Exception
	{
		// The edits set 200 for the laser block, 999 for the bench, -3 for the rotate mode, "red"
		// for the ruby and 7 for a boolean, and delete the panels key.
		String out = reload(LAYOUT.replace("\"Laser device\" = 210", "\"Laser device\" = 200")
			.replace("\"Lens bench\" = 211", "\"Lens bench\" = 999")
			.replace("\"Rotate mode[0..2]\" = 0", "\"Rotate mode[0..2]\" = -3")
			.replace("Ruby = 10124", "Ruby = red")
			.replace("\"Short lens names\" = false", "\"Short lens names\" = 7")
			.replace("\"Panels give light\" = false\n", ""));
		// 200 is used as given and 210 stays empty. 999 is clamped to 255. Item ids sit 256 above
		// the configured value, so ruby 10124 lands at index 10380.
		assertTrue(pb.m[200] instanceof BlockLaserBlock);
		assertNull(pb.m[210]);
		assertTrue(pb.m[255] instanceof BlockLensBench);
		assertTrue(yr.d[10124 + 256] instanceof ItemRuby);
		// -3 becomes 0, "red" falls back to 10124, and 7 reads as false.
		assertEquals(0, mod_ValviNia.rotateMode);
		assertFalse(mod_ValviNia.shortLensNames);
		// A missing key takes load()'s default, not the layout's.
		assertTrue(mod_ValviNia.panelsGiveLight);
		// The written text shows the mended values, and the missing key is appended after "Enable
		// sound".
		assertEquals(LAYOUT.replace("= 210", "= 200").replace("= 211", "= 255")
			.replace("\"Panels give light\" = false\n", "")
			.replace("\"Enable sound\" = true\n", "\"Enable sound\" = true\n\"Panels give light\" = true\n"), out);
	}

	@Test
	public void version12FileIsUpgradedKeepingValues() throws Exception
	{
		// This 1.2 file lacks the "Enable sound" key. The upgrade writes 1.3 with that key and
		// keeps Ruby = 5000, which lands at 5000 + 256 = 5256.
		String v12 = LAYOUT.replace("= 1.3", "= 1.2").replace("\"Enable sound\" = true\n", "").replace("Ruby = 10124", "Ruby = 5000");
		assertEquals(LAYOUT.replace("Ruby = 10124", "Ruby = 5000"), reload(v12));
		assertTrue(yr.d[5256] instanceof ItemRuby);
		// An unknown version is rewritten from the default layout.
		assertEquals(LAYOUT, reload(v12.replace("= 1.2", "= 0.9")));
	}

	@Test
	public void registration() throws Exception
	{
		reload(null);
		assertTrue(pb.m[210] instanceof BlockLaserBlock);
		assertTrue(pb.m[211] instanceof BlockLensBench);
		assertTrue(pb.m[212] instanceof BlockBeam && pb.m[213] instanceof BlockBeam);
		assertTrue(pb.m[214] instanceof BlockDisplay);
		assertTrue(yr.d[10123 + 256] instanceof ItemColoredLens);
		assertTrue(yr.d[10124 + 256] instanceof ItemRuby);
		assertTrue(yr.d[10125 + 256] instanceof ItemDrill);
		assertTrue(yr.d[10126 + 256] instanceof BeamSensor);
		assertTrue(yr.d[210] instanceof ItemLaser);
		assertTrue(yr.d[214] instanceof ItemDisplay);
		// The glass beam block's item is a plain vd, not a subclass.
		assertEquals(vd.class, yr.d[212].getClass());
		Class[] tiles = {Laser.class, EntityBeam.class, TileDisplay.class, MovingLaser.class};
		String[] ids = {"PGBLaser", "PGBLsrBeam", "PGBLsrLamp", "MovingLaserData"};
		// Each tile id string given to createAndLoad must build its matching class.
		for(int i = 0; i < 4; i++)
		{
			ady tag = new ady();
			tag.setString("id", ids[i]);
			assertEquals(tiles[i], kw.createAndLoad(tag).getClass());
		}
		assertEquals("Iron red lens", ModLoader.translate("LaserMod.Lens_red_42.name"));
		aan lens = new Lens(pb.ai.bO, 0, (byte)0, (byte)0, Color.RED, false, false).createItem();
		assertEquals("Iron red lens", name(lens));
		assertEquals("Laser", name(new aan(pb.m[210], 1, 0)));
		assertEquals("Lens bench", name(new aan(pb.m[211])));
		assertEquals("Display panel", name(new aan(pb.m[214], 1, 1)));
		assertEquals("Handheld sensor", name(new aan(mod_ValviNia.itemSensor)));
		int[] models = {pb.m[210].d(), pb.m[211].d(), pb.m[212].d(), pb.m[214].d()};
		// Comparing only j < i checks each pair of the four models once, so all four must differ.
		for(int i = 0; i < 4; i++)
			for(int j = 0; j < i; j++)
				assertNotEquals(models[i], models[j]);
		assertTrue(BlockRenderer.get(models[0]) instanceof LaserRender);
		assertTrue(ModLoader.renderBlockIsItemFull3D(models[0]));
	}

	static String name(aan s)
	{
		// Builds the name key from the stack's item and appends ".name" for translate.
		return ModLoader.translate(s.a().a(s) + ".name");
	}

	static void assertCraft(pb block, int size, int damage, aan out)
	{
		// The crafted stack must have the block's id, the given size and the given damage.
		assertEquals(block.bO, out.c);
		assertEquals(size, out.a);
		assertEquals(damage, out.i());
	}

	@Test
	public void recipes() throws Exception
	{
		reload(null);
		yr ruby = mod_ValviNia.itemRuby;
		pb laser = mod_ValviNia.blockLaser, s = pb.t, g = pb.M;
		// A pattern is nine characters, three rows of three, with spaces left empty. For example,
		// " R R#R R " puts R in the four edge middles and # in the centre.
		assertEquals(ruby.bQ, craft(" R R#R R ", 'R', yr.aC, '#', g).c);
		// The three laser layouts give damage 0, 1 and 2.
		assertCraft(laser, 1, 0, craft("####RG###", '#', s, 'R', ruby, 'G', g));
		assertCraft(laser, 1, 1, craft("GGG#R#GGG", '#', s, 'R', ruby, 'G', g));
		assertCraft(laser, 1, 2, craft("GG#GRGGG#", '#', s, 'R', ruby, 'G', g));
		assertCraft(mod_ValviNia.blockBench, 1, 0, craft("IBIS#SISI", 'I', yr.o, 'B', pb.ay, 'S', s, '#', ruby));
		assertCraft(mod_ValviNia.blockDisplay, 1, 0, craft("IIIG#GIII", 'I', yr.o, 'G', g, '#', ruby));
		assertCraft(mod_ValviNia.blockDisplay, 8, 1, craft(" G G#G G ", 'G', g, '#', yr.aT));
		assertEquals(mod_ValviNia.itemDrill.bQ, craft("   RII B|", 'R', ruby, 'I', yr.o, 'B', pb.aR, '|', yr.D).c);
		assertEquals(mod_ValviNia.itemSensor.bQ, craft(" T IRI I ", 'T', pb.aQ, 'I', yr.o, 'R', ruby).c);
		// Without the bottom R the ruby pattern matches nothing, so craft returns null.
		assertNull(craft(" R R#R   ", 'R', yr.aC, '#', g));
	}
}
