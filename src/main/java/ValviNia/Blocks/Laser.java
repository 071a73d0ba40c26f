/*
 * Block entity for a placed laser device. On placement it takes a LaserDevice out of Storage,
 * orients itself from the placer and keeps one Beam per world side for each output the device
 * defines. Device inputs and outputs are indexed by local side, and toGlobal and toLocal convert
 * them through forward, up and left, so setupDirection must run before any beam is built. Incoming
 * beams arrive through beamReceived and leave through beamRemoved, and are sorted into recent (hit
 * an input side) or rejected. Output-only devices follow neighbour power through neighbourChanged,
 * while devices with both inputs and outputs re-emit their combined input in updateReflectorState.
 */
package ValviNia.Blocks;

import ValviNia.Beam;
import ValviNia.BeamSegment;
import ValviNia.Color;
import ValviNia.EventType;
import ValviNia.LaserDevice;
import ValviNia.SoundEvent;
import ValviNia.Storage;
import ValviNia.VectorI;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.pb;
import unnamed.acq;
import unnamed.ady;
import unnamed.gk;
import unnamed.kw;
import unnamed.mod_ValviNia;
import unnamed.xd;
import unnamed.yw;

public class Laser extends kw
{
    public Laser()
    {
        super();
    }
    public Laser(int i)
    {
        super();
    }
    
    /**
     * Request flag: updateEntity runs reset on its next call, clears the flag and skips the rest
     * of that tick.
     */
    public boolean needsReset = false;
    
    @Override
    public void readFromNBT(ady nbt)
    {
        super.readFromNBT(nbt);
        
        // Orientation is restored before the beams; these three global side indices drive toGlobal
        // and toLocal.
        forward = nbt.d("Fwd");
        up = nbt.d("Up");
        left = nbt.d("Left");
        
        // A new LaserDevice is always created and filled from the same compound, so a device is
        // present after any load.
        laser = new LaserDevice();
        laser.readFromNBT(nbt);
        
        // Beams are stored under Beam_0 to Beam_5 by global side, matching writeToNBT; a missing
        // key leaves that slot unchanged.
        for(int i = 0; i < 6; i++)
        {
            if(nbt.c("Beam_" + i))
                beams[i] = Beam.construct(xCoord,yCoord,zCoord,nbt.m("Beam_" + i));
        }
        
        // receiving is not restored from the compound, so unless it is already true, the beams of
        // any device that is not output-only are switched off after loading.
        if(!receiving && getType(laser) != 1)
        {
            for(int i = 0;i < 6;i++)
            {
                if(beams[i] != null)
                    beams[i].setState(false);
            }
        }
    }
    
    @Override
    public void writeToNBT(ady nbt)
    {
        super.writeToNBT(nbt);
        // Without a device only the base data is written, so orientation and beams are left out of
        // the save.
        if(laser == null)
            return;
        
        nbt.setByte("Fwd",(byte)forward);
        nbt.setByte("Up",(byte)up);
        nbt.setByte("Left",(byte)left);
        
        laser.writeToNBT(nbt);
        
        Beam b = null;
        // Only non-null slots are saved, each as its own sub-compound named by its global side
        // index.
        for(int i = 0; i < 6; i++)
        {
            b = beams[i];
            if(b != null)
            {
                ady tag = new ady();
                b.writeToNBT(tag);
                
                nbt.setCompoundTag("Beam_" + i,tag);
            }
        }
    }
    
