/*
 * Implements a hand tool that reports on the laser device or beam block at a clicked position. The
 * entry point a picks one of two reporters by mod_ValviNia.disableSensorVidget. outputToVidget
 * builds colored MeasuredTextLine entries into the shared text list and sets measured.
 * outputToChat writes plain lines through ModLoader.getMinecraftInstance().w.a and touches no
 * fields. Both first test for a laser device and otherwise step one block off the clicked side to
 * look for a beam block, and the boolean they return picks the success or failure sound event.
 */
package ValviNia.Tools;

import ValviNia.Beam;
import ValviNia.BeamSegment;
import ValviNia.BlockBeam;
import ValviNia.BlockLaserBlock;
import ValviNia.Blocks.Laser;
import ValviNia.EntityBeam;
import ValviNia.EventType;
import ValviNia.SoundEvent;

import forge.ITextureProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
import unnamed.yr;
import unnamed.yw;

public class BeamSensor extends yr implements ITextureProvider
{
    /**
     * Lines from the latest widget-mode measurement; each new measurement of a laser or beam block
     * clears it first, so it is replaced rather than appended to.
     */
    public List<MeasuredTextLine> text = new ArrayList();
    /**
     * Set true once a widget-mode measurement of a laser or beam block begins, including a beam
     * block with no active beams that then returns false; nothing here sets it back to false.
     */
    public boolean measured = false;
    
    public BeamSensor(int id)
    {
        super(id);
        e(24); 
        a("BeamSensor");
    }

