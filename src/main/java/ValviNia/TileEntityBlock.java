package ValviNia;

import java.util.Map;

import unnamed.acq;
import unnamed.ady;
import unnamed.kw;
import unnamed.yw;

public class TileEntityBlock extends kw
{

  /**
   * Constructor for the class, similar to the TileEntity
   */
  public TileEntityBlock()
  {
  }


  public TileEntityBlock(short id)
  {
    // subID indexes classList and textureList, so it has to be a value returned by register.
    subID = id;
  }


  /**
   * Registers a class and its texture in the static lists.
   * @param clazz
   * @param texture
   * @return index of the registered class
   */
  public static final int register(Class clazz, int texture)
  {
    // There is no bounds check: past 32000 registrations this throws.
    classList[numClasses] = clazz;
    textureList[numClasses] = texture;
    // Returns the index before incrementing, so the first class gets 0.
    return numClasses++;
  }


  //Read class data from NBT
  @Override
  public void a(ady nbt)
  {
    super.a(nbt);
    subID = nbt.e("SID");
  }


  //Write class data to NBT
  @Override
  public void b(ady nbt)
  {
    super.b(nbt);
    nbt.a("SID", subID);
  }


  /**
   * Method used to get the texture at the specified side of a block
   * @param side
   * @return
   */
  public int getTexture(int side)
  {
    // Every side shares one texture; a subID of -1 would throw here, so hasTexture should be
    // checked first.
    return textureList[subID];
  }


  /**
   * returns if there is a texture for this side
   * @param side
   * @return
   */
  public boolean hasTexture(int side)
  {
    // Only -1 means no texture; any other value is taken as registered.
    return subID != -1;
  }


  /**
   * Returns whether the texture is not taken from the native texture file.
   * @param native2
   * @return
   */
  public boolean hasTextureIn(boolean native2)
  {
    // The texture is reported as coming from a non-native file only.
    return !native2;
  }


  /**
   * Method used to get the texture at the specified side of a block
   * @param side
   * @return
   */
  public int getInvTexture(int side)
  {
    // The inventory uses the same single texture as the placed block.
    return textureList[subID];
  }


  /**
   * returns if there is a texture for this side
   * @param side
   * @return
   */
  public boolean hasInvTexture(int side)
  {
    return true;
  }


  /**
   * Returns whether the inventory texture is not taken from the native texture file.
   * @param native2
   * @return
   */
  public boolean hasInvTextureIn(boolean native2)
  {
    return !native2;
  }

  /**
   * Returns whether this is a normal block.
   */
  public boolean isNormalBlock()
  {
    return true;
  }


  /**
   * Method to see if this block is powering at the specified side
   * @param side side from which the query was made
   * @return whether this block is powering at that side
   */
  public boolean isPoweringTo(int side)
  {
    return false;
  }


  /**
   * returns whether this block will connect to redstone wires coming from
   * the specified direction.
   */
  public boolean canConnectRedstone(int dir)
  {
    return false;
  }


  /**
   * Method called to get the beam that goes through the block at the specified side
   * @param side
   * @return Beam or null
   */
  public Beam hasBeamAt(int side)
  {
    // The base class never carries beams; subclasses override this.
    return null;
  }


  /**
   * Method that is called whenever a block is placed
   * @param player Player that placed the block
   */
  public void placed(acq player)
  {
  }


  /**
   * Method called on removal of the block.
   */
  public void removed()
  {
  }


  /**
   * called when the player right-clicks on this block
   * @param player Player that activated the block
   * @return Return whether there was any effect of the player right clicking
   */
  public boolean activated(yw player)
  {
    return false;
  }


  /** called when a neighbor of this block is updated
   * @param block The neighbouring block that was updated.
   */
  public void neighbourUpdated(int block)
  {
  }


  /**
   * Called when this block is hit by a beam, and which beam
   * @param previous the beam segment hitting this block
   * @return whether it wants beams
   */
  public boolean beamReceived(BeamSegment previous)
  {
    // Returns false, so the base block takes no beams.
    return false;
  }


  /**
   * Called when the beams hitting it change, with a map of all beams hitting it.
   */
  public void beamChanged(Map beams)
  {
  }
  public static Class[] classList = new Class[32000];
  public static int[] textureList = new int[32000];
  public static int numClasses = 0;
  public short subID;
}
