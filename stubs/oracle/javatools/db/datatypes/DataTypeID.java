// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.datatypes;

import oracle.javatools.db.DBObjectID;

/** Names a data type, e.g. VARCHAR2(20). */
public class DataTypeID extends DBObjectID
{
  public DataTypeID(String typeName)
  {
    super("DATATYPE", null, typeName, null);
  }

  public String getTypeName() { return getName(); }
}
