// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.event;

/** Hears of changes to database objects. */
public abstract class DBObjectListener
{
  public abstract void objectUpdated(DBObjectChange change);
}
