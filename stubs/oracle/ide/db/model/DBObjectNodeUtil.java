// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import oracle.ide.model.Element;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;

public final class DBObjectNodeUtil
{
  private DBObjectNodeUtil() {}

  public static DBObjectProvider findProvider(Element node)
  {
    return node instanceof DBObjectNode ? ((DBObjectNode) node).getProvider() : null;
  }

  /** Online: the node's provider is a live database. */
  public static boolean isOnlineNode(Element node)
  {
    return findProvider(node) instanceof Database;
  }

  public static String normalizeType(DBObjectNode node)
  {
    String type = node.getObjectType();
    return type == null ? null : type.toUpperCase();
  }

  public static String getSchemaName(DBObjectNode node)
  {
    return node.getSchemaName();
  }

  public static String getProviderType(DBObjectNode node)
  {
    DBObjectProvider provider = findProvider(node);
    return provider == null ? null : provider.getProviderType();
  }
}
