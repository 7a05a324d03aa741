// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A plain folder of elements. */
public class DefaultFolder extends DefaultElement
{
  private final List<Element> m_children = new ArrayList<Element>();

  public boolean add(Element child) { return m_children.add(child); }
  @Override
  public boolean mayHaveChildren() { return true; }
  @Override
  public Iterator<Element> getChildren() { return new ArrayList<Element>(m_children).iterator(); }
}
