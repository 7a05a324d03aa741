// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import oracle.javatools.db.datatypes.DataTypeID;

/** A column of a table. */
public class Column extends DBObject
{
  private DataTypeID m_dataType;
  private boolean m_notNull;

  public Column(String name, String dataType, boolean notNull)
  {
    super(name);
    m_dataType = new DataTypeID(dataType);
    m_notNull = notNull;
  }

  public DataTypeID getDataType() { return m_dataType; }
  public void setDataType(DataTypeID dataType) { m_dataType = dataType; }
  public boolean isNotNull() { return m_notNull; }
  public void setNotNull(boolean notNull) { m_notNull = notNull; }
}
