/*
 * Checks the explorer on a live Database. Children are expected to load in the background behind a
 * Loading row, with the database's timestamp checking suspended while a read runs and resumed
 * after it, even when the read fails. Further tests cover how an index's table is shown in each
 * tree, how the Refresh toolbar button and change events reload from the database, and how hiding,
 * showing and closing the window affect listening and the button. SlowDatabase lets a test hold
 * reads back and make one fail.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import oracle.ide.controller.IdeAction;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.javatools.db.Column;
import oracle.javatools.db.Database;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;

/** An object of a live database. */
class LiveDatabaseTest
{
  /** A live database whose reads wait for the gate, and the first of which fails when asked to. */
  private static final class SlowDatabase extends Database
  {
    /**
     * Every read blocks on the gate until countDown is called, m_reads counts all calls to
     * getObject, and m_fail makes the next read throw.
     */
    final CountDownLatch m_gate = new CountDownLatch(1);
    final AtomicInteger m_reads = new AtomicInteger();
    boolean m_fail;

    SlowDatabase()
    {
      super("live");
    }

    @Override
    public SystemObject getObject(String type, String schema, String name)
    {
      m_reads.incrementAndGet();
      if (m_fail)
      {
        // The flag is cleared before the throw, so only one read fails and later reads go on to
        // the gate.
        m_fail = false;
        throw new IllegalStateException("connection lost");
      }
      try
      {
        m_gate.await();
      }
      catch (InterruptedException e)
      {
        // The interrupt flag is set again and the read carries on to the stored object.
        Thread.currentThread().interrupt();
      }
      return super.getObject(type, schema, name);
    }
  }

  private static void expand(ExplorerWindow window, int row) throws Exception
  {
    Host.edt(() ->
    {
      window.getTree().expandRow(row);
      return null;
    });
  }

  private static void addColumn(Table table, String name)
  {
    Column[] columns = table.getColumns();
    // The copy is one slot longer, and the new column goes into that last slot, so it is appended
    // after the existing ones.
    Column[] more = java.util.Arrays.copyOf(columns, columns.length + 1);
    more[columns.length] = new Column(name, "NUMBER", false);
    table.setColumns(more);
  }

  @Test
  void childrenLoadInBackgroundBehindLoadingElement() throws Exception
  {
    SlowDatabase db = new SlowDatabase();
    Host.addTable(db);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(db, "TABLE", "HR", "EMP"));
    // After 700 ms only the root and EMP rows show, because nothing below EMP loads until the row
    // is expanded.
    Thread.sleep(700);
    assertEquals(List.of("root", "  EMP"), Host.rows(window));

    expand(window, 1);
    Host.awaitRows(window, rows -> rows.contains("    Loading EMP..."));
    Host.await(() -> db.m_reads.get() > 0);
    // While the read is held at the gate, timestamp checking on the database is expected to be
    // suspended.
    assertTrue(db.isTimestampCheckingSuspended());
    db.m_gate.countDown();
    List<String> rows = Host.awaitRows(window, r -> r.contains("    Columns"));
    assertFalse(rows.contains("    Loading EMP..."));
    // Once the load ends, timestamp checking must be resumed again.
    Host.await(() -> !db.isTimestampCheckingSuspended());

