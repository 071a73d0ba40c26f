package ValviNia;

/**
 * VectorI is a class to store integer-based vectors.
 * Its operations return the result as a new vector.
 *
 */
public class VectorI
{
  public int x, y, z;

  /**
   * Simple constructor initialising all ponts to zero.
   */
  public VectorI()
  {
    x = 0;
    y = 0;
    z = 0;
  }

  /**
   * Simple constructor initialising to preset values.
   */
  public VectorI(int a_x, int a_y, int a_z)
  {
    x = a_x;
    y = a_y;
    z = a_z;
  }

  /**
   * Hash combining x, y and z.
   */
  @Override
  public int hashCode()
  {
    // Operator precedence makes this (x + y) << (8 + z) << 16, not a per-axis shift; for example
    // x=1, y=1, z=0 gives 2 << 24. It still agrees with equals.
    return x + y << 8 + z << 16;
  }

  /**
   * Equality based on x, y and z; only VectorI instances can be equal.
   */
  @Override
  public boolean equals(Object to)
  {
    if (this == to)
    {
      return true;
    }
    // The exact class comparison keeps subclasses from ever equalling a VectorI.
    if ((to == null) || (to.getClass() != VectorI.class))
    {
      return false;
    }
    VectorI vec = (VectorI) to;
    return (x == vec.x) && (y == vec.y) && (z == vec.z);
  }

  /**
   * Adds vector to this vector and returns the result as a new vector.
   * @param to
   * @return return.x = this.x + to.x
   */
  public VectorI add(VectorI to)
  {
    return new VectorI(x + to.x, y + to.y, z + to.z);
  }

  /**
   * Subtracts vector from this vector and returns the result as a new vector.
   * @param what
   * @return return.x = this.x - what.x
   */
  public VectorI sub(VectorI what)
  {
    return new VectorI(x - what.x, y - what.y, z - what.z);
  }

  /**
   * Multiplies this vector with factor and returns the result as a new vector.
   * @param factor
   * @return
   */
  public VectorI scale(int factor)
  {
    // Products can overflow int silently.
    return new VectorI(x * factor, y * factor, z * factor);
  }

  /**
   * Returns the ortho distance between another vector and this vector.
   * @param to
   * @return Math.abs(to.x - x) + Math.abs(to.y - y) + Math.abs(to.z - z)
   */
  public int distanceOrtho(VectorI to)
  {
    // Manhattan distance: from (0,0,0) to (1,-2,3) it is 6.
    return Math.abs(to.x - x) + Math.abs(to.y - y) + Math.abs(to.z - z);
  }

  /**
   * Return a copy of this vector
   * @return
   */
  public VectorI copy()
  {
    return new VectorI(x, y, z);
  }

  /**
   * Return a printable, human-readable version of the vector.
   * @return
   */
  @Override
  public String toString()
  {
    return "[ " + x + "; " + y + "; " + z + " ]";
  }
}
