package ValviNia;

import ValviNia.Config.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import paulscode.sound.SoundSystem;

import unnamed.ModLoader;
import unnamed.mod_ValviNia;
import unnamed.nn;
import unnamed.sd;

/**
 * Classe che rappresenta un evento sonoro.
 */
public class SoundEvent
{


  //Sound system
  private static SoundSystem sndSystem = null;
  
  //Configuration
  private static Config config = null;

  //Events
  private static String[] events =
  {
    "laser.start",
    "laser.end",
    "laser.constant",
    "laser.random",
    "sensor.start",
    "sensor.end",
    "sensor.constant",
    "sensor.random",
    "reflector.start",
    "reflector.end",
    "reflector.constant",
    "reflector.random",
    "drill.start",
    "drill.end",
    "drill.constant",
    "drill.random",
    "drill.usedOnBlock",
    "drill.usedOnDevice",
    "drill.fail",
    "hand_sensor.start",
    "hand_sensor.end",
    "hand_sensor.constant",
    "hand_sensor.random",
    "hand_sensor.success",
    "hand_sensor.fail",
    "beam.red.hitsBlock.start",
    "beam.red.hitsBlock.end",
    "beam.red.hitsBlock.constant",
    "beam.red.hitsBlock.random",
    "beam.red.hitsMob.start",
    "beam.red.hitsMob.end",
    "beam.red.hitsMob.constant",
    "beam.red.hitsMob.random",
    "beam.red.hitsPlayer.start",
    "beam.red.hitsPlayer.end",
    "beam.red.hitsPlayer.constant",
    "beam.red.hitsPlayer.random",
    "beam.red.hitsItem",
    "beam.red.activatesTNT",
    "beam.destroysBlock",
    "beam.red.startsFireOnBlock",
    "beam.green.hitsPlant.start",
    "beam.green.hitsPlant.end",
    "beam.green.hitsPlant.constant",
    "beam.green.hitsPlant.random",
    "beam.green.treeCutter",
    "beam.green.cutsCrops",
    "beam.blue.hitsEntity.start",
    "beam.blue.hitsEntity.end",
    "beam.blue.hitsEntity.constant",
    "beam.blue.hitsEntity.random",
    "beam.yellow.skipsBlock",
    "beam.cyan.push.start",
    "beam.cyan.push.end",
    "beam.cyan.push.constant",
    "beam.cyan.push.random",
    "beam.cyan.pull.start",
    "beam.cyan.pull.end",
    "beam.cyan.pull.constant",
    "beam.cyan.pull.random",
    "beam.white.detects.start",
    "beam.white.detects.end",
    "beam.white.detects.constant",
    "beam.white.detects.random"
  };

  //Active Sounds
  private static List active = new ArrayList();
  /**
   * Maps full event names such as "laser.start" to sound file names; only events with a mapped
   * file ever play.
   */
  private static Map files = new HashMap();

  /**
   * Keys are SoundRecords, values are ticks left before the fading sound ends.
   */
  private static Map faiding = new HashMap();


  /**
   * Metodo da chiamare per il refresh della lista 
   */
  public static void tick()
  {
    // The mapping is loaded lazily on the first tick; names missing from the config read as
    // "empty" and are skipped.
    if (config == null)
    {
      config = new Config();
      config.loadCustom("ValviNia/Sound/mapping.cfg");
      for (String s: events)
      {
        String value = config.getString(s, "empty");
        if (!value.equals("empty"))
        {
          files.put(s, value);
        }
      }
    }
    //Count down fading sound events; when they run out, end them
    Set entries = faiding.entrySet();
    Iterator i = entries.iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      // Each tick takes one off the countdown; at zero the END event fires and the entry is
      // dropped through the iterator, avoiding a concurrent modification.
      int value = (Integer) entry.getValue() - 1;
      if (value <= 0)
      {
        SoundRecord rec = (SoundRecord) entry.getKey();
        raise(rec.event, rec.source, EventType.END, rec.x, rec.y, rec.z);
        i.remove();
      }
      else
      {
        entry.setValue(value);
      }
    }

