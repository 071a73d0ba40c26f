/*
 * Describes a laser block's six sides, each with an input flag and an optional output Lens, plus a
 * material block id. Four shared presets exist: BLANK has nothing, LASER outputs on side 3, TUBE
 * takes input on every side except 3 and outputs on 3, and SENSOR takes input on all six. The NBT
 * keys are material, input_0 to input_5, and lens_0 to lens_5; the lens keys are written only for
 * sides that have a lens.
 */
package ValviNia;

import unnamed.ady;
import unnamed.pb;

public class LaserDevice
{
    public static LaserDevice BLANK = new LaserDevice();
    public static LaserDevice LASER = new LaserDevice();
    public static LaserDevice TUBE = new LaserDevice();
    public static LaserDevice SENSOR = new LaserDevice();
    
    static
    {
        LASER.outputs[3] = new Lens();
        TUBE.inputs[0] = true;
        TUBE.inputs[1] = true;
        TUBE.inputs[2] = true;
        TUBE.outputs[3] = new Lens();
        TUBE.inputs[4] = true;
        TUBE.inputs[5] = true;
        SENSOR.inputs[0] = true;
        SENSOR.inputs[1] = true;
        SENSOR.inputs[2] = true;
        SENSOR.inputs[3] = true;
        SENSOR.inputs[4] = true;
        SENSOR.inputs[5] = true;
    }
    
    public LaserDevice()
    {
        material = pb.aB.bO;
        inputs = new boolean[6];
        outputs = new Lens[6];
    }

    public int material;
    public boolean[] inputs;
    public Lens[] outputs;
    
    public void readFromNBT(ady nbt)
    {
        material = nbt.f("material");
        //Input flags
        for(int i = 0; i < 6; i++)
        {
            inputs[i] = nbt.o("input_"+i);
        }
        //Lens output arrays
        for(int i = 0; i < 6; i++)
        {
            // Sides with no lens_i tag keep whatever output the array already held.
            if(nbt.c("lens_"+i))
            {
                ady tag = nbt.m("lens_"+i);
                outputs[i] = new Lens();
                outputs[i].readFromNBT(tag);
            }
        }
    }
    
    public void writeToNBT(ady nbt)
    {
        nbt.a("material", material);
        //Input flags
        for(int i = 0; i < 6; i++)
        {
            nbt.a("input_"+i, inputs[i]);
        }
        //Lens output list
        for(int i = 0; i < 6; i++)
        {
            if(outputs[i] != null)
            {
                ady tag = new ady();
                outputs[i].writeToNBT(tag);
                nbt.a("lens_"+i, tag);
            }
        }
    }

    @Override
    public boolean equals(Object o){
        if(o == null) return false;
        if(o == this) return true;
        if(!(o instanceof LaserDevice)) return false;

        LaserDevice l = (LaserDevice)o;
        
        // Sides are compared pairwise, and outputs are matched through Lens.equals, which does not
        // look at invisible.
        for(int i = 0; i < 6; i++){
            if(inputs[i] != l.inputs[i]) return false;
            if(outputs[i] == null){
                if(l.outputs[i] != null) return false;
            } else {
                if(!outputs[i].equals(l.outputs[i])) return false;
            }
        }

        return material == l.material;
    }
}
