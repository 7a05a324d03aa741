// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.dialogs;

import oracle.ide.db.model.DBObjectNode;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.plsql.DBObjectPlSqlFragment;

/** What an editor opens: a node, and in it a child object or a property. */
public class DBEditorConfig
{
  private final DBObjectNode m_node;
  private DBObject m_childObject;
  private String m_property;

  private DBEditorConfig(DBObjectNode node)
  {
    m_node = node;
  }

  public static DBEditorConfig newEditConfig(DBObjectNode node) { return new DBEditorConfig(node); }
  public void setChildObject(DBObject child) { m_childObject = child; }
  public void setProperty(String property) { m_property = property; }

  /** The node, and the child object with its offset or the property, as an editor would open them. */

  @Override
  public String toString()
  {
    StringBuilder text = new StringBuilder(m_node.getShortLabel());
    if (m_childObject != null)
    {
      text.append(", child ").append(m_childObject.getName());
      if (m_childObject instanceof DBObjectPlSqlFragment)
        text.append(" at offset ").append(((DBObjectPlSqlFragment) m_childObject).getStartOffset());
    }
    if (m_property != null)
      text.append(", property ").append(m_property);
    return text.toString();
  }
}
