// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

/** A table: its columns, in order, its indexes and a comment. */
public class Table extends SystemObject
{
  private Column[] m_columns = new Column[0];
  private Index[] m_indexes = new Index[0];
  private String m_comment;

  public Table(String name, Schema schema)
  {
    super(name, schema);
  }

  public Column[] getColumns() { return m_columns.clone(); }

  public void setColumns(Column... columns)
  {
    for (Column c : columns)
      c.setParent(this);
    m_columns = columns.clone();
  }

  public Index[] getIndexes() { return m_indexes.clone(); }
  public void setIndexes(Index... indexes) { m_indexes = indexes.clone(); }
  public String getComment() { return m_comment; }
  public void setComment(String comment) { m_comment = comment; }
}
