package ValviNia;

/**
 * Classe che associa un oggetto al numero di riferimenti che lo usano.
 * Un contatore pari a -1 indica un oggetto che non va mai eliminato.
 */
class RefCount
{

  //Numero di riferimenti all'oggetto.
  int ref = 0;

  //Contiene l'oggetto da riutilizzare.
  Object object = null;


  /**
   * Costruttore che setta l'oggetto specificato al campo
   * object e inizializza il riferimento.
   * @param o Oggetto da riutilizzare.
   */
  public RefCount(Object o)
  {
    object = o;
    // Starts at 1, since the creator holds the first reference.
    ref++;
  }


  /**
   * Costruttore che setta l'oggetto specificato al campo
   * object e inizializza il riferimento al numero specificato.
   * @param o Oggetto da riutilizzare.
   * @param r Numero di riferimenti all'oggetto.
   */
  public RefCount(Object o, int r)
  {
    object = o;
    // Passing -1 makes the object permanent.
    ref = r;
  }


  /**
   * Restituisce il riferimento all'oggetto.
   * @return L'oggetto contenuto.
   */
  public Object get()
  {
    return object;
  }


  /**
   * Restituisce il valore del contatore.
   * @return Numero di riferimenti all'oggetto.
   */
  public int rc()
  {
    return ref;
  }


  /**
   * Crea il riferimento all'oggetto aumentando il contatore.
   */
  public void create()
  {
    ref++;
  }


  /**
   * Rimuove il riferimento all'oggetto diminuendo il contatore.
   * Se ref e' -1 allora l'oggetto non puo' essere eliminato.
   * @return True: oggetto eliminabile. False: oggetto non eliminabile.
   */
  public boolean remove()
  {
    // A count of -1 marks a permanent entry: remove never decrements it and never reports it as
    // deletable.
    if (ref == -1)
    {
      return false;
    }
    ref--;
    // True only on the transition to zero; a count already at zero drops to -1 and then becomes
    // permanent.
    return ref == 0;
  }
}
