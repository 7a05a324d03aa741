// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.util;

import java.util.Objects;

public final class ModelUtil
{
  private ModelUtil() {}

  public static boolean hasLength(String s)
  {
    return s != null && !s.isEmpty();
  }

  public static boolean areEqual(Object a, Object b)
  {
    return Objects.equals(a, b);
  }
}