    /**
     * Takes the device stored under the value dmg read from the player and removes it from
     * Storage, so it is handed over once; Storage is expected to hold a device for that value. It
     * then orients the block, creates a white beam on the global side of every defined output,
     * caches type and lets neighbourChanged set the initial on/off state.
     */
    public void placed(acq player)
    {
        int dmg = ((yw)player).av().i();
        laser = Storage.getLaser(dmg);
        Storage.removeLaser(dmg);
        
        // Must come before toGlobal below, which reads forward, up and left.
        setupDirection(xCoord,yCoord,zCoord,player);
        for(int i = 0; i < 6; i++)
        {
            if(laser.outputs[i] != null)
            {
                // Device outputs are indexed by local side and beams by global side; for example,
                // with up 1, forward 5 and left 3, local output 2 becomes forward^1 and lands in
                // beams[4].
                int side = toGlobal(i);
                beams[side] = new Beam(new VectorI(xCoord,yCoord,zCoord),side,10,1,Color.WHITE,false,false,laser.outputs[i],false);
                beams[side].refresh();
            }
        }
        
        type = Laser.getType(laser);
        neighbourChanged();
    }
    /**
     * Same steps as placed(acq), but the Storage key is passed in directly.
     */
    public void placed(yw player,int dmg)
    {
        laser = Storage.getLaser(dmg);
        Storage.removeLaser(dmg);
        
        setupDirection(xCoord,yCoord,zCoord,player);
        for(int i = 0; i < 6; i++)
        {
            if(laser.outputs[i] != null)
            {
                int side = toGlobal(i);
                beams[side] = new Beam(new VectorI(xCoord,yCoord,zCoord),side,10,1,Color.WHITE,false,false,laser.outputs[i],false);
                beams[side].refresh();
            }
        }
        
        type = Laser.getType(laser);
        neighbourChanged();
    }
    
    /**
     * Deletes every existing beam from the world; the array keeps its references.
     */
    public void removal()
    {
        for(Beam b : beams)
        {
            if(b != null)
                b.delete(worldObj);
        }
    }
    
    /**
     * side is a global index 0..5; null means no output faces that way.
     */
    public Beam hasBeamAt(int side)
    {
        return beams[side];
    }
    
    /**
     * Brings the beams in line with the current device, one local side at a time. An existing beam
     * is deleted if its output is gone, or otherwise given the new output and refreshed. A new
     * beam is created for an output that has no beam yet.
     */
    public void reset()
    {
        for(int i = 0; i < 6; i++)
        {
            int side = toGlobal(i);
            Beam b = beams[side];
            if(b != null)
            {
                if(laser.outputs[i] == null)
                {
                    b.delete(this.worldObj);
                    b = null;
                }
                else
                {
                    b.inner = laser.outputs[i];
                    b.refresh();
                }
            }
            else if(laser.outputs[i] != null)
            {
                b = new Beam(new VectorI(xCoord,yCoord,zCoord),side,10,1,Color.WHITE,false,false,laser.outputs[i],false);
                b.refresh();
            }
            // Storing b back also clears the slot when its beam was deleted above.
            beams[side] = b;
        }
        
        type = Laser.getType(laser);
         
        // recent and rejected are copied and then cleared, so beamReceived can sort every known
        // beam again against the possibly changed input sides; a beam that was rejected may now be
        // accepted, and the reverse.
        List l = new LinkedList();
        l.addAll(recent);
        l.addAll(rejected);
        
        recent.clear();
        rejected.clear();
        
        Iterator it = l.iterator();
        while(it.hasNext())
        {
            Beam b = (Beam)it.next();
            beamReceived(b.getProperties(worldObj,xCoord,yCoord,zCoord));
        }
        
        // Reflectors recompute their outputs from the re-sorted inputs.
        if(type == 3)
            updateReflectorState();
        
        worldObj.l(xCoord,yCoord,zCoord);
        worldObj.j(xCoord,yCoord,zCoord,mod_ValviNia.blockLaser.blockID);
        
        // Output-only devices pick up the current neighbour power.
        neighbourChanged();
    }
    
