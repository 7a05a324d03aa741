// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

/** Something that tells its observers of changes. */
public interface Subject
{
  void attach(Observer o);
  void detach(Observer o);
  void notifyObservers(Object notifier, UpdateMessage message);
}
