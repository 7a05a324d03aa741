// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

/** An index on a table, which it names by ID. */
public class Index extends SystemObject
{
  private final DBObjectID m_table;
  private boolean m_unique;

  public Index(String name, Schema schema, DBObjectID table)
  {
    super(name, schema);
    m_table = table;
  }

  public DBObjectID getTable() { return m_table; }
  public boolean isUnique() { return m_unique; }
  public void setUnique(boolean unique) { m_unique = unique; }
}
