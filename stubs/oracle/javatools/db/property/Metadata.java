// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.javatools.db.Column;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;
import oracle.javatools.db.plsql.PlSqlDatum;
import oracle.javatools.db.plsql.PlSqlReference;
import oracle.javatools.db.plsql.PlSqlSourceObject;
import oracle.javatools.db.plsql.PlSqlSubProgram;

/** The type names of the object classes, and what properties they support. */
public final class Metadata
{
  private static final Metadata s_instance = new Metadata();
  private static final Map<String, Class<?>> s_types = new LinkedHashMap<String, Class<?>>();

  static
  {
    for (Class<?> c : new Class<?>[] { Schema.class, Table.class, Column.class, Index.class, PlSqlSourceObject.class,
        PlSqlSubProgram.class, PlSqlDatum.class, PlSqlReference.class })
      s_types.put(c.getSimpleName().toUpperCase(), c);
  }

  private Metadata() {}

  public static Metadata getInstance() { return s_instance; }

  /** The type of the class or of its nearest known superclass, or null. */
  public static String getType(Class<?> clazz)
  {
    for (Class<?> c = clazz; c != null; c = c.getSuperclass())
    {
      if (s_types.containsValue(c))
        return c.getSimpleName().toUpperCase();
    }
    return null;
  }

  /** Whether objects of the named type are instances of the class. */
  public boolean isTypeOf(Class<?> clazz, String type)
  {
    Class<?> typeClass = type == null ? null : s_types.get(type);
    return typeClass != null && clazz.isAssignableFrom(typeClass);
  }

  public boolean hasSupportedProperty(Class<?> dbClass, Class<?> providerClass, PropertyCriteria criteria)
  {
    return !new PropertyManager().getPropertyInfos(dbClass, criteria).isEmpty();
  }
}
