// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

/** Bean properties: a class's getters. */
public final class PropertyHelper
{
  private PropertyHelper() {}

  /** The class's bean properties below stopClass (Object when null) that the criteria pass. */
  public static Map<String, PropertyInfo> getPropertyInfos(Class<?> clazz, Class<?> stopClass, PropertyCriteria criteria)
  {
    Map<String, PropertyInfo> infos = new LinkedHashMap<String, PropertyInfo>();
    try
    {
      BeanInfo bean = Introspector.getBeanInfo(clazz, stopClass == null ? Object.class : stopClass);
      for (PropertyDescriptor pd : bean.getPropertyDescriptors())
      {
        if (pd.getReadMethod() == null)
          continue;
        PropertyInfo info = new PropertyInfo(pd.getName(), pd.getReadMethod(), pd.isHidden());
        if (criteria == null || criteria.accepts(info))
          infos.put(info.getPropertyName(), info);
      }
    }
    catch (IntrospectionException e)
    {
      throw new IllegalArgumentException(clazz.getName(), e);
    }
    return infos;
  }
}
