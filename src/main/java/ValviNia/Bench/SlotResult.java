/*
 * Output slot that refuses every placed stack. Its b ignores the stack it is given and calls
 * crafted() on the bench of the result inventory, which uses up the inputs.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.yu;

public class SlotResult extends yu
{
    public SlotResult(io inv, int x, int y)
    {
    	super(inv, 0, x, y);
    }

    @Override
    public void b(aan itemstack)
    {
    	// The cast throws ClassCastException unless b is an InventoryResult.
    	InventoryResult invR = (InventoryResult)b; 
    	invR.bench.crafted();
    }

    @Override
    public boolean a(aan stack)
    {
        return false;
    }  
}