    public void updateEntity()
    {
        if(needsReset)
        {
            reset();
            needsReset = false;
            return;
        }
        
        // The loop cooldown counts down once per call.
        if(cooldown > 0)
        {
            cooldown--;
            // When a cooldown set by loop detection runs out and input is still present, every
            // beam is switched back on; with no input they stay off.
            if(cooldown == 0)
            {
                if(receiving)
                {
                    for(Beam b : beams)
                    {
                        if(b != null)
                            b.setState(true);
                    }
                }
            }
        }
        
        // Every existing beam is ticked on each call, whether it is on or off.
        for(Beam beam : beams)
        {
            if(beam != null)
                beam.tick(worldObj);
        }
    }
    
    // Picks the forward, up and left sides from where the placing entity stands and looks.
    private void setupDirection(int x, int y, int z, acq player)
    {
        float distX = gk.e((float)player.posX - 1.0F - x + 0.5F);
        float distY = gk.e((float)player.posY - player.H - y + 0.5F);
        float distZ = gk.e((float)player.posZ - 1.0F - z + 0.5F);
        
        // The largest of the three axis measures picks the placement. Along x the result is
        // forward 5 and left 3; a player on the lower-x side flips both through XOR 1, giving
        // forward 4 and left 2.
        if(distX > distY && distX > distZ)
        {
            up = 1;
            forward = 5;
            left = 3;
            
            if(player.posX < x + 0.5F)
            {
                forward ^= 1;
                left ^= 1;
            }
        }
        else if(distY > distX && distY > distZ)
        {
            // On the y axis, forward is 0 when the block is above the player and 1 otherwise; up
            // and left then come from the player's u value.
            if(y > player.posY)
                forward = 0;
            else
                forward = 1;
            
            // Masking with 3 keeps l in 0..3 whatever its sign, selecting one of four (up, left)
            // pairs; for example, l = 1 gives up 5 and left 3.
            final int l = gk.c(player.u / 90.0F + 0.5F) & 3;
            if(l == 0)
            {
                up = 2;
                left = 5;
            }
            else if(l == 1)
            {
                up = 5;
                left = 3;
            }
            else if(l == 2)
            {
                up = 3;
                left = 4;
            }
            else
            {
                up = 4;
                left = 2;
            }
            
            // With forward 1, up is flipped to its opposite, so l = 1 then gives up 4.
            if(forward == 1)
                up ^= 1;
        }
        else
        {
            // Otherwise the z axis applies: forward 3 and left 4, flipped to 2 and 5 when the
            // player is on the lower-z side.
            up = 1;
            forward = 3;
            left = 4;
            
            if(player.posZ < z + 0.5F)
            {
                forward ^= 1;
                left ^= 1;
            }
        }
    }
    
    /**
     * Inverse of toGlobal. Opposite sides differ by XOR 1, so up and up^1 map to 1 and 0, forward
     * and forward^1 to 3 and 2, and left to 4; any other value, including left^1, falls through to
     * 5.
     */
    public int toLocal(int side)
    {
        if(side == up)
            return 1;
        if(side == (up ^ 1))
            return 0;
        if(side == forward)
            return 3;
        if(side == (forward ^ 1))
            return 2;
        if(side == left)
            return 4;
        
        return 5;
    }
    
    /**
     * Maps a local side to a global side; any value outside 0..4 is treated as 5.
     */
    public int toGlobal(int side)
    {
        switch(side)
        {
            case 0:
                return (up ^ 1);
            case 1:
                return up;
            case 2:
                return (forward ^ 1);
            case 3:
                return forward;
            case 4:
                return left;
            default:
            case 5:
                return (left ^ 1);
        }
    }
    
    /**
     * Global side indices 0..5, set by setupDirection or loaded from the save; local side 5 is
     * left^1.
     */
    public int forward;
    public int up;
    public int left;
    
    /**
     * Indexed by global side; null where the device has no output facing that way.
     */
    public Beam[] beams = new Beam[6];
    public LaserDevice laser;
    /**
     * Cached getType(laser), refreshed in placed and reset.
     */
    public int type;
    /**
     * Calls left before a reflector that detected a loop may switch its outputs on again.
     */
    public int cooldown = 0;
    /**
     * Parent beams that arrived on an input side; their combined properties feed
     * updateReflectorState.
     */
    public List recent = new LinkedList();
    /**
     * Parent beams that struck a non-input side, kept so reset can re-check them.
     */
    public List rejected = new LinkedList();
    
