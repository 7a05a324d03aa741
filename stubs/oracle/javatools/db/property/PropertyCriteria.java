// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Which properties to list: bean ones, extra ones, and the predicates they must pass. */
public class PropertyCriteria
{
  private final List<Predicate<PropertyInfo>> m_predicates = new ArrayList<Predicate<PropertyInfo>>();
  private boolean m_includeBean = true;
  private boolean m_includeExtra = true;

  public static PropertyCriteria createEmptyCriteria() { return new PropertyCriteria(); }
  public void setIncludeBean(boolean include) { m_includeBean = include; }
  public void setIncludeExtra(boolean include) { m_includeExtra = include; }
  public void addPredicate(Predicate<PropertyInfo> predicate) { m_predicates.add(predicate); }
  boolean includesBean() { return m_includeBean; }
  boolean includesExtra() { return m_includeExtra; }

  boolean accepts(PropertyInfo info)
  {
    for (Predicate<PropertyInfo> p : m_predicates)
    {
      if (!p.test(info))
        return false;
    }
    return true;
  }
}
