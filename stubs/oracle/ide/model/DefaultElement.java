// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/** A plain leaf element. */
public class DefaultElement implements Element
{
  private final Attributes m_attributes = new ElementAttributes();

  public String getShortLabel() { return ""; }
  public String getLongLabel() { return getShortLabel(); }
  public String getToolTipText() { return getLongLabel(); }
  public Icon getIcon() { return OracleIcons.getIcon("element.png"); }
  public boolean mayHaveChildren() { return false; }
  public Iterator<Element> getChildren() { return Collections.emptyIterator(); }
  public Object getData() { return this; }
  public Attributes getAttributes() { return m_attributes; }
}
