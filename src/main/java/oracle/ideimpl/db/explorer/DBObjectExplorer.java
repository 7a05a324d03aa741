package oracle.ideimpl.db.explorer;

import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Node;

/**
 * Implementation for displaying information on a DBObjectNode type.
 */
public class DBObjectExplorer extends BaseDBObjectExplorer
{
  protected String getDFTName()
  {
    return "DBObjectExplorerTree";
  }

  /**
   * Only offline nodes are expanded by default.
   */
  @Override
  protected int getAutoExpandDepth(Node node)
  {
    // A null node gives depth 0, so an empty tree is never expanded.
    return node == null || DBObjectNodeUtil.isOnlineNode(node) ? 0 : 2;
  }
}