    // 0: no inputs or outputs, 1: outputs only, 2: inputs only, 3: both
    public static int getType(LaserDevice l)
    {
        if(l == null)
            return 0;
        
        boolean in = false;
        boolean out = false;
        
        // A side flagged as input is not checked for an output; one matching side is enough to set
        // in or out.
        for(int i = 0; i < 6; i++)
        {
            if(l.inputs[i])
                in = true;
            else if(l.outputs[i] != null)
                out = true;
        }
        
        if(in)
        {
            if(out)
                return 3;
            
            return 2;
        }
        
        if(out)
            return 1;
        
        return 0;
    }
    
    public boolean hasTextureIn(boolean b)
    {
        return true;
    }
    
    /**
     * The base layer is drawn on every side; the over layer is drawn only on sides whose local
     * index has an input or an output.
     */
    public boolean hasTexture(boolean over, int side)
    {
        if(!over)
        {
            return true;
        }
            
        return laser.outputs[toLocal(side)] != null || laser.inputs[toLocal(side)];
    }
    
    public int getTexture(boolean over, int side)
    {
        // A material of 0 is replaced by pb.ax.blockID and written back into the device. For
        // pb.an, the sides with side >> 1 == 0 (0 and 1) use pb.x's texture; pb.aB uses its side-1
        // texture, and every other material uses its side-3 texture.
        if(!over)
        {
            if(laser.material == 0)
                laser.material = pb.ax.blockID;
            
            if(laser.material == pb.an.blockID && side >> 1 == 0)
                return pb.x.blockIndexInTexture;
            if(laser.material == pb.aB.blockID)
                return pb.blocksList[laser.material].getBlockTextureFromSide(1);
            return pb.blocksList[laser.material].getBlockTextureFromSide(3);
        }
        
        // Inputs use index 8, and outputs add their colour's hashCode to 0. For a type-3 device
        // these become 9 and 16, so an output with hash h returns 16 + h.
        int in = 8;
        int out = 0;
        if(Laser.getType(laser) == 3)
        {
            in = 9;
            out = 16;
        }
        
        if(laser.outputs[toLocal(side)] != null)
            return out + laser.outputs[toLocal(side)].color.hashCode();
        if(laser.inputs[toLocal(side)])
            return in;
            
        return 0;
    }
    
    public static boolean hasInvTextureIn(boolean b,int id)
    {
        return true;
    }
    
    /**
     * Item form: side is used directly as the local index, and the device is looked up in Storage
     * without being removed.
     */
    public static boolean hasInvTexture(boolean b,int side,int damage)
    {
        if(!b)
            return true;
        
        LaserDevice l = Storage.getLaser(damage);
        return (l != null && (l.outputs[side] != null || l.inputs[side]));
    }

    /**
     * Returns 0 when Storage has no device under damage; otherwise it makes the same base and over
     * choices as getTexture.
     */
    public static int getInvTexture(boolean b,int side,int damage)
    {
        LaserDevice l = Storage.getLaser(damage);
        if(l == null)
            return 0;
        
        int in = 8;
        int out = 0;
        if(getType(l) == 3)
        {
            in = 9;
            out = 16;
        }
        
        if(!b)
        {
            if(l.material == 0)
                l.material = pb.ax.blockID;
            if(l.material == pb.an.blockID && side >> 1 == 0)
                return pb.x.blockIndexInTexture;
            if(l.material == pb.aB.blockID)
                return pb.blocksList[l.material].getBlockTextureFromSide(1);
            return pb.blocksList[l.material].getBlockTextureFromSide(3);
        }
        
        if(l.outputs[side] != null)
            return out + l.outputs[side].color.hashCode();
        if(l.inputs[side])
            return in;
        
        return 0;
    }
    
