/*
 * Draws the lens bench screen for a new ContainerBench and returns input items to the world when
 * the screen closes. The constructor keeps the block position where those items are dropped.
 * a(float, int, int) draws the bench texture centred. When the frame slot holds a stack, it also
 * draws that item seven times around the crafting slots, with a coloured rectangle drawn over each
 * copy. e() spawns a fq for every stack in the frame, eye and modifier inventories, then hands on
 * to super.e().
 */
package ValviNia.Bench;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;

import unnamed.aak;
import unnamed.aan;
import unnamed.fq;
import unnamed.gb;
import unnamed.io;
import unnamed.nn;
import unnamed.tf;
import unnamed.xd;
import unnamed.yr;

public class GUIBench extends gb
{
	private xd world;
	private int x, y, z;
	
    public GUIBench(aak player, xd world, int x, int y, int z)
    {
        super(new ContainerBench(player));
        
        // b and c are used below to centre and draw the bench texture.
        this.b = 175;
        this.c = 202;
        
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    /**
     * Draws the item, then fills its 16x16 square with the fixed colour 0x40C6C6C6 while lighting
     * and depth test are off. Both are turned back on afterwards so the next item drawn is not
     * affected.
     */
    private void drawItem(yr item, int meta, int x, int y)
    {
        a.a(u, p.p,
                            item.bQ, meta, item.b(meta), x, y);

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        a(x, y, x + 16, y + 16, 0x40C6C6C6);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    protected void a(float par1, int par2, int par3)
    {
        // Load the bench texture
        int texture = p.p.b("/ValviNia/lens_bench.png");
        
        // Reset colour
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        p.p.b(texture);
        
        // Render the bench gui
        int left = (q - b) / 2;
        int top = (r - c) / 2;
        b(left, top, 0, 0, b, c);

        aan frame_stack = d.b(0).b();
        if(frame_stack != null)
        {
            // Render frame
            yr frame = frame_stack.a();
            int meta = frame_stack.i();

            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);

            // The rotation has its own push/pop pair, so it reaches only tf.b() and not the item
            // drawing below.
            GL11.glPushMatrix();
            GL11.glRotatef(120.0f, 1.0f, 0.0f, 0.0f);
            tf.b();
            GL11.glPopMatrix();
            
            GL11.glPushMatrix();
            
            // After this translate, the drawItem coordinates are offsets from left and top, the
            // same space as the slot positions given in ContainerBench.
            GL11.glTranslatef(left, top, 0);
            
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);

            GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, 240.0f, 240.0f);
            
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            drawItem(frame, meta, 37, 34);
            drawItem(frame, meta, 73, 34);
            drawItem(frame, meta, 19, 52);
            drawItem(frame, meta, 91, 52);
            drawItem(frame, meta, 37, 70);
            drawItem(frame, meta, 73, 70);
            drawItem(frame, meta, 55, 88);
            
            GL11.glPopMatrix();
        }
    }
	

    @Override
    public void e()
    {
    	// Whatever is still in the frame, eye and modifier inventories is spawned at the bench's
    	// x, y, z. The result inventory is not dropped, since a() only ever fills it with a lens
    	// derived from the inputs.
    	ContainerBench c = (ContainerBench)d;
    	
    	// Drop frame item
    	io inv = c.frame;
    	if(inv != null)
		{
			aan stack = inv.k_(0);
			if(stack != null)
			{
				nn item = new fq(world, x, y, z, stack);
		    	world.a(item);
			}
		}
    	
    	// Drop eye item
    	inv = c.eye;
    	if(inv != null)
		{
			aan stack = inv.k_(0);
			if(stack != null)
			{
				nn item = new fq(world, x, y, z, stack);
		    	world.a(item);
			}
    	}	

    	// Drop modifier items
    	inv = c.modifiers;
    	// This unbraced if guards the whole for loop.
    	if(inv != null)
    	for(int k = 0; k < inv.a(); k++)
		{
			aan stack = inv.k_(k);
			if(stack != null)
			{
				nn item = new fq(world, x, y, z, stack);
		    	world.a(item);
			}
		}
    	
    	super.e();
    }
}