    // A failing load resumes timestamp checking too.
    SlowDatabase failing = new SlowDatabase();
    Host.addTable(failing);
    // The first read throws before it reaches the gate, and the gate is opened so that no later
    // read can block.
    failing.m_fail = true;
    failing.m_gate.countDown();
    ExplorerWindow other = Host.open(new BaseDBObjectNode(failing, "TABLE", "HR", "EMP"));
    expand(other, 1);
    // Exactly one read ran, and the suspension was lifted even though that read threw.
    Host.await(() -> failing.m_reads.get() == 1 && !failing.isTimestampCheckingSuspended());
  }

  @Test
  void indexTableIsBareInTheTablesTreeAndQualifiedInTheIndexTree() throws Exception
  {
    Database db = new Database("live");
    Table emp = Host.addTable(db);
    db.addObject(emp.getIndexes()[0]);
    ExplorerWindow table = Host.open(new BaseDBObjectNode(db, "TABLE", "HR", "EMP"));
    expand(table, 1);
    Host.awaitRows(table, rows -> rows.contains("    Indexes"));
    // In the table's own tree the index's table property shows the bare name EMP, while the
    // index's tree below shows it qualified as HR.EMP.
    assertTrue(Host.expandAll(table).contains("        table : EMP"));

    ExplorerWindow index = Host.open(new BaseDBObjectNode(db, "INDEX", "HR", "EMP_PK"));
    expand(index, 1);
    Host.awaitRows(index, rows -> rows.contains("    table : HR.EMP"));
  }

  @Test
  void refreshAndChangeEventsReloadFromTheDatabase() throws Exception
  {
    Database db = new Database("live");
    Table emp = Host.addTable(db);
    Table dept = new Table("DEPT", new Schema("HR"));
    db.addObject(dept);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(db, "TABLE", "HR", "EMP"));
    expand(window, 1);
    Host.awaitRows(window, rows -> rows.contains("    Columns"));
    Host.expandAll(window);

    // The refresh command is enabled for a live node, and its button reloads what changed
    // without an event.
    AbstractButton refresh = (AbstractButton) window.getToolbar().getComponent(0);
    IdeAction action = (IdeAction) refresh.getAction();
    action.setEnabled(false);
    assertTrue(action.updateAction(window.getContext()) && action.isEnabled());
    // updateAction must enable the action for a live node, and the command id is expected to be
    // 51.
    assertEquals(51, action.getCommandId());
    // SALARY is added without any event, so only the button click can bring it into the tree.
    addColumn(emp, "SALARY");
    Host.edt(() ->
    {
      refresh.doClick(0);
      return null;
    });
    Host.awaitRows(window, rows -> rows.contains("      SALARY"));

    // A change event for the object updates the tree; one for another object does not.
    addColumn(emp, "BONUS");
    // An event for DEPT must not reload EMP's tree, so after one second BONUS is still missing
    // until EMP's own event arrives.
    db.updateObject(dept);
    Thread.sleep(1000);
    assertFalse(Host.rows(window).contains("      BONUS"));
    db.updateObject(emp);
    Host.awaitRows(window, rows -> rows.contains("      BONUS"));
  }

  @Test
  void hidingStopsListeningAndClosingDropsTheButton() throws Exception
  {
    DBObjectProvider offline = new DBObjectProvider("offline", "db");
    Host.addTable(offline);
    ExplorerWindow offlineWindow = Host.open(new BaseDBObjectNode(offline, "TABLE", "HR", "EMP"));
    // An offline node gets no Refresh button.
    assertEquals(0, offlineWindow.getToolbar().getComponentCount());

    Database db = new Database("live");
    Table emp = Host.addTable(db);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(db, "TABLE", "HR", "EMP"));
    expand(window, 1);
    Host.awaitRows(window, rows -> rows.contains("    Columns"));
    Host.expandAll(window);
    Object button = window.getToolbar().getComponent(0);

    Host.edt(() ->
    {
      // Hiding removes the button and stops listening, so the HIDDEN_TIME event below is not
      // heard.
      window.hide();
      return null;
    });
    assertEquals(0, window.getToolbar().getComponentCount());
    addColumn(emp, "HIDDEN_TIME");
    db.updateObject(emp);
    Thread.sleep(1000);
    assertFalse(Host.rows(window).contains("      HIDDEN_TIME"));

    // Shown again: the same button, an update, and events heard again.
    Host.edt(() ->
    {
      window.show();
      return null;
    });
    // On show the same button comes back, and the tree catches up on the change it missed while
    // hidden.
    assertSame(button, window.getToolbar().getComponent(0));
    Host.awaitRows(window, rows -> rows.contains("      HIDDEN_TIME"));
    addColumn(emp, "SHOWN_TIME");
    db.updateObject(emp);
    Host.awaitRows(window, rows -> rows.contains("      SHOWN_TIME"));

    Host.edt(() ->
    {
      window.close();
      return null;
    });
    assertEquals(0, window.getToolbar().getComponentCount());
    Host.edt(() ->
    {
      window.show();
      return null;
    });
    // After close the button is dropped, and showing the window again builds a new one.
    assertNotSame(button, window.getToolbar().getComponent(0));
  }
}
