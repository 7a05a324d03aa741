// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/** A document of the IDE: an element with a URL that observers can watch. */
public abstract class Node extends DefaultElement implements Subject
{
  private final List<Observer> m_observers = new CopyOnWriteArrayList<Observer>();
  private final URL m_url;

  protected Node(URL url)
  {
    m_url = url;
  }

  public URL getURL() { return m_url; }

  /** The last part of the URL's path. */
  @Override
  public String getShortLabel()
  {
    String path = m_url.getPath();
    return path.substring(path.lastIndexOf('/') + 1);
  }

  @Override
  public String getLongLabel() { return m_url.toString(); }
  @Override
  public Icon getIcon() { return OracleIcons.getIcon("node.png"); }
  public void attach(Observer o) { m_observers.add(o); }
  public void detach(Observer o) { m_observers.remove(o); }

  public void notifyObservers(Object notifier, UpdateMessage message)
  {
    for (Observer o : m_observers)
      o.update(notifier, message);
  }
}
