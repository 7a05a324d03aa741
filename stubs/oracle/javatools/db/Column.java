// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import oracle.javatools.db.datatypes.DataTypeID;

/** A column of a table. */
public class Column extends DBObject
{
  private final DataTypeID m_dataType;
  private final boolean m_notNull;

  public Column(String name, String dataType, boolean notNull)
  {
    super(name);
    m_dataType = new DataTypeID(dataType);
    m_notNull = notNull;
  }

  public DataTypeID getDataType() { return m_dataType; }
  public boolean isNotNull() { return m_notNull; }
}
