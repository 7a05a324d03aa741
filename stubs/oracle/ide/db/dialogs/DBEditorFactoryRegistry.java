// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.dialogs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;

/** The edit factory of each object type. */
public final class DBEditorFactoryRegistry
{
  private static final Map<String, DBEditorFactory> s_factories = new ConcurrentHashMap<String, DBEditorFactory>();

  private DBEditorFactoryRegistry() {}

  public static void registerEditFactory(String type, DBEditorFactory factory)
  {
    s_factories.put(type, factory);
  }

  public static DBEditorFactory getEditFactory(DBObjectNode node)
  {
    String type = DBObjectNodeUtil.normalizeType(node);
    return type == null ? null : s_factories.get(type);
  }
}
