// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.buffer;

/** Text that can be edited. */
public interface TextBuffer
{
  String getText();
}