    /**
     * Returns true for any laser device, even when it is neither receiving nor emitting and text
     * ends up empty; for a beam block it returns true only when at least one beam is active.
     */
    private boolean outputToVidget(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        if(pb.m[world.a(x, y, z)] instanceof BlockLaserBlock)
        {
            this.measured = true;
            this.text.clear();
            Laser laser = (Laser)world.b(x, y, z);
            // The Receiving section appears only when laser.recent has entries; its range comes
            // from b.getStrength at the sensor position rather than from getProperties.
            if(!laser.recent.isEmpty())
            {
                this.text.add(new MeasuredTextLine("Receiving:"));
                for(Beam b : (List<Beam>)laser.recent)
                {
                    String ret = "power: " + b.getPower() + ", range: " + b.getStrength(x, y, z);
                    if(b.special)
                    {
                        ret += ", advanced";
                    }
                    this.text.add(new MeasuredTextLine(ret, b.getColor()));
                }
            }
            
            // A first pass over laser.beams decides whether the Emitting header is needed, so a
            // laser with only null or inactive slots gets no header; slots may be null, hence the
            // null check in both passes.
            boolean emitting = false;
            for(Beam bm : laser.beams)
            {
                if(bm != null && bm.getState())
                {
                    emitting = true;
                    break;
                }
            }
            if(emitting)
            {
                this.text.add(new MeasuredTextLine("Emitting:"));
                for(Beam bm : laser.beams)
                {
                    if(bm != null && bm.getState())
                    {
                        BeamSegment props = bm.getProperties(world, x, y, z);
                        // Emitting range is shown as strength+1, while a beam block below shows
                        // strength as is, e.g. a segment with strength 4 reads range 5 here and
                        // range 4 on a beam block.
                        String ret = "power: " + props.power + ", range: " + (props.strength+1);
                        if(props.extended)
                        {
                            ret += ", advanced";
                        }
                        if(props.invisible)
                        {
                            ret += ", invisible";
                        }
                        this.text.add(new MeasuredTextLine(ret, props.color));
                    }
                }
            }
            // Shown only when Laser.getType of laser.laser is 2 and the device is flagged as
            // receiving.
            if((Laser.getType(laser.laser) == 2) && laser.receiving)
            {
                this.text.add(new MeasuredTextLine("Providing current."));
            }
            return true;
        }
        else if(!(pb.m[world.a(x, y, z)] instanceof BlockBeam))
        {
            // step to the neighbouring block on the clicked side
            if(side == 0)
            {
                // Sides 0 to 5 map to -y, +y, -z, +z, -x and +x; any other side value leaves the
                // position unchanged, e.g. clicking side 3 of the block at (10, 64, 7) probes (10,
                // 64, 8).
                --y;
            }
            else
            if(side == 1)
            {
                ++y;
            }
            else
            if(side == 2)
            {
                --z;
            }
            else
            if(side == 3)
            {
                ++z;
            }
            else
            if(side == 4)
            {
                --x;
            }
            else
            if(side == 5)
            {
                ++x;
            }
        }
        // Reached both when the clicked block is itself a beam block, with no step taken, and
        // after stepping away from some other block.
        if(pb.m[world.a(x, y, z)] instanceof BlockBeam)
        {
            // text is cleared and measured is set before the active beams are counted, so a beam
            // block with no active beams leaves text empty even though false is returned.
            this.measured = true;
            this.text.clear();
            EntityBeam b = (EntityBeam)world.b(x, y, z);
            int count = 0;
            for(Beam beam : (LinkedList<Beam>)b.beams)
            {
                if(beam.getState())
                {
                    ++count;
                }
            }
            if(count == 0)
            {
                return false;
            }
            for(Beam beam : (LinkedList<Beam>)b.beams)
            {
                if(beam.getState())
                {
                    BeamSegment props = beam.getProperties(world, x, y, z);
                    // Passing beams report props.strength without the +1 that emitted beams get.
                    String ret = "power: " + props.power + ", range: " + props.strength;
                    if(props.extended)
                    {
                        ret += ", advanced";
                    }
                    if(props.invisible)
                    {
                        ret += ", invisible";
                    }
                    this.text.add(new MeasuredTextLine(ret, props.color));
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Reports the same figures as outputToVidget, but as uncolored lines that spell out each
     * color's name. It always prints both the Receiving and Emitting headers, with a none line
     * when a section is empty, and reads or writes no fields.
     */
    private boolean outputToChat(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        if(pb.m[world.a(x, y, z)] instanceof BlockLaserBlock)
        {
            Laser laser = (Laser)world.b(x, y, z);
            ModLoader.getMinecraftInstance().w.a("Measuring stats of laser device:");
            ModLoader.getMinecraftInstance().w.a("--Receiving:");
            if(laser.recent.isEmpty())
            {
                ModLoader.getMinecraftInstance().w.a("----none.");
            }
            else        
            {
                for(Beam b : (List<Beam>)laser.recent)
                {
                    String ret = "----";
                    if(b.special)
                    {
                        ret += "advanced ";
                    }
                    if(b.invisible)
                    {
                        ret += ", invisible";
                    }
                    ret += b.getColor().getName() + "; power = " + b.getPower() + "; range = " + b.getStrength(x, y, z) + ".";
                    ModLoader.getMinecraftInstance().w.a(ret);
                }
            }
            ModLoader.getMinecraftInstance().w.a("--Emitting:");
            // m records whether any active beam was printed, so the none line is written only
            // after a pass that printed nothing.
            boolean m = false;
            for(Beam bm : laser.beams)
            {
                if(bm != null && bm.getState())
                {
                    m = true;
                    BeamSegment props = bm.getProperties(world, x, y, z);
                    String ret = "----";
                    if(props.extended)
                    {
                        ret += "advanced ";
                    }
                    if(props.invisible)
                    {
                        ret += ", invisible";
                    }
                    // Emitting range again adds 1 to strength, matching the widget output.
                    ret += props.color.getName() + "; power = " + props.power + "; range = " + (props.strength+1) + ".";
                    ModLoader.getMinecraftInstance().w.a(ret);
                }
            }
            if(!m)
            {
                ModLoader.getMinecraftInstance().w.a("----none.");
            }
            if((Laser.getType(laser.laser) == 2) && laser.receiving)
            {
                ModLoader.getMinecraftInstance().w.a("--providing current.");
            }
            return true;
        }
        else
        {
            // step to the neighbouring block on the clicked side
            if(side == 0)
            {
                // Unlike outputToVidget, this step is taken even when the clicked block is itself
                // a beam block, so the block one off the clicked side is the one examined.
                --y;
            }
            else
            if(side == 1)
            {
                ++y;
            }
            else
            if(side == 2)
            {
                --z;
            }
            else
            if(side == 3)
            {
                ++z;
            }
            else
            if(side == 4)
            {
                --x;
            }
            else
            if(side == 5)
            {
                ++x;
            }
            if(pb.m[world.a(x, y, z)] instanceof BlockBeam)
            {
                EntityBeam b = (EntityBeam)world.b(x, y, z);
                int count = 0;
                for(Beam beam : (LinkedList<Beam>)b.beams)
                {
                    if(beam.getState())
                    {
                        ++count;
                    }
                }
                // No active beam means no output at all and a false result, which a turns into the
                // failure sound.
                if(count == 0)
                {
                    return false;
                }
                else if(count > 1)
                {
                    // Two or more active beams are listed one per line under a header that carries
                    // the count, e.g. "Measured intersection of 3 beams:".
                    ModLoader.getMinecraftInstance().w.a("Measured intersection of " + count + " beams:");
                    for(Beam beam : (LinkedList<Beam>)b.beams)
                    {
                        if(beam.getState())
                        {
                            BeamSegment props = beam.getProperties(world, x, y, z);
                            String ret = "--";
                            if(props.extended)
                            {
                                ret += "advanced ";
                            }
                            if(props.invisible)
                            {
                                ret += ", invisible";
                            }
                            ret += props.color.getName() + "; power = " + props.power + "; range = " + props.strength + ".";
                            ModLoader.getMinecraftInstance().w.a(ret);
                        }
                    }
                    return true;
                }
                else
                {
                    // With exactly one active beam, the first active entry is taken and reported
                    // in a single sentence.
                    Beam beam = null;
                    for(Beam bm : (LinkedList<Beam>)b.beams)
                    {
                        if(bm.getState())
                        {
                            beam = bm;
                            break;
                        }
                    }
                    if(beam == null)
                    {
                        return false;
                    }
                    BeamSegment props = beam.getProperties(world, x, y, z);
                    String ret = "Measured ";
                    if(props.extended)
                    {
                        ret += "advanced ";
                    }
                    if(props.invisible)
                    {
                        ret += ", invisible";
                    }
                    ret += props.color.getName() + " beam: power = " + props.power + "; range = " + props.strength + ".";
                    ModLoader.getMinecraftInstance().w.a(ret);
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Neither reporter reads stack or player; the player is used here only to place the sound
     * event.
     */
    @Override
    public boolean a(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        boolean result;
        // When set, output goes to chat lines instead of the widget text list.
        if(mod_ValviNia.disableSensorVidget)
        {
            result = outputToChat(stack, player, world, x, y, z, side);
        }
        else
        {
            result = outputToVidget(stack, player, world, x, y, z, side);
        }
        
        if(result)
        {
            // The sound position is player.o, player.p and player.q cast to int, which truncates
            // toward zero, e.g. -3.7 becomes -3.
            SoundEvent.raise("hand_sensor.success", player.toString(), EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
        }
        else
        {
            SoundEvent.raise("hand_sensor.fail", player.toString(), EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
        }
        return result;
    }

    @Override
    public String getTextureFile()
    {
        // The same sprite sheet path is returned by ItemDrill.
        return "/ValviNia/sprites.png";
    }
}
