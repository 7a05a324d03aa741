package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import oracle.ide.Ide;
import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;

/** The host's part that the tests share: the start, the structure window and a table to show. */
final class Host
{
  static final String PACKAGE = "CREATE OR REPLACE PACKAGE emp_pkg AS\n"
      + "  g_count NUMBER;\n"
      + "  PROCEDURE hire(p_name VARCHAR2, p_sal NUMBER);\n"
      + "  FUNCTION total RETURN NUMBER;\n"
      + "END emp_pkg;\n";

  static
  {
    Ide.start();
  }

  private Host() {}

  /** HR.EMP with columns ID, NAME, DEPT_ID, two indexes, a comment and parallel 0, stored in the provider. */
  static Table addTable(DBObjectProvider provider)
  {
    Schema hr = new Schema("HR");
    Table emp = new Table("EMP", hr);
    emp.setColumns(new Column("ID", "NUMBER", true), new Column("NAME", "VARCHAR2(40)", false),
        new Column("DEPT_ID", "NUMBER", false));
    emp.setIndexes(new Index("EMP_PK", hr, emp.getID()), new Index("EMP_NAME_IX", hr, emp.getID()));
    emp.setComment("Employees");
    emp.setProperty("parallel", 0);
    provider.addObject(emp);
    return emp;
  }

  static BasePlSqlTextNode plSqlNode(String text) throws Exception
  {
    return new BasePlSqlTextNode(new URL("file:/work/emp_pkg.sql"), new DBObjectProvider("offline", "db"), text);
  }

  static <T> T edt(Callable<T> call) throws Exception
  {
    if (SwingUtilities.isEventDispatchThread())
      return call.call();
    List<T> result = new ArrayList<T>();
    List<Exception> failure = new ArrayList<Exception>();
    SwingUtilities.invokeAndWait(() ->
    {
      try
      {
        result.add(call.call());
      }
      catch (Exception e)
      {
        failure.add(e);
      }
    });
    if (!failure.isEmpty())
      throw failure.get(0);
    return result.get(0);
  }

  static ExplorerWindow open(Node node) throws Exception
  {
    return edt(() ->
    {
      ExplorerWindow window = new ExplorerWindow();
      window.open(node);
      return window;
    });
  }

  static List<String> rows(ExplorerWindow window) throws Exception
  {
    return edt(window::rows);
  }

  /** Waits up to 10 s for the condition. */
  static void await(Callable<Boolean> condition) throws Exception
  {
    for (long end = System.currentTimeMillis() + 10000; !edt(condition); Thread.sleep(50))
    {
      if (System.currentTimeMillis() > end)
        fail("waited in vain");
    }
  }

  /** Waits up to 10 s for the window's rows to pass the test, and gives them. */
  static List<String> awaitRows(ExplorerWindow window, Predicate<List<String>> test) throws Exception
  {
    try
    {
      await(() -> test.test(window.rows()));
    }
    catch (AssertionError e)
    {
      fail("rows never passed: " + rows(window));
    }
    return rows(window);
  }

  /** Expands every row, again and again until the rows stay the same for half a second. */
  static List<String> expandAll(ExplorerWindow window) throws Exception
  {
    List<String> before = null;
    List<String> after = rows(window);
    while (!after.equals(before))
    {
      before = after;
      edt(() ->
      {
        JTree tree = window.getTree();
        for (int i = 0; i < tree.getRowCount(); i++)
          tree.expandRow(i);
        return null;
      });
      Thread.sleep(500);
      after = rows(window);
    }
    return after;
  }

  /** The element shown in the row with this text. */
  static Element element(ExplorerWindow window, String row) throws Exception
  {
    return edt(() ->
    {
      TreePath path = window.getTree().getPathForRow(window.rows().indexOf(row));
      return (Element) path.getLastPathComponent();
    });
  }

  /** Selects the element shown in the row with this text. */
  static Element select(ExplorerWindow window, String row) throws Exception
  {
    Element element = element(window, row);
    edt(() ->
    {
      window.select(element);
      return null;
    });
    return element;
  }

  /** Sets one error for the URL, as an error provider would. */
  static void setErrors(URL url) throws Exception
  {
    List<Element> errors = new ArrayList<Element>();
    errors.add(new DefaultElement());
    edt(() ->
    {
      ErrorSupport.getInstance().setErrors(url, errors);
      return null;
    });
  }

  /** What the call prints. */
  static String printed(Callable<?> call) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try
    {
      call.call();
    }
    finally
    {
      System.setOut(out);
    }
    return bytes.toString();
  }
}
