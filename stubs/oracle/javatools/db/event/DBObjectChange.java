// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.event;

import oracle.javatools.db.DBObject;

/** A change to a database object. */
public class DBObjectChange
{
  private final DBObject m_object;

  public DBObjectChange(DBObject object)
  {
    m_object = object;
  }

  public DBObject getObject() { return m_object; }
}
