// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import oracle.javatools.db.property.Metadata;

/** A database object: a name, a type, the object it belongs to, and an ID. */
public abstract class DBObject extends AbstractBuildableObject
{
  private String m_name;
  private DBObject m_parent;

  protected DBObject(String name)
  {
    m_name = name;
  }

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  public String getType() { return Metadata.getType(getClass()); }
  public DBObject getParent() { return m_parent; }
  public void setParent(DBObject parent) { m_parent = parent; }

  public DBObjectID getID()
  {
    Schema schema = DBUtil.getSchema(this);
    return new DBObjectID(getType(), schema == null ? null : schema.getName(), m_name,
        m_parent == null ? null : m_parent.getID());
  }
}
