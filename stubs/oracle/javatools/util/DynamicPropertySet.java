// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.util;

import java.util.Map;

/** A set of named values. */
public interface DynamicPropertySet
{
  Map<String, ?> getProperties();
}