    /**
     * Records whether START was the last reflector or laser sound raised, so START and END fire
     * only on a change; neighbourChanged also writes it.
     */
    private boolean reflectorState = false;
    /**
     * Combines every recent input into one output: colours are mixed starting from black, strength
     * is summed into range, power is summed, extended is ORed into spec and all sources are
     * gathered.
     */
    private void updateReflectorState()
    {
        Color color = Color.BLACK;
        int range = 0;
        int power = 0;
        boolean spec = false;
        List lasers = new LinkedList();
        
        if(!recent.isEmpty())
        {
            Iterator it = recent.iterator();
            while(it.hasNext())
            {
                Beam b = (Beam)it.next();
                BeamSegment seg = b.getProperties(worldObj,xCoord,yCoord,zCoord);
                
                color = color.mix(seg.color);
                range += seg.strength;
                power += seg.power;
                spec |= seg.extended;
                lasers.addAll(b.sources);
            }
            
            // range is capped at 100, reduced by 1 and floored at 0; power is capped at 9, with 0
            // raised to 1. For example, strengths 30 and 80 with powers 4 and 7 give range 99 and
            // power 9.
            range = (int)Math.min(range,100.0F) - 1;
            power = (int)Math.min(power,9.0F);
            if(power == 0)
                power = 1;
            
            if(range < 0)
                range = 0;
        }
        
        // A beam that already passed through this device would loop; pause the outputs for a while.
        if(lasers.contains(this))
        {
            cooldown = 200;
            for(Beam b : beams)
            {
                if(b != null)
                    b.setState(false);
            }
        }
        // This device joins the gathered sources, and that one list is then given to every output
        // beam, so a device receiving these beams finds this one in sources.
        lasers.add(this);
        
        // Outputs take the mixed colour only while receiving; out counts the outputs whose colour
        // is then not black.
        int out = 0;
        for(Beam b : beams)
        {
            if(b != null && this.receiving)
            {
                b.color = color;
                if(!b.getColor().equals(Color.BLACK))
                    out++;
            }
        }
        
        boolean brec = false;
        // The totals are split evenly over the lit outputs, with range capped at 255 and power
        // kept in 1..9; range 99 and power 9 over 3 outputs give 33 and 3 each.
        if(out > 0 && range > 0 && power > 0)
        {
            range = Math.max(Math.min(range / out,255),0);
            power = Math.max(Math.min(power / out,9),1);
            
            for(Beam b : beams)
            {
                if(b != null)
                {
                    if(this.receiving)
                    {
                        b.range = range;
                        b.power = power;
                        b.special = spec;
                        b.sources = lasers;
                        
                        if(b.getColor().equals(Color.BLACK))
                            b.setState(false);
                        else
                        {
                            // While a loop cooldown runs, outputs receive their new values but are
                            // not switched on.
                            if(cooldown == 0)
                            {
                                b.setState(true);
                                brec = true;
                            }
                        }
                    }
                    else
                        b.setState(false);
                }
            }
        }
        else
        {
            for(Beam b : beams)
            {
                if(b != null)
                    b.setState(false);
            }
        }
        
        // brec is true only if some output was switched on in this call.
        if(brec)
        {
            if(!reflectorState)
            {
                SoundEvent.raise("reflector",new VectorI(xCoord,yCoord,zCoord),EventType.START,xCoord,yCoord,zCoord);
                reflectorState = true;
            }
        }
        else
        {
            if(reflectorState)
            {
                SoundEvent.raise("reflector",new VectorI(xCoord,yCoord,zCoord),EventType.END,xCoord,yCoord,zCoord);
                reflectorState = false;
            }
        }
    }
    
