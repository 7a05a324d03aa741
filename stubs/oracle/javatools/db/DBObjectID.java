// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.Objects;

/** Names an object: type, schema, name and the ID of its parent. */
public class DBObjectID
{
  private final String m_type;
  private final String m_schema;
  private final String m_name;
  private final DBObjectID m_parent;

  public DBObjectID(String type, String schema, String name, DBObjectID parent)
  {
    m_type = type;
    m_schema = schema;
    m_name = name;
    m_parent = parent;
  }

  public String getType() { return m_type; }
  public String getSchemaName() { return m_schema; }
  public String getName() { return m_name; }
  public DBObjectID getParent() { return m_parent; }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof DBObjectID && Objects.equals(m_type, ((DBObjectID) o).m_type)
        && Objects.equals(m_schema, ((DBObjectID) o).m_schema) && Objects.equals(m_name, ((DBObjectID) o).m_name)
        && Objects.equals(m_parent, ((DBObjectID) o).m_parent);
  }

  @Override
  public int hashCode() { return Objects.hash(m_type, m_schema, m_name, m_parent); }
}
