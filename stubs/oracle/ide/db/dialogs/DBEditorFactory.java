// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.dialogs;

/** Opens the edit dialog of an object type; the stand-in prints what it would open. */
public class DBEditorFactory
{
  public void launchDialog(DBEditorConfig config)
  {
    System.out.println("Edit dialog: " + config);
  }
}
