// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.javatools.util.Copyable;

/** An object made of parts, with a map of extra properties. */
public abstract class AbstractBuildableObject implements Copyable
{
  private final Map<String, Object> m_properties = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

  public Map<String, Object> getProperties() { return m_properties; }
  public Object getProperty(String name) { return m_properties.get(name); }
  public void setProperty(String name, Object value) { m_properties.put(name, value); }
}
