/*
 * Keeps the list of Beam objects at one position and answers direction, lens and light queries
 * over them. Once the list empties, removeBeam calls i.d(j, k, l, 0) and then puts back pb.M.bO
 * when BlockBeam.inGlass was true. Otherwise it calls i.k(j, k, l) and reports true.
 */
package ValviNia;

import java.util.LinkedList;

import unnamed.ady;
import unnamed.kw;
import unnamed.pb;

public class EntityBeam extends kw
{
    @Override
    public void a(ady nbttagcompound)
    {
        super.a(nbttagcompound);
    }

    @Override
    public void b(ady nbttagcompound)
    {
        super.b(nbttagcompound);
    }

    public void addBeam(Beam beam)
    {
        // Duplicates, judged by Beam.equals through contains, are ignored.
        if(!beams.contains(beam)){
            beams.add(beam);
        }
    }
    
    public boolean removeBeam(Beam beam)
    {
        beams.remove(beam);

        if(beams.isEmpty())
        {
            // inGlass is read before i.d(j, k, l, 0) runs, and its answer decides whether the
            // second i.d call happens.
            boolean g = BlockBeam.inGlass(i, j, k, l);
            i.d(j, k, l, 0);
            if(g)
            {
                i.d(j, k, l, pb.M.bO);
            }
            return false;
        }
        
        i.k(j, k, l);

        return true;
    }

    public boolean isFacing(int direction)
    {
        for(Object o : beams)
        {
            Beam beam = (Beam)o;
            if(beam.getDirection() == direction)
            {
                return true;
            }
        }
        
        return false;
    }

    public boolean isOnAxis(int axis)
    {
        // Axis n covers directions 2n and 2n+1; for example, axis 2 checks 4 and 5.
        axis <<= 1;
        return isFacing(axis) || isFacing(axis ^ 1);
    }
    
    public Beam get(int direction)
    {
        for(Object o : beams)
        {
            Beam beam = (Beam)o;
            if(beam.getDirection() == direction)
            {
                return beam;
            }
        }

        return null;
    }
    
    public boolean needsRemoval()
    {
        return beams.size() == 0;
    }

    public boolean hasLens()
    {
        for(Object o : beams)
        {
            Beam beam = (Beam)o;
            if(beam.hasLens(j, k, l))
            {
                return true;
            }
        }

        return false;
    }
    
    public void n_()
    {
        // Beam.beamCreated runs on the first n_() call only.
        if(first)
        {
            Beam.beamCreated(j, k, l);
            first = false;
        }
    }

    public void recalcLight(){
    	i.u(j, k, l);
    }
    
    public int getLightValue()
    {

        int d = pb.q[i.a(j, k, l)];
        // Maps 0, 6, 9, 12 and 15 to 0-4 and any other value to 5; for example, 9 gives 2.
        switch(d){
        case 0:
            return 0;
        case 6:
            return 1;
        case 9:
            return 2;
        case 12:
            return 3;
        case 15:
            return 4;
        default:
            return 5;
        }
    }

    public int light()
    {
        // The brightest beam wins, and an empty list gives 0.
        int r = 0;
        for(Object o : beams)
        {
            Beam beam = (Beam)o;
            r = Math.max(r, beam.getLightValue(i, j, k, l));
        }
        return r;
    }
    
    public LinkedList beams = new LinkedList();
    public boolean first = true;
    
    public int reserve = 0;
}
