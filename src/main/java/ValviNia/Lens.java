/*
 * Holds one lens's settings (frame, range, power 0-8, colour, special and invisible), saves them
 * to NBT and packs them into an item stack. The static frames map ties each allowed frame block id
 * to its texture and name. blockValid, frameName and getFrame look frames up there after mapping
 * three yr item ids onto pb block ids.
 */
package ValviNia;

import java.util.HashMap;
import java.util.Map;

import unnamed.aan;
import unnamed.ady;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.yr;

public class Lens {
	public int frame; //NOTE: NOT LEGACY ID, NOTE: block + meta << 16
	public byte range; //Additional, can be negative
	public byte power; //From 0 to 8
	public Color color;
	
	public boolean special;
	public boolean invisible;

	private short data;
	public Lens(){
		frame = 0;
		range = 0;
		power=0;
		color=Color.WHITE;
		special=false;
	}
	
	public Lens(int f, int meta, byte r, byte p, Color c, boolean s, boolean inv){
		// Meta sits from bit 16 up, so frame 5 with meta 2 becomes 5 + 2*65536 = 131077. Frame
		// lookups key on this whole value.
		frame = f | (meta << 16);
		range = r;
		// Power above 8 is capped, so 12 becomes 8.
		power = p<9?p:8;
		color = c;
		special = s;
		invisible = inv;
	}
	
	public aan createItem() {
		ady nbt = new ady();
		writeToNBT(nbt);
    	// The damage is the frame texture shifted left by 8 plus the colour index; texture 3 with
    	// red gives 3*256 + 1 = 769, which ItemColoredLens.b splits back apart.
    	aan stack = new aan(mod_ValviNia.itemLens, 1, getFrame() << 8 | this.color.hashCode());
    	stack.d(nbt);
    	return stack;
	}
	
	//Frame aware
	public static boolean blockValid(int block){
		if(block == yr.o.bQ) block = pb.ai.bO;
        if(block == yr.p.bQ) block = pb.ah.bO;
        if(block == yr.n.bQ) block = pb.ax.bO;
		// Key 0 is in the map, so 0 counts as valid.
		return frames.containsKey(block);
	}
	
	public String frameName()
	{
		int block = frame;
		if (frame == 0) return "Frameless";
		if(block == yr.o.bQ) block = pb.ai.bO;
        if(block == yr.p.bQ) block = pb.ah.bO;
        if(block == yr.n.bQ) block = pb.ax.bO;
        
        Frame fram = (Frame)frames.get(block);
		// Frames not in the map give an empty name.
		return fram == null ? "" : fram.name;
	}
	
	public int getFrame(){
		if (frame == 0) return 0;
		
		int block = frame;
		if(block == yr.o.bQ) block = pb.ai.bO;
        if(block == yr.p.bQ) block = pb.ah.bO;
        if(block == yr.n.bQ) block = pb.ax.bO;
        
		// Unmapped frames, like frameless ones, return texture 0.
		if (frames.get(block) == null) return 0;
		return ((Frame)frames.get(block)).texture;
	}
	
	public void writeToNBT(ady nbt) {
		nbt.a("Frame", frame);
		nbt.a("Range", range);
        nbt.a("Power", power);
        color.writeToNBT(nbt);
        nbt.a("Special", special);
        nbt.a("Invisible", invisible);
	}
	
	public void readFromNBT(ady nbt) {
		frame = nbt.f("Frame");
        range = nbt.d("Range");
        power = nbt.d("Power");
        if (power > 8){
        	power = 8;
        }
        
        color = Color.readFromNBT(nbt);

        special = nbt.o("Special");

        // A tag without Invisible reads as false.
        if (nbt.c("Invisible")){
        	invisible = nbt.o("Invisible");
        } else {
        	invisible = false;
        }
	}

	@Override
    public boolean equals(Object o){
        if(o == null) return false;
        if(o == this) return true;

        if(!(o instanceof Lens)) return false;
        Lens l = (Lens)o;
        
        // invisible is not compared, so two lenses that differ only in it are equal.
        return frame == l.frame &&
            power == l.power &&
            color.equals(l.color) &&
            range == l.range &&
            special == l.special;
    }
	
	public static Map<Integer, Frame> frames = new HashMap();
	static{ //Puts it into the frame map
		frames.put(pb.x.bO, new Frame(pb.x.bN,"Wooden planks"));
		frames.put(pb.t.bO, new Frame(pb.t.bN,"Stone"));
		frames.put(pb.w.bO, new Frame(pb.w.bN,"Cobblestone"));
		frames.put(pb.al.bO, new Frame(pb.al.bN,"Brick"));
		frames.put(pb.bm.bO, new Frame(pb.bm.bN,"Stone brick"));
		frames.put(pb.ai.bO, new Frame(pb.ai.bN,"Iron"));
		frames.put(pb.ah.bO, new Frame(pb.ah.bN,"Golden"));
		frames.put(pb.ax.bO, new Frame(pb.ax.bN,"Diamond"));
		frames.put(pb.Q.bO, new Frame(pb.Q.bN,"Sandstone"));
		// Entry 0 gives frameless lenses a Frame with texture 0 and an empty name.
		frames.put(0, new Frame(0,""));
	}
}
