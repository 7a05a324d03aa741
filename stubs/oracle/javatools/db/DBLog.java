// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DBLog
{
  private DBLog() {}

  public static Logger getLogger(Object source)
  {
    return Logger.getLogger(source.getClass().getName());
  }

  public static void logIllegalState(String message)
  {
    Logger.getLogger(DBLog.class.getName()).log(Level.SEVERE, message, new IllegalStateException(message));
  }
}
