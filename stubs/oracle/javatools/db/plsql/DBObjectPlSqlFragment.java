// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

import oracle.javatools.db.DBObject;

/** A piece of PL/SQL source, between two offsets. */
public abstract class DBObjectPlSqlFragment extends DBObject
{
  private Integer m_startOffset;
  private Integer m_endOffset;

  protected DBObjectPlSqlFragment(String name)
  {
    super(name);
  }

  public Integer getStartOffset() { return m_startOffset; }
  public void setStartOffset(int offset) { m_startOffset = offset; }
  public Integer getEndOffset() { return m_endOffset; }
  public void setEndOffset(int offset) { m_endOffset = offset; }
}
