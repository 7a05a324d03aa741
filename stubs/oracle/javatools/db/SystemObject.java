// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.javatools.db.event.DBObjectChange;
import oracle.javatools.db.event.DBObjectListener;

/** A top-level object of a schema; listeners hear of its changes. */
public abstract class SystemObject extends DBObject
{
  private final List<DBObjectListener> m_listeners = new CopyOnWriteArrayList<DBObjectListener>();
  private final Schema m_schema;

  protected SystemObject(String name, Schema schema)
  {
    super(name);
    m_schema = schema;
  }

  public Schema getSchema() { return m_schema; }
  public void addObjectListener(DBObjectListener l) { m_listeners.add(l); }
  public void removeObjectListener(DBObjectListener l) { m_listeners.remove(l); }

  void fireObjectUpdated(DBObjectChange change)
  {
    for (DBObjectListener l : m_listeners)
      l.objectUpdated(change);
  }
}
