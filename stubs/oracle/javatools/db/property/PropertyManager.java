// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.javatools.db.Table;

/** A provider's properties of each object class: the bean ones and the extra ones of the properties map. */
public class PropertyManager
{
  private static final Map<Class<?>, Map<String, Class<?>>> s_extra = new LinkedHashMap<Class<?>, Map<String, Class<?>>>();

  static
  {
    Map<String, Class<?>> table = new LinkedHashMap<String, Class<?>>();
    table.put("parallel", Integer.class);
    table.put("tablespace", String.class);
    s_extra.put(Table.class, table);
  }

  public Map<String, PropertyInfo> getPropertyInfos(Class<?> clazz, PropertyCriteria criteria)
  {
    Map<String, PropertyInfo> infos = new LinkedHashMap<String, PropertyInfo>();
    if (criteria.includesBean())
      infos.putAll(PropertyHelper.getPropertyInfos(clazz, null, criteria));
    if (criteria.includesExtra())
    {
      for (Map.Entry<Class<?>, Map<String, Class<?>>> e : s_extra.entrySet())
      {
        if (!e.getKey().isAssignableFrom(clazz))
          continue;
        for (Map.Entry<String, Class<?>> p : e.getValue().entrySet())
        {
          PropertyInfo info = new PropertyInfo(p.getKey(), p.getValue());
          if (criteria.accepts(info))
            infos.put(p.getKey(), info);
        }
      }
    }
    return infos;
  }

  /** The property at a path such as a.b, or null. */
  public PropertyInfo findPropertyInfo(Class<?> clazz, String path)
  {
    String[] names = path.split("\\.");
    PropertyInfo info = getPropertyInfos(clazz, new PropertyCriteria()).get(names[0]);
    for (int i = 1; info != null && i < names.length; i++)
      info = new PropertyInfo(info, names[i]);
    return info;
  }

  public boolean supportsProperty(Class<?> clazz, String path)
  {
    return findPropertyInfo(clazz, path) != null;
  }
}
