// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

public class DBException extends Exception
{
  public DBException(String message)
  {
    super(message);
  }
}
