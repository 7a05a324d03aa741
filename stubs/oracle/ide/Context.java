// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;

/** What an action works on: the view, its node and the selected element. */
public class Context
{
  private final Object m_view;
  private final Node m_node;
  private final Element m_element;

  public Context(Object view, Node node, Element element)
  {
    m_view = view;
    m_node = node;
    m_element = element;
  }

  public Object getView() { return m_view; }
  public Node getNode() { return m_node; }
  public Element getElement() { return m_element; }
}
