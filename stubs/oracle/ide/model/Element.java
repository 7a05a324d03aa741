// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.util.Iterator;

import javax.swing.Icon;

/** An item shown in a tree. */
public interface Element
{
  String getShortLabel();
  String getLongLabel();
  String getToolTipText();
  Icon getIcon();
  boolean mayHaveChildren();
  @SuppressWarnings("rawtypes")
  Iterator getChildren();
  Object getData();
  Attributes getAttributes();
}
