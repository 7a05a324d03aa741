// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class DBUtil
{
  private DBUtil() {}

  /** The schema that the object is or belongs to. */
  public static Schema getSchema(DBObject object)
  {
    for (DBObject o = object; o != null; o = o.getParent())
    {
      if (o instanceof Schema)
        return (Schema) o;
      if (o instanceof SystemObject)
        return ((SystemObject) o).getSchema();
    }
    return null;
  }

  /** The system object that the object is or belongs to. */
  public static SystemObject getSystemObject(DBObject object)
  {
    for (DBObject o = object; o != null; o = o.getParent())
    {
      if (o instanceof SystemObject)
        return (SystemObject) o;
    }
    return null;
  }

  /** The stand-in's objects are always whole: none waits to be built. */
  public static boolean needsBuilding(SystemObject object)
  {
    return false;
  }

  /** The stand-in builds no property lazily, so there is no builder for any. */
  public static Object getDBObjectBuilder(DBObject object, String propertyPath)
  {
    return null;
  }

  /** The stand-in freezes no properties. */
  public static Map<String, Object> getFrozenProperties(DBObject object)
  {
    return Collections.emptyMap();
  }

  /** An endless supply of keys, unique to this run. */
  public static Iterator<String> getTimestampKeyGenerator(final String prefix)
  {
    final AtomicLong count = new AtomicLong();
    return new Iterator<String>()
    {
      public boolean hasNext() { return true; }
      public String next() { return prefix + "#" + count.incrementAndGet(); }
    };
  }

  public static void suspendTimestampChecking(DBObjectProvider provider, String key)
  {
    provider.suspendTimestampChecking(key);
  }

  public static void resumeTimestampChecking(DBObjectProvider provider, String key)
  {
    provider.resumeTimestampChecking(key);
  }

  /** Whether id is other, or its parent (any ancestor when deep). */
  public static boolean isSameOrChildOf(DBObjectID id, DBObjectID other, boolean deep)
  {
    if (id == null || other == null)
      return false;
    if (id.equals(other))
      return true;
    for (DBObjectID p = id.getParent(); p != null; p = deep ? p.getParent() : null)
    {
      if (p.equals(other))
        return true;
    }
    return false;
  }

  public static String getDBObjectName(DBObjectID id)
  {
    return id.getName();
  }

  public static String getFullyQualifiedName(DBObjectID id)
  {
    return id.getSchemaName() == null ? id.getName() : id.getSchemaName() + "." + id.getName();
  }
}
