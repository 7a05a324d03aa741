// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ideimpl.explorer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;

/**
 * An explorer that shows, in a tree, the element that annotate gives for its context. The tree
 * re-reads an element's children whenever that element fires an update message.
 */
public abstract class BaseTreeExplorer
{
  protected JTree tree;
  private final ElementModel m_model = new ElementModel();
  private ExplorerWindow m_owner;
  private Context m_context;

  public BaseTreeExplorer()
  {
    tree = new JTree(m_model)
    {
      @Override
      public String convertValueToText(Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean hasFocus)
      {
        return ((Element) value).getShortLabel();
      }
    };
  }

  public void setOwner(ExplorerWindow owner) { m_owner = owner; }
  public ExplorerWindow owner() { return m_owner; }
  public Context getContext() { return m_context; }
  public JTree getTree() { return tree; }
  public Controller getController() { return null; }

  /** 0: shown, 1: hidden, 2: closed. */
  public void stateChanged(int state) {}

  public void setContext(Context ctx)
  {
    m_context = ctx;
    Element root = annotate(ctx);
    if (root != m_model.m_root)
      m_model.setRoot(root);
  }

  protected abstract Element annotate(Context ctx);

  private static final class ElementModel implements TreeModel, Observer
  {
    private final List<TreeModelListener> m_listeners = new CopyOnWriteArrayList<TreeModelListener>();
    private final Map<Object, List<Element>> m_children = new IdentityHashMap<Object, List<Element>>();
    private final Map<Object, TreePath> m_paths = new IdentityHashMap<Object, TreePath>();
    private Element m_root;

    void setRoot(Element root)
    {
      if (m_root != null)
        forget(m_root);
      m_root = root;
      TreePath path = new TreePath(root);
      m_paths.put(root, path);
      for (TreeModelListener l : m_listeners)
        l.treeStructureChanged(new TreeModelEvent(this, path));
    }

    private void forget(Object element)
    {
      m_paths.remove(element);
      List<Element> children = m_children.remove(element);
      if (children != null)
      {
        if (element instanceof Subject)
          ((Subject) element).detach(this);
        for (Element child : children)
          forget(child);
      }
    }

    private static List<Element> read(Element element)
    {
      List<Element> list = new ArrayList<Element>();
      for (Iterator<?> it = element.getChildren(); it.hasNext(); )
        list.add((Element) it.next());
      return list;
    }

    private List<Element> children(Object parent)
    {
      List<Element> list = m_children.get(parent);
      if (list == null)
      {
        list = read((Element) parent);
        m_children.put(parent, list);
        TreePath path = m_paths.get(parent);
        for (Element child : list)
          m_paths.put(child, path.pathByAddingChild(child));
        if (parent instanceof Subject)
          ((Subject) parent).attach(this);
      }
      return list;
    }

    private static int indexOf(List<Element> list, Object element)
    {
      for (int i = 0; i < list.size(); i++)
      {
        if (list.get(i) == element)
          return i;
      }
      return -1;
    }

    /** Re-reads the notifier's children and tells the tree which were removed and added. */
    public void update(final Object notifier, final UpdateMessage message)
    {
      if (!SwingUtilities.isEventDispatchThread())
      {
        SwingUtilities.invokeLater(() -> update(notifier, message));
        return;
      }
      List<Element> old = m_children.get(notifier);
      TreePath path = m_paths.get(notifier);
      if (old == null || path == null)
        return;
      List<Element> now = read((Element) notifier);
      List<Element> kept = new ArrayList<Element>();
      List<Integer> removed = new ArrayList<Integer>();
      for (int i = 0; i < old.size(); i++)
      {
        if (indexOf(now, old.get(i)) < 0)
          removed.add(i);
        else
          kept.add(old.get(i));
      }
      List<Element> keptNow = new ArrayList<Element>(now);
      keptNow.removeIf(e -> indexOf(old, e) < 0);
      if (!keptNow.equals(kept))
      {
        // Kept children changed order: the tree rebuilds this level.
        for (Element e : old)
          forget(e);
        m_children.put(notifier, now);
        for (Element e : now)
          m_paths.put(e, path.pathByAddingChild(e));
        for (TreeModelListener l : m_listeners)
          l.treeStructureChanged(new TreeModelEvent(this, path));
        return;
      }
      if (!removed.isEmpty())
      {
        int[] indices = new int[removed.size()];
        Object[] objects = new Object[removed.size()];
        for (int i = 0; i < indices.length; i++)
        {
          indices[i] = removed.get(i);
          objects[i] = old.get(indices[i]);
          forget(objects[i]);
        }
        m_children.put(notifier, kept);
        for (TreeModelListener l : m_listeners)
          l.treeNodesRemoved(new TreeModelEvent(this, path, indices, objects));
      }
      List<Integer> added = new ArrayList<Integer>();
      for (int i = 0; i < now.size(); i++)
      {
        if (indexOf(old, now.get(i)) < 0)
        {
          added.add(i);
          m_paths.put(now.get(i), path.pathByAddingChild(now.get(i)));
        }
      }
      m_children.put(notifier, now);
      if (!added.isEmpty())
      {
        int[] indices = added.stream().mapToInt(Integer::intValue).toArray();
        Object[] objects = added.stream().map(now::get).toArray();
        for (TreeModelListener l : m_listeners)
          l.treeNodesInserted(new TreeModelEvent(this, path, indices, objects));
      }
    }

    public Object getRoot() { return m_root; }
    public Object getChild(Object parent, int index) { return children(parent).get(index); }
    public int getChildCount(Object parent) { return children(parent).size(); }
    public boolean isLeaf(Object node) { return !((Element) node).mayHaveChildren(); }
    public int getIndexOfChild(Object parent, Object child) { return indexOf(children(parent), child); }
    public void valueForPathChanged(TreePath path, Object newValue) {}
    public void addTreeModelListener(TreeModelListener l) { m_listeners.add(l); }
    public void removeTreeModelListener(TreeModelListener l) { m_listeners.remove(l); }
  }
}
