// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.util;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class IdeUtil
{
  private IdeUtil() {}

  /**
   * Expands the tree's rows down to the given depth (the root row is depth 1). Children that
   * arrive later under an expanded row are expanded the same way, until the tree's root changes.
   */
  public static void expandTreeToDepth(final JTree tree, final int depth)
  {
    final TreeModel model = tree.getModel();
    final Object root = model.getRoot();
    if (root == null)
      return;
    expand(tree, new TreePath(root), depth);
    model.addTreeModelListener(new TreeModelListener()
    {
      public void treeNodesInserted(final TreeModelEvent e)
      {
        SwingUtilities.invokeLater(() ->
        {
          if (tree.isExpanded(e.getTreePath()))
          {
            for (Object child : e.getChildren())
              expand(tree, e.getTreePath().pathByAddingChild(child), depth);
          }
        });
      }

      public void treeStructureChanged(TreeModelEvent e)
      {
        if (model.getRoot() != root)
          model.removeTreeModelListener(this);
      }

      public void treeNodesChanged(TreeModelEvent e) {}
      public void treeNodesRemoved(TreeModelEvent e) {}
    });
  }

  private static void expand(JTree tree, TreePath path, int depth)
  {
    TreeModel model = tree.getModel();
    Object node = path.getLastPathComponent();
    if (path.getPathCount() > depth || model.isLeaf(node))
      return;
    tree.expandPath(path);
    for (int i = 0; i < model.getChildCount(node); i++)
      expand(tree, path.pathByAddingChild(model.getChild(node, i)), depth);
  }
}
