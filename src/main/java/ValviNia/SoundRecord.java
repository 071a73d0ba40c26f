package ValviNia;

/**
 * Classe rappresentante l'evento sonoro
 *
 */
class SoundRecord
{

  Object source;
  String event;
  int x, y, z;


  /**
   * Override del metodo equals per confrontare due eventi sonori.
   * Due eventi sonori sono uguali se hanno la stessa sorgente e lo
   * stesso nome di evento; la posizione non viene considerata.
   * @param obj L'oggetto da controllare.
   * @return true: Se gli oggetti sono uguali; false: Se non lo sono.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (obj instanceof SoundRecord)
    {
      SoundRecord other = (SoundRecord) obj;
      // Position is left out on purpose, so moving sources still match their entries in the active
      // list and the fading map; a null source or event throws here.
      return source.equals(other.source) && event.equals(other.event);
    }
    return false;
  }


  /**
   * Override del metodo hashCode: somma degli hash di source ed event.
   * @return (source + event)
   */
  @Override
  public int hashCode()
  {
    // Uses the same fields as equals, keeping records that are equal in the same hash bucket.
    return source.hashCode() + event.hashCode();
  }
}
