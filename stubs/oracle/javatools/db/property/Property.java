// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

public final class Property
{
  private Property() {}

  /** Joins names into a path such as a.b. */
  public static String createPath(String[] names)
  {
    return String.join(".", names);
  }
}
