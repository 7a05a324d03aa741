/*
 * Represents a PL/SQL parser issue as a fragment element: the issue's offsets form a new
 * PlSqlReference, the message is passed as its property name, and an error icon replaces the usual
 * one.
 */
package oracle.ideimpl.db.explorer.model;

import javax.swing.Icon;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.plsql.PlSqlReference;
import oracle.javatools.db.plsql.parser.PlSqlParser;
import oracle.javatools.icons.OracleIcons;

public class PlSqlErrorElement extends PlSqlFragmentElement
{
	public PlSqlErrorElement(DBObjectProvider pro, PlSqlParser.Issue issue)
	{
	    // The message stands in for the property name, so it becomes the label text.
	    super(createReference(issue), pro, issue.getMessage());
	}
	
	@Override
	protected Icon createIcon()
	{
	    return OracleIcons.getIcon("error.png");
	}
	
    private static PlSqlReference createReference(PlSqlParser.Issue issue)
    {
        PlSqlReference ref = new PlSqlReference();
        ref.setStartOffset(issue.getStartOffset());
        ref.setEndOffset(issue.getEndOffset());
        return ref;
    }
}
