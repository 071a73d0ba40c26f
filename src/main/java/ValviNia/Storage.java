package ValviNia;

import unnamed.ModLoader;
import unnamed.ady;
import unnamed.no;
import unnamed.xd;
import unnamed.zk;

/**
 * Classe che implementa i metodi
 * per la lettura e scrittura dei dati nel mondo.
 */
public class Storage extends zk
{

  /**
   * Costruttore che crea i dati salvati con il nome indicato.
   * @param s Nome.
   */
  public Storage(String s)
  {
    super(s);
  }


  /**
   * Metodo che legge le liste Lenses e Lasers e ne inizializza le tabelle.
   * @param nbt Dati da cui leggere.
   */
  public void a(ady nbt)
  {
    no list = nbt.n("Lenses");
    for (int i = 0; i < list.d(); i++)
    {
      ady tag = (ady) list.a(i);
      int s = tag.e("id");
      int r = tag.f("ref");
      // The lens key is lowercase "ref" but the laser key is "Ref"; reads must match the spelling
      // used in b.
      lenses[s] = new RefCount(new Lens(), r);
      ((Lens) lenses[s].get()).readFromNBT(tag);
    }
    list = nbt.n("Lasers");
    for (int i = 0; i < list.d(); i++)
    {
      ady tag = (ady) list.a(i);
      int s = tag.e("id");
      int r = tag.f("Ref");
      lasers[s] = new RefCount(new LaserDevice(), r);
      ((LaserDevice) lasers[s].get()).readFromNBT(tag);
    }
    // Loading from disk also makes this the current instance.
    inst = this;
  }


  /**
   * Scrive in "nbt" le liste Lenses e Lasers: per ogni elemento
   * presente salva l'id, il numero di riferimenti e i dati dell'oggetto.
   * @param nbt Dati in cui scrivere.
   */
  public void b(ady nbt)
  {
    no list = new no();
    no laserList = new no();
    // Index Short.MAX_VALUE is never visited, so ids stay within the positive short range written
    // as "id".
    for (int i = 0; i < Short.MAX_VALUE; i++)
    {
      if (lenses[i] != null)
      {
        ady lens = new ady();
        lens.a("id", (short) i);
        lens.a("ref", lenses[i].rc());
        ((Lens) lenses[i].get()).writeToNBT(lens);
        list.a(lens);
      }
      if (lasers[i] != null)
      {
        ady laser = new ady();
        laser.a("id", (short) i);
        laser.a("Ref", lasers[i].rc());
        ((LaserDevice) lasers[i].get()).writeToNBT(laser);
        laserList.a(laser);
      }
    }
    nbt.a("Lenses", list);
    nbt.a("Lasers", laserList);
  }


  /**
   * Metodo che carica l'istanza del file di salvataggio e
   * ricarica i dati se necessario.
   */
  private static void loadInstance()
  {
    xd world = ModLoader.getMinecraftInstance().f;
    if (inst == null || world != worldObj)
    {
      lenses = new RefCount[Short.MAX_VALUE];
      lasers = new RefCount[Short.MAX_VALUE];
      zk data = world.a(Storage.class, "LaserMod data");
      if (data == null)
      {
        inst = new Storage("LaserMod data");
        world.a("LaserMod data", inst);
        // Slots 0 to 3 always hold the built-in devices and lens 0 with count -1, so they are
        // never freed and never saved with real counts.
        lasers[3] = new RefCount(LaserDevice.BLANK, -1);
        lasers[0] = new RefCount(LaserDevice.LASER, -1);
        lasers[1] = new RefCount(LaserDevice.SENSOR, -1);
        lasers[2] = new RefCount(LaserDevice.TUBE, -1);
        lenses[0] = new RefCount(new Lens(), -1);
      }
      else
      {
        inst = (Storage) data;
        lasers[3] = new RefCount(LaserDevice.BLANK, -1);
        lasers[0] = new RefCount(LaserDevice.LASER, -1);
        lasers[1] = new RefCount(LaserDevice.SENSOR, -1);
        lasers[2] = new RefCount(LaserDevice.TUBE, -1);
        lenses[0] = new RefCount(new Lens(), -1);
      }
      worldObj = world;
    }
  }


  public static short createLaser(LaserDevice l)
  {
    loadInstance();
    int free = -1;
    for (int i = 0; i < Short.MAX_VALUE; i++)
    {
      if (lasers[i] == null)
      {
        // The scan keeps the lowest free slot but goes on to look for an equal device, so
        // identical lasers share one id.
        free = free == -1 ? i : Math.min(i, free);
      }
      else if (lasers[i].get().equals(l))
      {
        lasers[i].create();
        inst.a();
        return (short) i;
      }
    }
    // Slot 0 is permanent, so a free value of 0 or -1 both mean no usable slot; id 0 is then
    // returned.
    if (free <= 0)
    {
      ModLoader.getMinecraftInstance().w.a("Out of laser id's.");
      return 0;
    }
    lasers[free] = new RefCount(l);
    // Marks the saved data as changed so the new entry gets written.
    inst.a();
    return (short) free;
  }


  public static void removeLaser(int id)
  {
    loadInstance();
    // Ids 0 to 3 are the built-in devices and are never removed.
    if (id <= 3)
    {
      return;
    }
    RefCount l = lasers[id];
    if (l == null)
    {
      return;
    }
    inst.a();
    if (l.remove())
    {
      lasers[id] = null;
    }
  }


  public static LaserDevice getLaser(int id)
  {
    loadInstance();
    // Returns null for unused ids; an id outside 0 to 32766 throws.
    return lasers[id] != null ? (LaserDevice) lasers[id].get() : null;
  }

  private static RefCount[] lenses = new RefCount[Short.MAX_VALUE];
  private static RefCount[] lasers = new RefCount[Short.MAX_VALUE];
  
  //Istanza dell'oggetto Storage.
  private static Storage inst;

  //Mondo a cui appartiene l'istanza caricata.
  private static xd worldObj;
}
