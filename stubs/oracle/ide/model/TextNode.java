// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;

/** A node holding text; edits are told to its text buffer listeners. */
public abstract class TextNode extends Node implements TextBuffer
{
  private final StringBuilder m_text;
  private final List<TextBufferListener> m_listeners = new CopyOnWriteArrayList<TextBufferListener>();

  protected TextNode(URL url, String text)
  {
    super(url);
    m_text = new StringBuilder(text);
  }

  public synchronized String getText() { return m_text.toString(); }
  public void addTextBufferListener(TextBufferListener l) { m_listeners.add(l); }
  public void removeTextBufferListener(TextBufferListener l) { m_listeners.remove(l); }

  public void insertText(int offset, String text)
  {
    synchronized (this)
    {
      m_text.insert(offset, text);
    }
    for (TextBufferListener l : m_listeners)
      l.insertUpdate(this, offset, text.length(), text.toCharArray());
  }

  public void removeText(int offset, int length)
  {
    char[] removed;
    synchronized (this)
    {
      removed = m_text.substring(offset, offset + length).toCharArray();
      m_text.delete(offset, offset + length);
    }
    for (TextBufferListener l : m_listeners)
      l.removeUpdate(this, offset, length, removed);
  }
}
