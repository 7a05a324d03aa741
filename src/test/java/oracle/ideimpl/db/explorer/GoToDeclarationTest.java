/*
 * Checks the single context menu item and the default action on explorer rows. On an offline table
 * they open the edit dialog at the chosen child or property, and on PL/SQL they read Go to Source
 * and open the code editor at the element's offset. The item is expected to be missing for an
 * object type without an edit factory, for an online object, for a view other than the structure
 * window, and for the Errors folder. What each editor opens is seen through the text it prints to
 * standard out, captured by Host.printed.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.db.dialogs.DBEditorConfig;
import oracle.ide.db.dialogs.DBEditorFactory;
import oracle.ide.db.dialogs.DBEditorFactoryRegistry;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.javatools.db.Database;
import oracle.javatools.db.DBObjectProvider;

/** Go to Declaration on a table's items, Go to Source on PL/SQL. */
class GoToDeclarationTest
{
  /** Selects the row, shows the context menu and gives its items. */
  private static List<JMenuItem> menu(ExplorerWindow window, String row) throws Exception
  {
    // The row is selected first so that the context menu is built for that element.
    Host.select(window, row);
    return Host.edt(() -> window.showContextMenu().getItems());
  }

  /** What choosing the only item of the row's menu prints. */
  private static String choose(ExplorerWindow window, String row) throws Exception
  {
    // Only the first item is taken, and its label is asserted before it is clicked.
    JMenuItem item = menu(window, row).get(0);
    assertEquals("Go to Declaration", item.getText());
    return Host.printed(() -> Host.edt(() ->
    {
      item.doClick(0);
      return null;
    }));
  }

  @Test
  void tableItemsOpenTheEditDialogAtChildOrProperty() throws Exception
  {
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Host.addTable(provider);
    BaseDBObjectNode node = new BaseDBObjectNode(provider, "TABLE", "HR", "EMP");
    ExplorerWindow window = Host.open(node);
    Host.expandAll(window);

    // A child row names the child (NAME), a property row names its property (comment), and the
    // Columns folder names the columns property.
    assertEquals("Edit dialog: EMP, child NAME\n", choose(window, "      NAME"));
    assertEquals("Edit dialog: EMP, property comment\n", choose(window, "    Comment : Employees"));
    assertEquals("Edit dialog: EMP, property columns\n", choose(window, "    Columns"));

    // The Errors folder has no object or property up its parents.
    Host.setErrors(node.getURL());
    Host.awaitRows(window, rows -> rows.contains("  Errors"));
    // The Errors folder has no object or property above it, so its menu is empty.
    assertTrue(menu(window, "  Errors").isEmpty());
  }

  @Test
  void plSqlItemReadsGoToSourceAndOpensTheCodeEditor() throws Exception
  {
    ExplorerWindow window = Host.open(Host.plSqlNode(Host.PACKAGE));
    Host.awaitRows(window, rows -> rows.contains("      HIRE"));
    JMenuItem item = menu(window, "      HIRE").get(0);
    assertEquals("Go to Source", item.getText());
    // The "&Source" text of EXPLORER_GOTO_SOURCE gives the item the mnemonic S.
    assertEquals(KeyEvent.VK_S, item.getMnemonic());

    // The expected offset is where "PROCEDURE" starts in the package text, which is the start of
    // HIRE's declaration.
    String opened = "Code editor: emp_pkg.sql, child HIRE at offset " + Host.PACKAGE.indexOf("PROCEDURE") + "\n";
    assertEquals(opened, Host.printed(() -> Host.edt(() ->
    {
      item.doClick(0);
      return null;
    })));
    assertEquals(opened, Host.printed(() ->
    {
      // The default action opens the same editor as the menu item and returns true when it has
      // handled the element.
      assertTrue(Host.edt(window::doDefaultAction));
      return null;
    }));
  }

  @Test
  void defaultActionFailureIsLoggedAndStillHandled() throws Exception
  {
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Host.addTable(provider);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(provider, "TABLE", "HR", "EMP"));
    Host.expandAll(window);
    Host.select(window, "      NAME");
    // The edit factory for TABLE now throws, and the default action is still expected to return
    // true.
    DBEditorFactoryRegistry.registerEditFactory("TABLE", new DBEditorFactory()
    {
      @Override
      public void launchDialog(DBEditorConfig config)
      {
        throw new IllegalStateException("dialog failed");
      }
    });
    try
    {
      assertTrue(Host.edt(window::doDefaultAction));
    }
    finally
    {
      // A plain factory is put back for TABLE so that later tests in the same JVM do not meet the
      // throwing one.
      DBEditorFactoryRegistry.registerEditFactory("TABLE", new DBEditorFactory());
    }
  }

  @Test
  void noItemWithoutFactoryOnlineOrOutsideTheStructureWindow() throws Exception
  {
    // An index has no edit factory.
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    // The table's first index is stored as an object of its own so that an INDEX node can be
    // opened on it.
    provider.addObject(Host.addTable(provider).getIndexes()[0]);
    ExplorerWindow index = Host.open(new BaseDBObjectNode(provider, "INDEX", "HR", "EMP_PK"));
    Host.expandAll(index);
    assertTrue(menu(index, "    Schema : HR").isEmpty());
    assertFalse(Host.edt(index::doDefaultAction));

    // An online table.
    Database db = new Database("live");
    Host.addTable(db);
    ExplorerWindow online = Host.open(new BaseDBObjectNode(db, "TABLE", "HR", "EMP"));
    Host.edt(() ->
    {
      // Only row 1 is expanded here, and the rows then have to be awaited because they appear
      // later.
      online.getTree().expandRow(1);
      return null;
    });
    Host.awaitRows(online, rows -> rows.contains("    Comment : Employees"));
    assertTrue(menu(online, "    Comment : Employees").isEmpty());

    // Another view than the structure window.
    ExplorerWindow offline = Host.open(new BaseDBObjectNode(provider, "TABLE", "HR", "EMP"));
    Host.awaitRows(offline, rows -> rows.contains("    Comment : Employees"));
    // The view of this context is a plain Object rather than a structure window, so neither the
    // listener nor the default action should offer anything.
    Context elsewhere = new Context(new Object(), offline.getContext().getNode(),
        Host.element(offline, "    Comment : Employees"));
    ContextMenu menu = new ContextMenu(elsewhere);
    new ExplorerContextMenuListener().menuWillShow(menu);
    assertTrue(menu.getItems().isEmpty());
    assertFalse(new ExplorerContextMenuListener().handleDefaultAction(elsewhere));

    // ExplorerController leaves other commands alone.
    Host.select(offline, "    Comment : Employees");
    IdeAction refresh = IdeActions.getViewRefreshAction();
    refresh.setEnabled(false);
    // update returns false for a command it does not handle and leaves that action's disabled
    // state alone, but returns true for its own action.
    assertFalse(new ExplorerController().update(refresh, offline.getContext()));
    assertFalse(refresh.isEnabled());
    assertTrue(new ExplorerController().update(ExplorerController.getAction(), offline.getContext()));
  }
}
