// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

public interface Observer
{
  void update(Object observed, UpdateMessage message);
}
