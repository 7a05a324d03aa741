// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide;

import java.util.ServiceLoader;

import oracle.ide.db.dialogs.DBEditorFactory;
import oracle.ide.db.dialogs.DBEditorFactoryRegistry;

/** The host's start, once: registers the table edit dialog, then initializes every registered Addin. */
public final class Ide
{
  private static boolean s_started;

  private Ide() {}

  public static synchronized void start()
  {
    if (s_started)
      return;
    s_started = true;
    DBEditorFactoryRegistry.registerEditFactory("TABLE", new DBEditorFactory());
    for (Addin addin : ServiceLoader.load(Addin.class))
      addin.initialize();
  }
}
