// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import oracle.javatools.db.AbstractBuildableObject;
import oracle.javatools.util.DynamicPropertySet;

/**
 * A property: read through a bean getter, from an object's properties map (an extra property), or
 * as a key of the map that an outer property gives (a path a.b).
 */
public class PropertyInfo
{
  private final String m_name;
  private final Class<?> m_class;
  private final Method m_getter;
  private final PropertyInfo m_outer;
  private final boolean m_internal;

  /** A bean property. */
  PropertyInfo(String name, Method getter, boolean internal)
  {
    this(name, getter.getReturnType(), getter, null, internal);
  }

  /** An extra property. */
  PropertyInfo(String name, Class<?> clazz)
  {
    this(name, clazz, null, null, false);
  }

  /** A key of the map that outer gives. */
  PropertyInfo(PropertyInfo outer, String key)
  {
    this(Property.createPath(new String[] { outer.m_name, key }), Object.class, null, outer, false);
  }

  private PropertyInfo(String name, Class<?> clazz, Method getter, PropertyInfo outer, boolean internal)
  {
    m_name = name;
    m_class = clazz;
    m_getter = getter;
    m_outer = outer;
    m_internal = internal;
  }

  public String getPropertyName() { return m_name; }
  public Class<?> getPropertyClass() { return m_class; }
  public boolean isInternal() { return m_internal; }
  public boolean isDeprecated() { return m_getter != null && m_getter.isAnnotationPresent(Deprecated.class); }
  public boolean isTextPassword() { return m_name.toLowerCase().endsWith("password"); }

  public Nullable.NullBehaviour getNullBehaviour()
  {
    Nullable nullable = m_getter == null ? null : m_getter.getAnnotation(Nullable.class);
    return nullable == null ? Nullable.NullBehaviour.NOT_NULLABLE : nullable.value();
  }

  public Object getPropertyValue(Object object)
  {
    if (object == null)
      return null;
    if (m_outer != null)
    {
      Object outer = m_outer.getPropertyValue(object);
      String key = m_name.substring(m_name.lastIndexOf('.') + 1);
      if (outer instanceof DynamicPropertySet)
        outer = ((DynamicPropertySet) outer).getProperties();
      return outer instanceof Map ? ((Map<?, ?>) outer).get(key) : null;
    }
    if (m_getter == null)
      return object instanceof AbstractBuildableObject ? ((AbstractBuildableObject) object).getProperty(m_name) : null;
    try
    {
      return m_getter.invoke(object);
    }
    catch (IllegalAccessException | InvocationTargetException e)
    {
      throw new IllegalStateException(m_name, e);
    }
  }
}
