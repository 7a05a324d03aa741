// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db;

import javax.swing.Icon;

import oracle.javatools.db.DBObject;
import oracle.javatools.icons.OracleIcons;

/** Icons by object type. */
public final class DBTypeDisplayRegistry
{
  private DBTypeDisplayRegistry() {}

  public static Icon getNodeIcon(String type)
  {
    return type == null ? null : OracleIcons.getIcon(type.toLowerCase() + ".png");
  }

  public static Icon getNodeIcon(DBObject object)
  {
    return getNodeIcon(object.getType());
  }

  public static Icon getFolderIcon(String type)
  {
    return type == null ? null : OracleIcons.getIcon(type.toLowerCase() + "_folder.png");
  }
}
