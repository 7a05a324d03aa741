// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.dialogs;

/** Opens the code editor; the stand-in prints what it would open. */
public class BaseDBEditorFactory extends DBEditorFactory
{
  public static void showEditor(DBEditorConfig config)
  {
    System.out.println("Code editor: " + config);
  }
}
