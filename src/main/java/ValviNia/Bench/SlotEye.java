/*
 * Eye slot on index 0 that accepts only stacks whose a().bQ equals pb.M.bO, the same id that adds
 * 1 to range when placed in a modifier slot.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.pb;
import unnamed.yu;

public class SlotEye extends yu
{
    public SlotEye(io inv, int x, int y)
    {
        super(inv, 0, x, y);
    }

    @Override
    public boolean a(aan stack)
    {
        return stack.a().bQ == pb.M.bO;
    }  
}
