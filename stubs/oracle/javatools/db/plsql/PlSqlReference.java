// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.SourceObject;

/** A reference in the source, such as a data type. */
public class PlSqlReference extends DBObjectPlSqlFragment
{
  public PlSqlReference()
  {
    super(null);
  }

  /** The source text it refers to; empty when it belongs to no source. */
  @Override
  public String toString()
  {
    for (DBObject o = getParent(); o != null; o = o.getParent())
    {
      if (o instanceof SourceObject)
        return ((SourceObject) o).getSource().substring(getStartOffset(), getEndOffset());
    }
    return "";
  }
}
