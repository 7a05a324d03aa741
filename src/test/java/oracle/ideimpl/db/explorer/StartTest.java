package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.javatools.db.DBObjectProvider;

/** After the host's start, the extension's parts are in their places. */
class StartTest
{
  @Test
  void hostStartRegistersExplorersControllerErrorProviderAndMenuListener() throws Exception
  {
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Host.addTable(provider);
    ExplorerWindow tableWindow = Host.open(new BaseDBObjectNode(provider, "TABLE", "HR", "EMP"));
    assertInstanceOf(DBObjectExplorer.class, tableWindow.getExplorer());

    BasePlSqlTextNode code = Host.plSqlNode(Host.PACKAGE);
    ExplorerWindow codeWindow = Host.open(code);
    assertInstanceOf(PlSqlCodeExplorer.class, codeWindow.getExplorer());

    // ExplorerController enables Go to Declaration on a PL/SQL element, and the registered
    // context menu listener adds its item.
    Host.select(codeWindow, "  emp_pkg.sql");
    IdeAction goTo = IdeActions.getGoToDeclarationAction();
    goTo.setEnabled(false);
    assertTrue(goTo.updateAction(codeWindow.getContext()) && goTo.isEnabled());
    assertTrue(Host.edt(() -> codeWindow.showContextMenu().getItems().size()) == 1);

    // The "db" error provider observes the shown node's URL, so errors set for it show.
    Host.setErrors(code.getURL());
    Host.awaitRows(codeWindow, rows -> rows.contains("  Errors"));
  }
}
