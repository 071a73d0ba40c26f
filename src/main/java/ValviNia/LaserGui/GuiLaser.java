/*
 * Edits a laser device through a screen. The constructor copies the device's side inputs and
 * outputs into a working LaserDevice and fills the six side slots from them. Each frame,
 * updateDevice reads the slots back into that copy before it is drawn as a rotating preview, and
 * e() hands the copy to the device. Sides map to slots as 0→3, 1→2, 2→1, 3→0, 4→4 and 5→5 in both
 * directions. A list of six captions chooses a set of ghost items drawn over the slots, and the
 * static instance lets side slots report changes.
 */
package ValviNia.LaserGui;

import ValviNia.Blocks.Laser;
import ValviNia.ItemColoredLens;
import ValviNia.LaserDevice;
import ValviNia.Render.LaserRender;
import ValviNia.Storage;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

import unnamed.aak;
import unnamed.aan;
import unnamed.gb;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.tf;
import unnamed.xd;
import unnamed.yu;

public class GuiLaser extends gb
{
	public static GuiLaser instance = null;

	public GuiLaser(aak player, xd world, int x, int y, int z, Laser dev)
	{
		super(new ContainerLaser(player));
		b = 176;
		c = 182;
		instance = this;

		if(dev!=null)
		{
			device = dev;
		} else
		{
			// Without a passed device, the value world.b returns must be a Laser, or the cast
			// throws.
			device = (Laser)world.b(x, y, z);
		}
		laser = new LaserDevice();
		for(int i = 0;i<6;i++)
		{
			laser.inputs[i] = device.laser.inputs[i];
			laser.outputs[i] = device.laser.outputs[i];

			int slot = 0;
			if(i==0)
			{
				slot = 3;
			}
			else
			if(i==1)
			{
				slot = 2;
			}
			else
			if(i==2)
			{
				slot = 1;
			}
			else
			if(i==3)
			{
				slot = 0;
			}
			else
			if(i==4)
			{
				slot = 4;
			}
			else
			if(i==5)
			{
				slot = 5;
			}

			// An input side shows a pb.M stack, and an output side shows its lens item; a side
			// with neither leaves its slot untouched.
			if(laser.inputs[i])
			{
				d.a(slot, new aan(pb.M));
			}
			else
			if(laser.outputs[i]!=null)
			{
				d.a(slot, laser.outputs[i].createItem());
			}
		}

		laser.material = device.laser.material;
	}
	int prevX = 200;
	int prevY = 200;
	Laser device;
	@Override
	public void e()
	{
		// The copy replaces the device's laser before reset runs.
		device.laser = laser;
		device.reset();
		super.e();
	}

