// Stand-in for the host IDE's API: the example start, which shows two nodes in the structure window.
package oracle.ide.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.model.Node;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;

/** Starts the host, then prints the rows of an offline table's tree and of a PL/SQL file's tree. */
public final class StructureWindowExample
{
  private StructureWindowExample() {}

  public static void main(String[] args) throws Exception
  {
    Ide.start();
    DBObjectProvider provider = new DBObjectProvider("offline", "db");
    Schema hr = new Schema("HR");
    Table emp = new Table("EMP", hr);
    emp.setColumns(new Column("ID", "NUMBER", true), new Column("NAME", "VARCHAR2(40)", true),
        new Column("SALARY", "NUMBER(8,2)", false));
    Index pk = new Index("EMP_PK", hr, emp.getID());
    pk.setUnique(true);
    emp.setIndexes(pk, new Index("EMP_NAME_IX", hr, emp.getID()));
    emp.setComment("Employees");
    emp.setProperty("parallel", 0);
    emp.setProperty("tablespace", "USERS");
    provider.addObject(emp);
    show(new BaseDBObjectNode(provider, "TABLE", "HR", "EMP"));

    Path file = Paths.get(args[0]);
    show(new BasePlSqlTextNode(file.toUri().toURL(), provider, Files.readString(file)));
  }

  /** Opens the node, waits for the tree to settle, prints its rows and closes it. */
  private static void show(Node node) throws Exception
  {
    ExplorerWindow window = new ExplorerWindow();
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        window.open(node);
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
    });
    Thread.sleep(2500);
    SwingUtilities.invokeAndWait(() ->
    {
      window.rows().forEach(System.out::println);
      window.close();
    });
  }
}
