package ValviNia;

import unnamed.ady;
import unnamed.kw;

/**
 * Classe rappresentante un TileEntity.
 * In Minecraft un TileEntity è un blocco che a diff-
 * erenza di altri dispone di alcune informazioni ag-
 * giuntive.
 *
 */
public class MovingLaser extends kw
{
  public int forward;
  public int top;
  public int left;
  public LaserDevice laser;

  @Override
  public void a(ady nbt)
  {
    // Parent state is read first, then the three offsets; a fresh LaserDevice is always built
    // here, so any previous laser object is replaced.
    super.a(nbt);
    forward = nbt.f("Forward");
    top = nbt.f("Top");
    left = nbt.f("Left");

    laser = new LaserDevice();
    laser.readFromNBT(nbt);
  }

  @Override
  public void b(ady nbt)
  {
    super.b(nbt);
    nbt.a("Forward", forward);
    nbt.a("Top", top);
    nbt.a("Left", left);

    // The laser's data share the same compound as Forward, Top and Left, so its keys must not
    // collide with those names.
    laser.writeToNBT(nbt);
  }
}
