// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.util;

public final class Maps
{
  private Maps() {}

  /** A map that lets go of keys nobody else holds. */
  public static class WeakHashMap<K, V> extends java.util.WeakHashMap<K, V>
  {
  }
}
