/*
 * Admits exactly the item ids that ContainerBench.a() scores, so this list and that if-chain must
 * change together.
 */
package ValviNia.Bench;

import unnamed.aan;
import unnamed.io;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.yr;
import unnamed.yu;

public class SlotModifier extends yu
{

    public SlotModifier(io inv, int index, int x, int y)
    {
        super(inv, index, x, y);
    }

    @Override
    public boolean a(aan stack)
    {
        int id = stack.a().bQ;
        // pb.M is accepted here as well, even though the eye slot also takes it.
        if (id == yr.aC.bQ ||
            id == mod_ValviNia.itemRuby.bQ   ||
            id == pb.ax.bO     ||
            id == yr.n.bQ   ||
            id == pb.M.bO      ||
            id == pb.bd.bO  ||
            id == pb.v.bO    ||
            id == yr.bn.bQ  ||
            id == yr.bw.bQ        )
        {
            return true;
        }
        
        // Dye passes only with metadata 1, 2, 4, 5, 6, 11 or 12, the cases that ContainerBench.a()
        // maps to a colour. Any other dye would add nothing, so it is refused.
        if(id == yr.aW.bQ)
        {
        	int meta = stack.i();
        	if(
        		meta == 1 ||
        		meta == 2 ||
        		meta == 4 ||
        		meta == 5 ||
        		meta == 6 ||
        		meta == 12 ||
        		meta == 11)
    		{
        		return true;
    		}
        }
        
        return false;
    }  
}
