// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A change told to a subject's observers. */
public class UpdateMessage
{
  public static final int OBJECT_OPENED = 1;
  public static final int OBJECT_RELOADED = 2;
  public static final int STRUCTURE_CHANGED = 3;
  public static final int CHILD_ADDED = 4;
  public static final int CHILD_REMOVED = 5;
  public static final int OBJECT_MODIFIED = 6;

  private final int m_id;
  private final Object m_source;
  private final List<Object> m_added = new ArrayList<Object>();
  private final Map<String, Object> m_properties = new HashMap<String, Object>();

  public UpdateMessage(int id, Object source)
  {
    m_id = id;
    m_source = source;
  }

  public int getMessageID() { return m_id; }
  public Object getSource() { return m_source; }
  public List<Object> getAddObjects() { return m_added; }
  public void setProperty(String key, Object value) { m_properties.put(key, value); }
  public Object getProperty(String key) { return m_properties.get(key); }

  public static void fireChildAdded(Subject subject, Element child)
  {
    fireChildrenAdded(subject, List.of(child));
  }

  public static void fireChildrenAdded(Subject subject, List<? extends Element> children)
  {
    UpdateMessage msg = new UpdateMessage(CHILD_ADDED, subject);
    msg.m_added.addAll(children);
    subject.notifyObservers(subject, msg);
  }

  public static void fireChildRemoved(Subject subject, Element child)
  {
    fireChildrenRemoved(subject, List.of(child));
  }

  /** The observers re-read the subject's children, so the message names no removed ones. */
  public static void fireChildrenRemoved(Subject subject, List<? extends Element> children)
  {
    subject.notifyObservers(subject, new UpdateMessage(CHILD_REMOVED, subject));
  }

  public static void fireStructureChanged(Subject subject)
  {
    subject.notifyObservers(subject, new UpdateMessage(STRUCTURE_CHANGED, subject));
  }
}
