// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controls.Toolbar;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ideimpl.explorer.BaseTreeExplorer;

/**
 * The structure window: shows a node with the explorer registered for it. Its methods are called
 * on the event dispatch thread.
 */
public class ExplorerWindow
{
  private final Toolbar m_toolbar = new Toolbar();
  private final List<ContextMenuListener> m_menuListeners = new ArrayList<ContextMenuListener>();
  private BaseTreeExplorer m_explorer;
  private Node m_node;

  public ExplorerWindow()
  {
    for (ContextMenuListener l : ServiceLoader.load(ContextMenuListener.class))
      m_menuListeners.add(l);
  }

  public Toolbar getToolbar() { return m_toolbar; }
  public BaseTreeExplorer getExplorer() { return m_explorer; }
  public JTree getTree() { return m_explorer.getTree(); }
  public Context getContext() { return m_explorer.getContext(); }

  /** Closes the shown explorer, then shows the node with a new one. */
  public void open(Node node) throws ReflectiveOperationException
  {
    if (m_explorer != null)
      m_explorer.stateChanged(2);
    m_node = node;
    m_explorer = ExplorerManager.getExplorerManager().getExplorerClass(node.getClass())
        .getDeclaredConstructor().newInstance();
    m_explorer.setOwner(this);
    m_explorer.setContext(new Context(this, node, null));
    m_explorer.stateChanged(0);
  }

  /** Selects an element of the tree. */
  public void select(Element element)
  {
    m_explorer.setContext(new Context(this, m_node, element));
  }

  public void hide() { m_explorer.stateChanged(1); }
  public void show() { m_explorer.stateChanged(0); }
  public void close() { m_explorer.stateChanged(2); }

  /** The context menu for the current selection, as the registered listeners fill it. */
  public ContextMenu showContextMenu()
  {
    ContextMenu menu = new ContextMenu(getContext());
    for (ContextMenuListener l : m_menuListeners)
      l.menuWillShow(menu);
    return menu;
  }

  /** A double click: the first listener that takes the default action ends it. */
  public boolean doDefaultAction()
  {
    for (ContextMenuListener l : m_menuListeners)
    {
      if (l.handleDefaultAction(getContext()))
        return true;
    }
    return false;
  }

  /** The rows that the tree shows, each label indented two spaces a level. */
  public List<String> rows()
  {
    JTree tree = getTree();
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < tree.getRowCount(); i++)
    {
      TreePath path = tree.getPathForRow(i);
      rows.add("  ".repeat(path.getPathCount() - 1)
          + ((Element) path.getLastPathComponent()).getShortLabel());
    }
    return rows;
  }
}
