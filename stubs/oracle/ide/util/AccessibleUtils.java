// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.util;

import javax.swing.JComponent;

public final class AccessibleUtils
{
  private AccessibleUtils() {}

  public static void updateAccessibleName(JComponent component, String name, boolean replace)
  {
    if (replace || component.getAccessibleContext().getAccessibleName() == null)
      component.getAccessibleContext().setAccessibleName(name);
  }
}