	/**
	 * After the item is drawn, a 16×16 grey rectangle with alpha 0x80 is laid over it, with
	 * lighting and depth test off so it covers the item.
	 */
	private void drawItem(int id, int texture, int x, int y)
	{
		        a.a(u, p.p, id, 0, texture, x, y);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		a(x, y, x+16, y+16, 0x80A0A0A0);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

	protected void a(float f, int mouseX, int mouseY)
	{
		int guiTexture = p.p.b("/ValviNia/laser_device.png");
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		p.p.b(guiTexture);

		int gui_x = (q - b) / 2;
		int gui_y = (r - c) / 2;
		b(gui_x, gui_y, 0, 0, b, c);

		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		// On the first frame time is 0, so delta is huge, but Interp clamps and the preview jumps
		// to its target; normally, at 0.005 per ms, an ease takes about 314 ms (π/2 ÷ 0.005).
		long delta = System.currentTimeMillis()-time;
		time = System.currentTimeMillis();

		float angle_y = 0f;
		if(yaw!=null)
			angle_y = yaw.next((float)delta * 0.005F);

		float angle_p = 0f;
		if(pitch!=null)
			angle_p = pitch.next((float)delta * 0.005F);

		// These statics are set only around this one render and then restored to 1 and 0.
		LaserRender.scale = 2.0F;
		LaserRender.yaw = angle_y;
		LaserRender.pitch = angle_p;
		updateDevice();
		// The working copy is registered to get the meta for the preview and removed straight
		// after, so each frame registers it anew.
		int meta = Storage.createLaser(laser);
		a.a(u, p.p, mod_ValviNia.blockLaser.bO, meta, 0, gui_x + 62, gui_y + 13);
		Storage.removeLaser(meta);
		LaserRender.scale = 1.0F;
		LaserRender.yaw = 0f;
		LaserRender.pitch = 0f;

		u.b("Template:", gui_x+111+3, gui_y + 7, 0x404040);

		// Only drawButton sets hovered, from the pointer saved by the last a(i, j, f) call, so
		// clicks act on the previous frame's hover.
		hovered=-1;
		for(int i = 0;i<6;i++)
		{
			drawButton(msX, msY, gui_x + 111, gui_y + 19, i);
		}

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_DEPTH_TEST);

		GL11.glPushMatrix();
		GL11.glRotatef(120.0F, 1f, 0f, 0f);
		tf.b();
		GL11.glPopMatrix();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, 240.0F, 240.0F);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		// selected indexes images directly, so it must stay within 0–5.
		for(Image image:images[selected])
		{
			yu slot = d.b(image.slot);
			drawItem(image.ID, image.texture, gui_x + slot.d, gui_y + slot.e);
		}
		a.a(u, p.p, mod_ValviNia.itemRuby.bQ, 0, 13, gui_x+62, gui_y + 61);
	}
	int msX = 0;
	int msY = 0;

	/**
	 * Converts screen coordinates to panel coordinates and returns the first slot whose 18×18 box
	 * (one pixel past each edge of the 16-pixel item) holds the point, or -1; indices 0–5 are the
	 * side slots.
	 */
	private int getSlotAtPosition(int x, int y)
	{
		int local_x = x - (q - b) / 2;
		int local_y = y - (r - c) / 2;
		for(int i = 0;i<d.e.size();i++)
		{
			yu slot = (yu)d.e.get(i);
			if(local_x>=(slot.d - 1) && local_x<=(slot.d + 16))
			if(local_y>=(slot.e - 1) && local_y<=(slot.e + 16))
			{
				return i;
			}
		}
		return -1;
	}

	public void slotChanged(int id)
	{
		if(mod_ValviNia.rotateMode == 2)
		{
			rotateToSlot(id);
		}
	}

	/**
	 * next(0f) reads the current angle without advancing, so each new ease starts where the view
	 * is now; e.g. slot 1 turns yaw to 180 and slots 2 and 3 pitch to 90 and -90. Any other value
	 * leaves both eases unchanged.
	 */
	void rotateToSlot(int slot)
	{
		if(slot==0)
		{
			yaw = new Interp(yaw.next(0f), 0f);
			pitch = new Interp(pitch.next(0f), 0f);
		}
		else
		if(slot==1)
		{
			yaw = new Interp(yaw.next(0f), 180f);
			pitch = new Interp(pitch.next(0f), 0f);
		}
		else
		if(slot==2)
		{
			yaw = new Interp(yaw.next(0f), 0f);
			pitch = new Interp(pitch.next(0f), 90f);
		}
		else
		if(slot==3)
		{
			yaw = new Interp(yaw.next(0f), 0f);
			pitch = new Interp(pitch.next(0f), -90f);
		}
		else
		if(slot==4)
		{
			yaw = new Interp(yaw.next(0f), 90f);
			pitch = new Interp(pitch.next(0f), 0f);
		}
		else
		if(slot==5)
		{
			yaw = new Interp(yaw.next(0f), -90f);
			pitch = new Interp(pitch.next(0f), 0f);
		}
	}

	@Override
	public void a(int i, int j, float f)
	{
		super.a(i, j, f);

		int gui_x = (q - b) / 2;
		int gui_y = (r - c) / 2;
		int local_x = i-gui_x;
		int local_y = j-gui_y;

		msX = i;
		msY = j;

		// rotateMode 0 turns the preview whenever the pointer is over a side slot.
		if(mod_ValviNia.rotateMode==0)
		{
			int slot = getSlotAtPosition(i, j);
			if(slot>=0 && slot<6)
			{
				rotateToSlot(slot);
			}
		}
	}

	protected void d() {
	}
	/**
	 * updateSide takes (side, slot), so slot 3 feeds side 0, the reverse of the constructor's
	 * mapping.
	 */
	private void updateDevice()
	{
		updateSide(3, 0);
		updateSide(2, 1);
		updateSide(1, 2);
		updateSide(0, 3);
		updateSide(4, 4);
		updateSide(5, 5);
	}

	/**
	 * An empty slot clears the side, a pb.M stack makes it an input, and any other stack becomes
	 * an output lens.
	 */
	private void updateSide(int side, int slot)
	{
		aan stack = d.b(slot).b();
		if(stack==null)
		{
			laser.inputs[side] = false;
			laser.outputs[side] = null;
		} else
			if(stack.c==pb.M.bO)
			{
				laser.inputs[side] = true;
				laser.outputs[side] = null;
			} else
			{
				laser.inputs[side] = false;
				laser.outputs[side] = ItemColoredLens.getLensFromIS(stack);
			}
	}
	Interp yaw = new Interp(0f, 0f);
	Interp pitch = new Interp(0f, 0f);
	long time = 0L;
	LaserDevice laser = LaserDevice.BLANK;
	@Override
	protected void a(int i, int j, int k)
	{
		super.a(i, j, k);

		// Button 0 picks the hovered caption; button 2 rotates only in rotateMode 1.
		if(hovered!=-1 && k==0)
		{
			selected = hovered;
		}

		if(k==2 && mod_ValviNia.rotateMode==1)
		{
			int slot = getSlotAtPosition(i, j);
			if(slot>=0 && slot<6)
			{
				rotateToSlot(slot);
			}
		}
	}
	/**
	 * Rows are 13 pixels apart and 56 wide; e.g. num 2 fills list_y+26 to list_y+37, while hover
	 * also counts list_y+38.
	 */
	private void drawButton(int mouse_x, int mouse_y, int list_x, int list_y, int num)
	{
		int rect_right = list_x + 56;
		int rect_bottom = list_y + 13*num + 11;

		if(num==selected)
		{
			a(list_x, list_y + 13 * num, rect_right, rect_bottom, 0xFFFFFFFF);
		}
		u.b(captions[num], list_x + 3, list_y + 2 + 13 * num, 0x404040);

		if(mouse_x>=list_x && mouse_x<=rect_right)
			if(mouse_y>=(list_y + 13*num) && mouse_y<=(rect_bottom + 1))
		{
			a(list_x, list_y + 13 * num, rect_right, rect_bottom, 0x80FFFFFF);
			hovered = num;
		}
	}
	String captions[] = new String[]
	{
			"None"
			,"Laser"
			,"Reflector"
			,"Sensor"
			,"Splitter"
			,"Prism"
	};
	/**
	 * One row per caption, in the same order; each entry names a slot index plus an item ID and
	 * texture, and the None row draws nothing.
	 */
	Image images[][] = new Image[][]
	{
			new Image[0]
			,new Image[]
			{
				new Image(0, mod_ValviNia.itemLens.bQ, 39)
			}
			,new Image[]
			{
				new Image(0, mod_ValviNia.itemLens.bQ, 39)
				,new Image(1, pb.M.bO, pb.M.bN)
				,new Image(2, pb.M.bO, pb.M.bN)
				,new Image(3, pb.M.bO, pb.M.bN)
				,new Image(4, pb.M.bO, pb.M.bN)
				,new Image(5, pb.M.bO, pb.M.bN)
			}
			,new Image[]
			{
				new Image(0, pb.M.bO, pb.M.bN)
				,new Image(1, pb.M.bO, pb.M.bN)
				,new Image(2, pb.M.bO, pb.M.bN)
				,new Image(3, pb.M.bO, pb.M.bN)
				,new Image(4, pb.M.bO, pb.M.bN)
				,new Image(5, pb.M.bO, pb.M.bN)
			}
			,new Image[]
			{
				new Image(1, pb.M.bO, pb.M.bN)
				,new Image(4, mod_ValviNia.itemLens.bQ, 39)
				,new Image(5, mod_ValviNia.itemLens.bQ, 39)
			}
			,new Image[]
			{
				new Image(0, mod_ValviNia.itemLens.bQ, 36)
				,new Image(1, pb.M.bO, pb.M.bN)
				,new Image(4, mod_ValviNia.itemLens.bQ, 33)
				,new Image(5, mod_ValviNia.itemLens.bQ, 34)
			}
	};
	int selected = 0;
	int hovered = -1;
}
