// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.Objects;

/** Picks objects by type, schema and name. */
public class DBObjectCriteria
{
  private final String m_type;
  private final String m_schema;
  private final String m_name;

  private DBObjectCriteria(String type, String schema, String name)
  {
    m_type = type;
    m_schema = schema;
    m_name = name;
  }

  public static DBObjectCriteria createSingleObjectCriteria(String type, String schema, String name)
  {
    return new DBObjectCriteria(type, schema, name);
  }

  public boolean matches(DBObject object)
  {
    Schema schema = DBUtil.getSchema(object);
    return object.getType().equals(m_type) && Objects.equals(schema == null ? null : schema.getName(), m_schema)
        && Objects.equals(object.getName(), m_name);
  }
}
