/*
 * Checks that parse issues of PL/SQL text show as an Errors folder in the second row, that edits
 * replace its entries, and that fixed text removes it. It also checks that errors set for a URL
 * which no open window observes leave the rows unchanged.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ideimpl.db.explorer.model.PlSqlErrorElement;

/** Parse issues as an Errors folder. */
class ErrorsFolderTest
{
  @Test
  void errorsAppearAreReplacedAndGo() throws Exception
  {
    // Dropping the ")" after "p_sal NUMBER" leaves the parameter list of hire open.
    String faulty = Host.PACKAGE.replace("p_sal NUMBER)", "p_sal NUMBER");
    BasePlSqlTextNode node = Host.plSqlNode(faulty);
    ExplorerWindow window = Host.open(node);
    Host.awaitRows(window, rows -> rows.indexOf("  Errors") == 1);
    Host.edt(() ->
    {
      window.getTree().expandRow(1);
      return null;
    });
    Host.awaitRows(window, rows -> rows.contains("    Unbalanced parenthesis"));
    PlSqlErrorElement error = (PlSqlErrorElement) Host.element(window, "    Unbalanced parenthesis");
    // The error's start offset is expected at the opening parenthesis just before p_name.
    assertEquals(faulty.indexOf("(p_name"), error.getStartOffset());

    // Another fault: the missing parenthesis is put back and the END taken away.
    int paren = faulty.indexOf("p_sal NUMBER") + "p_sal NUMBER".length();
    // The missing parenthesis goes back at the end of "p_sal NUMBER", and then everything from END
    // to the end of the text is cut.
    node.insertText(paren, ")");
    int end = node.getText().indexOf("END");
    node.removeText(end, node.getText().length() - end);
    List<String> rows = Host.awaitRows(window, r -> r.contains("    AS with no END"));
    assertFalse(rows.contains("    Unbalanced parenthesis"));

    // Fixed source: the folder goes.
    node.insertText(end, "END emp_pkg;\n");
    Host.awaitRows(window, r -> !r.contains("  Errors"));
  }

  @Test
  void errorsForAnUnobservedUrlAreDropped() throws Exception
  {
    BasePlSqlTextNode node = Host.plSqlNode(Host.PACKAGE);
    ExplorerWindow window = Host.open(node);
    List<String> rows = Host.awaitRows(window, r -> r.size() == 7);
    Host.edt(() ->
    {
      window.close();
      return null;
    });
    // Once the window is closed it no longer observes this URL, so setting errors must not add an
    // Errors folder; the 300 ms pause gives a late update time to show.
    Host.setErrors(node.getURL());
    Thread.sleep(300);
    assertEquals(rows, Host.rows(window));
  }
}
