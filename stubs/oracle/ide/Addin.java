// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide;

/** An extension that the IDE initializes at start. */
public interface Addin
{
  void initialize();
}
