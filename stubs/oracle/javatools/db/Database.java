// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

/** The provider of a live database connection, held in memory: objects are read from it when asked. */
public class Database extends DBObjectProvider
{
  public Database(String name)
  {
    super(name, "db");
  }
}
