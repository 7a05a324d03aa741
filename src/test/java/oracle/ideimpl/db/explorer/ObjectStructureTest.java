package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ideimpl.db.resource.UIBundle;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;

/** The tree of an offline table. */
class ObjectStructureTest
{
  @Test
  void offlineTableShowsItsPropertiesAndChildObjects() throws Exception
  {
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Host.addTable(provider);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(provider, "TABLE", "HR", "EMP"));

    // Expanded two levels; folders before leaves.
    assertEquals(List.of("root", "  EMP", "    Columns", "    Indexes", "    Properties",
        "    Comment : Employees", "    Schema : HR"), Host.awaitRows(window, rows -> rows.size() == 7));
    assertEquals("EMP", window.getTree().getAccessibleContext().getAccessibleName());

    // Columns in the table's order, indexes sorted, parallel 0 as the "default" text; the index's
    // table has no display name and the columns' empty maps show no Properties folder.
    assertEquals(List.of("root", "  EMP", "    Columns", "      ID", "        Data Type : NUMBER",
        "        Not Null : true", "      NAME", "        Data Type : VARCHAR2(40)", "        Not Null : false",
        "      DEPT_ID", "        Data Type : NUMBER", "        Not Null : false", "    Indexes",
        "      EMP_NAME_IX", "        Schema : HR", "        Unique : false", "      EMP_PK",
        "        Schema : HR", "        Unique : false", "    Properties",
        "      Parallel : " + UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_DEFAULT"), "    Comment : Employees",
        "    Schema : HR"), Host.expandAll(window));
  }

  @Test
  void propertiesWithoutValueAreHidden() throws Exception
  {
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Table dept = new Table("DEPT", new Schema("HR"));
    dept.setColumns(new Column("ID", "NUMBER", true));
    provider.addObject(dept);
    ExplorerWindow window = Host.open(new BaseDBObjectNode(provider, "TABLE", "HR", "DEPT"));

    // No comment, no indexes and an empty properties map: none of them shows.
    assertEquals(List.of("root", "  DEPT", "    Columns", "    Schema : HR"),
        Host.awaitRows(window, rows -> rows.size() == 4));
  }
}
