/*
 * Implements a drill tool that opens GuiLaser on an existing laser device. On one of thirteen
 * listed pb block types, it instead spends a ruby from the player's inventory, replaces the block
 * with a laser device and then opens GuiLaser on it. Each outcome raises a drill sound event at
 * the player's truncated position.
 */
package ValviNia.Tools;

import ValviNia.Blocks.Laser;
import ValviNia.EventType;
import ValviNia.LaserDevice;
import ValviNia.LaserGui.GuiLaser;
import ValviNia.SoundEvent;
import ValviNia.Storage;

import forge.ITextureProvider;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_ValviNia;
import unnamed.pb;
import unnamed.xd;
import unnamed.yr;
import unnamed.yw;

public class ItemDrill extends yr implements ITextureProvider
{
    public ItemDrill(int id)
    {
        super(id);
        e(25); 
        a("LaserDrill");
    }
    
    /**
     * Returns true only when a GUI was opened; any other block, or a listed block when no ruby
     * slot is found, gives the fail sound and false.
     */
    public boolean a(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        int blockID = world.a(x, y, z);
        if(blockID == mod_ValviNia.blockLaser.bO)
        {
            Laser laser = (Laser)world.b(x, y, z);
            ModLoader.openGUI(player, new GuiLaser(player.ap, world, x, y, z, laser));
            SoundEvent.raise("drill.usedOnDevice", player, EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
            return true;
        }
        else if(blockID != pb.t.bO && blockID != pb.bm.bO && blockID != pb.al.bO && blockID != pb.Q.bO && blockID != pb.bb.bO && blockID != pb.an.bO
                && blockID != pb.x.bO && blockID != pb.ax.bO && blockID != pb.ah.bO && blockID != pb.ai.bO && blockID != pb.O.bO
                && blockID != pb.w.bO && blockID != pb.ao.bO)
        {
            SoundEvent.raise("drill.fail", player, EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
            return false;
        }
        // consume one ruby from the inventory to turn the block into a laser device
        for(int i = 0; i < player.ap.a(); ++i)
        {
            // Only the first slot whose k_ entry is non-null with c equal to
            // mod_ValviNia.itemRuby.bQ is used, since the loop returns right after handling it.
            if(player.ap.k_(i) == null || player.ap.k_(i).c != mod_ValviNia.itemRuby.bQ)
                continue;
            player.ap.a(i, 1);
            world.d(x, y, z, mod_ValviNia.blockLaser.bO);
            // The cast to Laser requires that world.d left a Laser at the position; otherwise it
            // throws ClassCastException.
            Laser laser = (Laser)world.b(x, y, z);
            LaserDevice dev = new LaserDevice();
            // material keeps the block value read before replacement, so the new device records
            // what it was drilled from.
            dev.material = blockID;
            laser.placed(player, Storage.createLaser(dev));
            ModLoader.openGUI(player, new GuiLaser(player.ap, world, x, y, z, laser));
            SoundEvent.raise("drill.usedOnBlock", player, EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
            return true;
        }
        SoundEvent.raise("drill.fail", player, EventType.QUICK, (int)player.o, (int)player.p, (int)player.q);
        return false; 
    }

    @Override
    public String getTextureFile()
    {
        return "/ValviNia/sprites.png";
    }
}
