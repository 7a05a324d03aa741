// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

import oracle.javatools.db.SourceObject;
import oracle.javatools.db.plsql.parser.PlSqlParser;

/** PL/SQL source; the parser fills its name, subprograms and declarations. */
public class PlSqlSourceObject extends SourceObject
{
  private PlSqlSubProgram[] m_subPrograms = new PlSqlSubProgram[0];
  private PlSqlDatum[] m_declarations = new PlSqlDatum[0];
  PlSqlParser m_parser;

  public PlSqlSourceObject(String source)
  {
    super(null, source);
  }

  public PlSqlSubProgram[] getSubPrograms() { return m_subPrograms.clone(); }
  public void setSubPrograms(PlSqlSubProgram[] subPrograms) { m_subPrograms = subPrograms.clone(); }
  public PlSqlDatum[] getDeclarations() { return m_declarations.clone(); }
  public void setDeclarations(PlSqlDatum[] declarations) { m_declarations = declarations.clone(); }
}
