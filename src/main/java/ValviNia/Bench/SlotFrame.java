/*
 * Admits a stack on index 0 only when Lens.blockValid accepts its a().bQ id.
 */
package ValviNia.Bench;

import ValviNia.Lens;

import unnamed.aan;
import unnamed.io;
import unnamed.yu;

// Slot holding the lens frame block
public class SlotFrame extends yu
{

    public SlotFrame(io inv, int x, int y)
    {
        super(inv, 0, x, y);
    }

    @Override
    public boolean a(aan stack)
    {
        int id = stack.a().bQ;
        return Lens.blockValid(id);
    }

    @Override
    public boolean c()
    {
        return false;
    }

    @Override
    public void b(aan itemstack)
    {
        super.b(itemstack);
    }
}
