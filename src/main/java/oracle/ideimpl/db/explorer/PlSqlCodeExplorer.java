package oracle.ideimpl.db.explorer;

import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Node;

/**
 * Implementation for displaying information on a BaseDBObjectTextNode type.
 */
public class PlSqlCodeExplorer extends BaseDBObjectExplorer
{
  /**
   * Offline nodes are expanded three levels deep; online nodes are not
   * expanded.
   */
  @Override
  protected int getAutoExpandDepth(Node node)
  {
    // Offline code is expanded one level deeper than the base default of two.
    return node == null || DBObjectNodeUtil.isOnlineNode(node) ? 0 : 3;
  }
  
  /**
   * No refresh button.
   */
  @Override
  protected boolean supportsRefresh()
  {
    // Keeps the Refresh command disabled and adds no toolbar button.
    return false;
  }
}
