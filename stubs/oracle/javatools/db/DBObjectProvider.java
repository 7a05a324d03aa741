// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.javatools.db.event.DBObjectChange;
import oracle.javatools.db.event.DBObjectListener;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.db.property.PropertyManager;

/** A named store of database objects, offline unless it is a Database. */
public class DBObjectProvider
{
  private final String m_name;
  private final String m_type;
  private final PropertyManager m_propertyManager = new PropertyManager();
  private final List<SystemObject> m_objects = new CopyOnWriteArrayList<SystemObject>();
  private final Map<DBObjectListener, DBObjectCriteria> m_listeners = new ConcurrentHashMap<DBObjectListener, DBObjectCriteria>();
  private final Set<String> m_suspendedKeys = ConcurrentHashMap.newKeySet();

  public DBObjectProvider(String name, String providerType)
  {
    m_name = name;
    m_type = providerType;
  }

  public Object getProviderIdentifier() { return m_name; }
  public String getProviderType() { return m_type; }
  public PropertyManager getPropertyManager() { return m_propertyManager; }

  /** Objects of the schema level can be listened to one by one. */
  public boolean supportsObjectType(String type)
  {
    return Metadata.getInstance().isTypeOf(SystemObject.class, type);
  }

  public void addObject(SystemObject object) { m_objects.add(object); }

  /** The stored object of that type, schema and name, or null. */
  public SystemObject getObject(String type, String schema, String name)
  {
    DBObjectCriteria criteria = DBObjectCriteria.createSingleObjectCriteria(type, schema, name);
    for (SystemObject object : m_objects)
    {
      if (criteria.matches(object))
        return object;
    }
    return null;
  }

  /** Tells the object's listeners, and the provider's listeners whose criteria match it, of a change. */
  public void updateObject(SystemObject object)
  {
    DBObjectChange change = new DBObjectChange(object);
    object.fireObjectUpdated(change);
    for (Map.Entry<DBObjectListener, DBObjectCriteria> e : m_listeners.entrySet())
    {
      if (e.getValue().matches(object))
        e.getKey().objectUpdated(change);
    }
  }

  public void addObjectListener(DBObjectListener l, DBObjectCriteria criteria) { m_listeners.put(l, criteria); }
  public void removeObjectListener(DBObjectListener l) { m_listeners.remove(l); }
  public void suspendTimestampChecking(String key) { m_suspendedKeys.add(key); }
  public void resumeTimestampChecking(String key) { m_suspendedKeys.remove(key); }
  public boolean isTimestampCheckingSuspended() { return !m_suspendedKeys.isEmpty(); }
}
