// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

/** A variable, constant or parameter, with its data type. */
public class PlSqlDatum extends DBObjectPlSqlFragment
{
  private PlSqlReference m_dataTypeReference;

  public PlSqlDatum(String name)
  {
    super(name);
  }

  public PlSqlReference getDataTypeReference() { return m_dataTypeReference; }
  public void setDataTypeReference(PlSqlReference ref) { m_dataTypeReference = ref; }
}