    for (Object obj : active)
    {
      SoundRecord rec = (SoundRecord) obj;
      // Sources that are nn instances follow their position each tick; other sources keep the
      // position they were raised with.
      if (rec.source instanceof nn)
      {
        nn en = (nn) rec.source;
        rec.x = (int) en.o;
        rec.y = (int) en.p;
        rec.z = (int) en.q;
      }
      // Roughly one tick in forty also fires a RANDOM variant; the remainder can be negative, but
      // only zero counts.
      if (ModLoader.getMinecraftInstance().f.r.nextInt() % 40 == 0)
      {
        raise(rec.event, rec.source, EventType.RANDOM, rec.x, rec.y, rec.z);
      }
      // CONSTANT is raised every tick for each active record; raise only starts a new source when
      // that id is not already playing.
      raise(rec.event, rec.source, EventType.CONSTANT, rec.x, rec.y, rec.z);
    }
  }


  /**
   * Metodo che rappresenta un'evento sonoro.
   * @param event Nome dell'evento sonoro.
   * @param source Sorgente dell'evento sonoro.
   * @param type Tipo di evento sonoro.
   * @param x Posizione x della sorgente dell'evento.
   * @param y Posizione y della sorgente dell'evento.
   * @param z Posizione z della sorgente dell'evento.
   */
  public static void raise(String event, Object source, EventType type, int x, int y, int z)
  {
    //If sound is disabled, return
    if (!mod_ValviNia.enableSound)
    {
      return;
    }
    SoundRecord rec = new SoundRecord();
    rec.source = source;
    rec.event = event;
    rec.x = x;
    rec.y = y;
    rec.z = z;

    // A FAIDING event resets its countdown to 10 ticks; the first time it is seen it is turned
    // into a START, so it joins the active list.
    if (type == EventType.FAIDING)
    {
      if (!faiding.containsKey(rec))
      {
        faiding.put(rec, 10);
        raise(event, source, EventType.START, x, y, z);
        return;
      }
      faiding.put(rec, 10);
    }

    //Adjust lists
    if (type == EventType.END && active.contains(rec))
    {
      active.remove(rec);
    }
    else if (type == EventType.START && !active.contains(rec))
    {
      active.add(rec);
    }

    //Calculate event string
    String full_event = event + (
            type == EventType.START ? ".start"
            : (type == EventType.END ? ".end"
            : (type == EventType.RANDOM ? ".random" : (type == EventType.CONSTANT ? ".constant" : ""))));

    //If it is not a recognised event, exit
    if (!files.containsKey(full_event))
    {
      return;
    }

    //Set up file
    String file = (String) files.get(full_event);
    //Set up id
    String id = "laser_mod." + source.toString() + '.' + event;


    //Try to find the sound system
    if (sndSystem == null)
    {
      // Reflection failures are logged and retried on every later raise while no sound system is
      // found.
      try
      {
        tryToGetSndSystem();
      }
      catch (NoSuchFieldException ex)
      {
        Logger.getLogger(SoundEvent.class.getName()).log(Level.SEVERE, null, ex);
      }
      catch (IllegalArgumentException ex)
      {
        Logger.getLogger(SoundEvent.class.getName()).log(Level.SEVERE, null, ex);
      }
      catch (IllegalAccessException ex)
      {
        Logger.getLogger(SoundEvent.class.getName()).log(Level.SEVERE, null, ex);
      }
    }

    //Play if able to, heard from where the player is
    if (sndSystem != null && ModLoader.getMinecraftInstance().h != null)
    {
      float volume = ModLoader.getMinecraftInstance().A.b;
      double rx = x - ModLoader.getMinecraftInstance().h.o;
      double ry = y - ModLoader.getMinecraftInstance().h.p;
      double rz = z - ModLoader.getMinecraftInstance().h.q;
      // Volume falls linearly with distance from the player: at 25 blocks it is halved, and past
      // 50 blocks the factor goes negative.
      volume *= (1.0 - Math.sqrt(rx * rx + ry * ry + rz * rz) * 0.02);
      if (type == EventType.CONSTANT)
      {
        if (!sndSystem.playing(id))
        {
          sndSystem.newSource(true, id,
                  mod_ValviNia.class.getClassLoader()
                  .getResource("ValviNia/Sound/" + file), file, false, x, y, z, 2, 100.0f);
          sndSystem.setVolume(id, volume);
          sndSystem.play(id);
        }
      }
      else
      {
        if (sndSystem.playing(id))
        {
          sndSystem.stop(id);
        }
        sndSystem.newSource(true, id,
                mod_ValviNia.class.getClassLoader()
                .getResource("ValviNia/Sound/" + file), file, false, x, y, z, 2, 100.0f);
        sndSystem.setVolume(id, volume);
        sndSystem.play(id);
      }
    }
  }


  /**
   * Metodo che cerca di ottenere il sound system dal gestore dei suoni
   * del gioco, leggendo il campo statico 'a' oppure 'sndSystem'.
   * @throws NoSuchFieldException
   * @throws IllegalArgumentException
   * @throws IllegalAccessException
   */
  private static void tryToGetSndSystem()
          throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    //Class and field holding the sound system
    Class cls = sd.class;
    Field snd = null;

    //Try to find one of them.
    try
    {
      // The field is looked up under "a" first and then "sndSystem"; if neither exists the
      // exception reaches the caller.
      snd = cls.getDeclaredField("a");
    }
    catch (NoSuchFieldException e)
    {
      snd = cls.getDeclaredField("sndSystem");
    }

    snd.setAccessible(true);
    // Reading with null works only because the field is static.
    sndSystem = (SoundSystem) snd.get(null);
  }
}
