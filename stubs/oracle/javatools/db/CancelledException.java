// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

/** A request was cancelled before it ended. */
public class CancelledException extends DBException
{
  public CancelledException(String message)
  {
    super(message);
  }
}
