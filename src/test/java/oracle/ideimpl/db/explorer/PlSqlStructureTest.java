/*
 * Checks the PL/SQL structure built from a text node: declarations and subprograms of a package,
 * expanded down to types, parameters and return types. The same tests expect no Refresh button and
 * a disabled refresh command, an empty tree for wrapped source, and a tree that rebuilds as the
 * text is edited.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ide.explorer.ExplorerWindow;

/** The PL/SQL structure of a text node. */
class PlSqlStructureTest
{
  @Test
  void packageShowsDeclarationsAndSubprogramsButWrappedSourceNothing() throws Exception
  {
    ExplorerWindow window = Host.open(Host.plSqlNode(Host.PACKAGE));
    // On open the tree is expanded two levels, showing the Declarations and Subprograms folders
    // with their members.
    assertEquals(List.of("root", "  emp_pkg.sql", "    Declarations", "      G_COUNT", "    Subprograms",
        "      HIRE", "      TOTAL"), Host.awaitRows(window, rows -> rows.size() == 7));
    assertEquals(List.of("root", "  emp_pkg.sql", "    Declarations", "      G_COUNT",
        "        Data Type : NUMBER", "    Subprograms", "      HIRE", "        Parameters", "          P_NAME",
        "            Data Type : VARCHAR2", "          P_SAL", "            Data Type : NUMBER", "      TOTAL",
        "        Return Type : NUMBER"), Host.expandAll(window));

    // No Refresh button, and the refresh command is disabled.
    assertEquals(0, window.getToolbar().getComponentCount());
    // A local copy of the refresh command, bound to this explorer, is expected to stay disabled
    // for PL/SQL text.
    IdeAction refresh = IdeActions.getViewRefreshAction().newLocalAction(window.getExplorer());
    refresh.updateAction(window.getContext());
    assertFalse(refresh.isEnabled());

    ExplorerWindow wrapped = Host.open(Host.plSqlNode("CREATE OR REPLACE PACKAGE BODY emp_pkg WRAPPED\na000000\nb2\n"));
    // The pause gives a late build time to show before the wrapped source is checked for an empty
    // tree.
    Thread.sleep(700);
    assertEquals(List.of("root", "  emp_pkg.sql"), Host.expandAll(wrapped));
  }

  @Test
  void editingTheTextRebuildsTheTree() throws Exception
  {
    BasePlSqlTextNode node = Host.plSqlNode(Host.PACKAGE);
    ExplorerWindow window = Host.open(node);
    Host.awaitRows(window, rows -> rows.size() == 7);

    String fire = "  PROCEDURE fire(p_id NUMBER);\n";
    // FIRE is declared just before END, so it follows TOTAL.
    int at = Host.PACKAGE.indexOf("END");
    node.insertText(at, fire);
    Host.awaitRows(window, rows -> rows.contains("      FIRE"));
    List<String> before = Host.expandAll(window);

    // New types, then FIRE goes: once it is gone the rebuild has seen the types too.
    retype(node, "NUMBER;", "PLS_INTEGER;");
    // The first "NUMBER;" in the text belongs to g_count, and the one followed by fire is TOTAL's
    // return type, which becomes DATE.
    retype(node, "NUMBER;\n  PROCEDURE fire", "DATE;\n  PROCEDURE fire");
    node.removeText(node.getText().indexOf(fire), fire.length());
    // Edits are applied in order, so once FIRE has gone the rebuild has also seen the two type
    // changes.
    Host.awaitRows(window, rows -> !rows.contains("      FIRE"));
    List<String> after = Host.expandAll(window);
    assertTrue(before.contains("        Data Type : NUMBER") && before.contains("        Return Type : NUMBER"));
    assertTrue(after.contains("        Data Type : PLS_INTEGER") && after.contains("        Return Type : DATE"), after::toString);
    assertFalse(after.contains("        Data Type : NUMBER") || after.contains("        Return Type : NUMBER"), after::toString);
  }

  private static void retype(BasePlSqlTextNode node, String from, String to)
  {
    // The old text is removed and the new text is inserted at the same offset, which makes two
    // separate edits of the node.
    int at = node.getText().indexOf(from);
    node.removeText(at, from.length());
    node.insertText(at, to);
  }
}
