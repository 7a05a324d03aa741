/*
 * Drives an offline table and its node through object events and node update messages, counting
 * tree rebuilds through an error provider that each rebuild calls. A burst of notices must cause
 * one rebuild only after a pause, the rebuilt tree must keep the same element object for an
 * unchanged row, and only some message ids may trigger a rebuild. A second test hands an open
 * explorer another node through a new context and expects the tree to follow changes to that
 * node's provider.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import oracle.ide.Context;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.model.Element;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Table;

/** Object events and node messages rebuild the tree once, after a pause. */
class ChangesTest
{
  @Test
  void burstOfChangesRebuildsOnceKeepingElements() throws Exception
  {
    // Every rebuild passes the tree to the error provider of the node's provider type: count them.
    AtomicInteger rebuilds = new AtomicInteger();
    // The key "counted" matches the second argument of the provider made below, so this provider's
    // update runs on every rebuild of that node's tree and works as the rebuild counter.
    ErrorSupport.getInstance().registerErrorProvider("counted", new ErrorSupport.ErrorProvider()
    {
      @Override
      public void update(DBObjectNode m, Element a)
      {
        rebuilds.incrementAndGet();
      }
    });
    DBObjectProvider provider = new DBObjectProvider("offline", "counted");
    Table emp = Host.addTable(provider);
    BaseDBObjectNode node = new BaseDBObjectNode(provider, "TABLE", "HR", "EMP");
    ExplorerWindow window = Host.open(node);
    // Opening the window builds the tree once, which sets the count to one before any change is
    // made.
    Host.await(() -> rebuilds.get() == 1);
    Host.expandAll(window);
    // The ID element is kept so that later checks can show that rebuilds reuse it rather than
    // replace it.
    Element id = Host.element(window, "      ID");

    // An added column, told by an object event and two node messages.
    Column[] columns = emp.getColumns();
    emp.setColumns(columns[0], columns[1], columns[2], new Column("SALARY", "NUMBER", false));
    provider.updateObject(emp);
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.OBJECT_OPENED, node));
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.OBJECT_RELOADED, node));
    // Straight after the three notices the count is still one, because the rebuild waits for a
    // pause in the changes.
    assertEquals(1, rebuilds.get());
    Host.await(() -> rebuilds.get() == 2);
    // Waiting again past the pause shows that the three notices were merged into one rebuild.
    Thread.sleep(700);
    assertEquals(2, rebuilds.get());
    Host.expandAll(window);
    // Each of the three old columns takes three rows (its name plus Data Type and Not Null), so
    // SALARY, appended last, sits 3 × 3 = 9 rows below ID.
    assertEquals(9, Host.rows(window).indexOf("      SALARY") - Host.rows(window).indexOf("      ID"));
    assertSame(id, Host.element(window, "      ID"));

    // A removed column goes on a structure change; another message id changes nothing.
    emp.setColumns(columns[0], columns[2]);
    // OBJECT_MODIFIED is expected to cause no rebuild, so the count is still two after 800 ms.
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.OBJECT_MODIFIED, node));
    Thread.sleep(800);
    assertEquals(2, rebuilds.get());
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.STRUCTURE_CHANGED, node));
    Host.awaitRows(window, rows -> !rows.contains("      NAME"));
    assertFalse(Host.rows(window).contains("      SALARY"));
    assertSame(id, Host.element(window, "      ID"));
  }

  @Test
  void anotherNodeShownInTheOpenWindowIsFollowed() throws Exception
  {
    // The window shows one table, then the host hands the same explorer another one.
    DBObjectProvider first = new DBObjectProvider("offline", "db");
    Host.addTable(first);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(first, "TABLE", "HR", "EMP"));
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Table emp = Host.addTable(provider);
    BaseDBObjectNode node = new BaseDBObjectNode(provider, "TABLE", "HR", "EMP");
    Host.edt(() ->
    {
      // setContext runs on the event thread, and the SALARY row below can only appear if the
      // explorer now listens to the second provider.
      window.getExplorer().setContext(new Context(window, node, null));
      return null;
    });
    Host.expandAll(window);
    Column[] columns = emp.getColumns();
    emp.setColumns(columns[0], columns[1], columns[2], new Column("SALARY", "NUMBER", false));
    provider.updateObject(emp);
    Host.awaitRows(window, rows -> rows.contains("      SALARY"));
  }
}
