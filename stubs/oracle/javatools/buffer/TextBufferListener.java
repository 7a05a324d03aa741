// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.buffer;

/** Told of each edit of a text buffer. */
public interface TextBufferListener
{
  void insertUpdate(TextBuffer buffer, int offset, int length, char[] inserted);
  void removeUpdate(TextBuffer buffer, int offset, int length, char[] removed);
  void attributeUpdate(TextBuffer buffer, int value);
}
