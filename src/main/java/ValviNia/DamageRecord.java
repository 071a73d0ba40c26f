/*
 * Holds a block id, a damage of that block's n() times 100 (left at 0 for id 0) and a reference
 * count that starts at 1.
 */
package ValviNia;

import unnamed.pb;

//For handeling damage to blocks
class DamageRecord
{
    public int block;
    public int damage;
    public int refcount;

    public DamageRecord(int id)
    {
        block = id;
        if(id != 0)
        {
            damage = (int)(pb.m[id].n()*100);
        }
        refcount = 1;
    }
}
