/*
 * Block entity for a display panel that collects the beams striking it and shows their mixed
 * colour. received and removed keep the beams list up to date and call update, which recomputes
 * color, state and light and then calls two world methods at this position. state, connect, face
 * and color are saved, but beams is not, so after a load the list starts empty while the saved
 * colour remains.
 */
package ValviNia.Blocks;

import ValviNia.Beam;
import ValviNia.Color;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ady;
import unnamed.kw;
import unnamed.mod_ValviNia;

public class TileDisplay extends kw
{
    /**
     * Colour is mixed starting from black over every listed beam; light is the highest level any
     * beam's operator reports, or 0 when panelsGiveLight is off.
     */
    public void update()
    {
        color = Color.BLACK;
        
        int l = 0;
        
        Iterator it = beams.iterator();
        while(it.hasNext())
        {
            Beam beam = (Beam)it.next();
            
            color = color.mix(beam.getColor());
            int bl = mod_ValviNia.beamOperators[beam.operator].getLightLevel(beam.getProperties(worldObj,xCoord,yCoord,zCoord));
            
            if(bl > l)
                l = bl;
        }
        // state is on exactly when the mix is not black.
        state = !color.equals(Color.BLACK);
        if(mod_ValviNia.panelsGiveLight)
            this.light = l;
        else
            this.light = 0;
        
        worldObj.j(xCoord,yCoord,zCoord,mod_ValviNia.blockDisplay.blockID);
        worldObj.k(xCoord,yCoord,zCoord);
    }
    
    @Override
    public void readFromNBT(ady nbt)
    {
        super.readFromNBT(nbt);
        
        state = nbt.o("state");
        connect = nbt.f("connect");
        face = nbt.f("face");
        
        color = Color.readFromNBT(nbt);
    }
    
    @Override
    public void writeToNBT(ady nbt)
    {
        super.writeToNBT(nbt);
        
        nbt.setBoolean("state",state);
        nbt.setInteger("connect",connect);
        nbt.setInteger("face",face);
        
        color.writeToNBT(nbt);
    }
    
    public boolean received(Beam beam)
    {
        // A beam is accepted only when worldObj.e here returns 0 and its direction has the bit of
        // value 2 or 4 set, so directions 0 and 1 are refused; a beam already listed is not added
        // again.
        if(worldObj.e(xCoord,yCoord,zCoord) == 0 && (beam.getDirection() & 6) != 0)
        {
            if(!beams.contains(beam))
                beams.add(beam);

            update();
            return true;
        }
        return false;
    }
    
    public void removed(Beam beam)
    {
        // Uses the same worldObj.e gate but no direction check, and update runs even if the beam
        // was not listed.
        if(worldObj.e(xCoord,yCoord,zCoord) == 0)
        {
            if(beams.contains(beam))
                beams.remove(beam);

            update();
        }
    }
    
    public boolean state = false;
    public int connect=0;
    public Color color = Color.BLACK;
    public int light = 0;
    public int face = 0;
    public List beams = new LinkedList();
}