    /**
     * Handles an incoming segment going away: its parent is dropped from recent if it is there,
     * otherwise from rejected.
     */
    public void beamRemoved(BeamSegment beam)
    {
        if(recent.contains(beam.parent))
        {
            recent.remove(beam.parent);
            // receiving follows whether any accepted input remains.
            receiving = !recent.isEmpty();
            
            if(!receiving)
                worldObj.j(xCoord,yCoord,zCoord,mod_ValviNia.blockLaser.blockID);
        }
        else
            rejected.remove(beam.parent);
        
        // Reflectors recompute their outputs; an input-only device raises the sensor END sound
        // once recent is empty.
        if(Laser.getType(laser) == 3)
            updateReflectorState();
        if(Laser.getType(laser) == 2 && recent.isEmpty())
            SoundEvent.raise("sensor",new VectorI(xCoord,yCoord,zCoord),EventType.END,xCoord,yCoord,zCoord);
    }
   
    public boolean beamReceived(BeamSegment beam)
    {
        // The face hit is opposite the travel direction: y = -1 enters side 1, y = 1 side 0, z =
        // -1 side 3, z = 1 side 2, x = -1 side 5, and anything else side 4.
        int side = 4;
        if(beam.direction.y == -1)
            side = 1;
        else if(beam.direction.y == 1)
            side = 0;
        else if(beam.direction.z == -1)
            side = 3;
        else if(beam.direction.z == 1)
            side = 2;
        else if(beam.direction.x == -1)
            side = 5;
        
        // The beam is accepted only if that face, converted to local, is an input; the same parent
        // is never added twice.
        if(laser.inputs[toLocal(side)])
        {
            if(!recent.contains(beam.parent))
                recent.add(beam.parent);
            
            // The first accepted input sets receiving and, for input-only devices, raises the
            // sensor START sound.
            if(!receiving)
            {
                if(Laser.getType(laser) == 2)
                    SoundEvent.raise("sensor",new VectorI(xCoord,yCoord,zCoord),EventType.START,xCoord,yCoord,zCoord);
                
                receiving = true;
                worldObj.j(xCoord,yCoord,zCoord,mod_ValviNia.blockLaser.blockID);
            }
            
            if(Laser.getType(laser) == 3)
                updateReflectorState();
            
            return true;
        }
        
        // Beams hitting other faces are remembered in rejected; the method returns true either
        // way.
        if(!rejected.contains(beam.parent))
            rejected.add(beam.parent);
        return true;
    }
    
    /**
     * Set in beamReceived and cleared only in beamRemoved, once recent is empty.
     */
    public boolean receiving;
    
    /**
     * Checks the six neighbours in the order below, above, -z, +z, +x, -x, passing each its own
     * side index to world.l, and stops at the first that reports true.
     */
    private boolean isIndirectlyPowered(xd world,int i,int j,int k)
    {
        if(world.l(i,j - 1,k,0))
        {
            return true;
        }
        else if(world.l(i,j + 1,k,1))
        {
            return true;
        }
        else if(world.l(i,j,k - 1,2))
        {
            return true;
        }
        else if(world.l(i,j,k + 1,3))
        {
            return true;
        }
        else if(world.l(i + 1,j,k,5))
        {
            return true;
        }
        else if(world.l(i - 1,j,k,4))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Only output-only devices react: every beam is set to the neighbour power state, and the
     * laser START or END sound is raised only if at least one beam actually changed.
     */
    public void neighbourChanged()
    {
        if(Laser.getType(laser) == 1)
        {
            boolean state = isIndirectlyPowered(worldObj,xCoord,yCoord,zCoord);
            boolean set = false;
            for(Beam b: beams)
            {
                if(b == null)
                    continue;
                if(b.getState() != state)
                {
                    b.setState(state);
                    set = true;
                }
            }
            
            if(set)
            {
                if(state)
                    SoundEvent.raise("laser",new VectorI(xCoord,yCoord,zCoord),EventType.START,xCoord,yCoord,zCoord);
                else
                    SoundEvent.raise("laser",new VectorI(xCoord,yCoord,zCoord),EventType.END,xCoord,yCoord,zCoord);
            }
                
            reflectorState = state;
        }
    }
}
