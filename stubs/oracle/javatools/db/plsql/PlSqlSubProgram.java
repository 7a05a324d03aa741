// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

/** A procedure or function: its parameters and, for a function, its return type. */
public class PlSqlSubProgram extends DBObjectPlSqlFragment
{
  private PlSqlDatum[] m_parameters = new PlSqlDatum[0];
  private PlSqlReference m_returnTypeReference;

  public PlSqlSubProgram(String name)
  {
    super(name);
  }

  public PlSqlDatum[] getParameters() { return m_parameters.clone(); }
  public void setParameters(PlSqlDatum[] parameters) { m_parameters = parameters.clone(); }
  public PlSqlReference getReturnTypeReference() { return m_returnTypeReference; }
  public void setReturnTypeReference(PlSqlReference ref) { m_returnTypeReference = ref; }
}
