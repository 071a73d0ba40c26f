/*
 * Builds a lens-crafting container from a frame inventory, an eye inventory, four modifier slots
 * and a result inventory, plus the io passed in as player, and keeps the result in step with the
 * inputs. The input inventories call back into a() from j() whenever they change. a() tallies the
 * modifiers into range, power, colour and two flags. It then writes a Lens item into the result
 * inventory, or clears it when the eye slot is empty. Taking the result goes through SlotResult
 * into crafted(), which uses up one of each input and recomputes.
 */
package ValviNia.Bench;

import ValviNia.Color;
import ValviNia.Lens;

import unnamed.aan;
import unnamed.dd;
import unnamed.io;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.yr;
import unnamed.yu;
import unnamed.yw;

class ContainerBench extends dd
{
    /**
     * Public so GUIBench.e() can read frame, eye and modifiers when it drops their contents.
     */
    public io frame;
    public io eye;
    public io modifiers;
    private io crafting;

    public ContainerBench(io player)
    {
        frame = new InventoryFrame(this);

        int i;
        int j;

        // Frame slot
        a(new SlotFrame(frame, 55, 16));

        for (i = 0; i < 3; i++)
        {
            for (j = 0; j < 9; j++)
            {
                // Rows i=0..2 use indices 9..35; for example i=1, j=2 gives index 20 at x=44,
                // y=139.
                a(new yu(player, j + i * 9 + 9, 8 + j * 18, 121 + i * 18));
            }
        }

        for (i = 0; i < 9; i++)
        {
            // Indices 0..8 sit in a single row below the grid, at y=179.
            a(new yu(player, i, 8 + i * 18, 179));
        }

        // Crafting slots
        a(new SlotEye(eye = new InventoryEye(this), 55, 52));
        modifiers = new InventoryModifiers(this);
        a(new SlotModifier(modifiers, 0, 55, 34));
        a(new SlotModifier(modifiers, 1, 37, 52));
        a(new SlotModifier(modifiers, 2, 73, 52));
        a(new SlotModifier(modifiers, 3, 55, 70));
        a(new SlotResult(crafting = new InventoryResult(this), 140, 52));
    }



    public void a()
    {
        aan frameStack = frame.k_(0);
        aan eyeStack = eye.k_(0);
        
        if(eyeStack != null)
        {
        	// Count modifiers
        	byte power = 0;
        	Color color = Color.BLACK;
        	byte range = 0;
        	boolean special = false;
        	boolean inv = false;
        	// Each occupied slot counts once, whatever its stack holds, so four slots give a range
        	// from -4 to 40 and a power of at most 12, all within byte range.
        	for(int i = 0; i < modifiers.a(); i++)
        	{
        		aan stack = modifiers.k_(i);
        		if(stack != null)
        		{
                    int id = stack.a().bQ;
                    // For example, slots holding pb.bd, pb.M, itemRuby and nothing give range 11
                    // and power 2.
                    if (id == pb.v.bO) range += -1;
                    else if (id == pb.M.bO) range += 1;
                    else if (id == pb.bd.bO) range += 10;
                    else if (id == yr.aC.bQ) power += 1;
                    else if (id == mod_ValviNia.itemRuby.bQ) power += 2;
                    else if (id == pb.ax.bO || id == yr.n.bQ) power += 3;
                    else if (id == yr.aW.bQ) // Dye
                    {
                        // Dye metadata picks the colour to mix in; 12 and 4 both give blue, and
                        // any other value leaves the colour as it is.
                        switch (stack.i())
                        {
                            case 1:  color = color.mix(Color.RED); break;
                            case 2:  color = color.mix(Color.GREEN); break;
                            case 12:
                            case 4:  color = color.mix(Color.BLUE); break;
                            case 5:  color = color.mix(Color.VIOLET); break;
                            case 6:  color = color.mix(Color.CYAN); break;
                            case 11: color = color.mix(Color.YELLOW); break;
                        }
                    }
                    else if (id == yr.bn.bQ) special = true;
                    else if (id == yr.bw.bQ) inv = true;
        		}
        	}
        	
        	// If the colour is still black, as it is when no dye was found, the lens uses white
        	// instead.
        	if(color.equals(Color.BLACK)) color = Color.WHITE;
        	
        	// Create the new lens
        	Lens lens = null;
            // Without a frame the lens gets 0 for both frame values; otherwise they come from the
            // frame stack's c field and i().
            if (frameStack == null)
            {
                lens = new Lens(0, 0, range, power, color, special, inv);
            }
            else
            {
                lens = new Lens(frameStack.c, frameStack.i(), range, power, color, special, inv);
            }
            crafting.a(0, lens.createItem());
        }
        else
        {
            // With no eye there is no lens, so the result slot is emptied.
            crafting.a(0, null);
        }
    }
    
    /**
     * Called from SlotResult.b when the result is taken. The a(int, int) removal methods of these
     * inventories do not call back into a(), so the final a() is what refreshes the result.
     */
    public void crafted()
    {
    	frame.a(0, 1);
    	for(int i = 0; i < 4; i++) modifiers.a(i, 1);
    	eye.a(0, 1);
    	a();
    }


    @Override
    public boolean b(yw entityplayer)
    {
        return true;
    }

    public aan a(int index)
    {
        aan itemstack = null;
        yu slot = (yu)e.get(index);
        // SlotFrame.c() returns false, so the frame slot skips this branch and only recomputes and
        // returns null.
        if (slot != null && slot.c())
        {
            aan itemstack1 = slot.b();
            itemstack = itemstack1.k();
            if (itemstack1.a == 0)
            {
                slot.d((aan)null);
            }
            else
            {
                slot.d();
            }
            if (itemstack1.a != itemstack1.a)
            {
                slot.b(itemstack1);
                slot.d((aan)null);
                a();
                return slot.b();
            }
            else
            {
                return null;
            }
        }
        a();
        return itemstack;
    }

}
