// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.util;

/** Marks objects made of parts, which a tree shows as expandable. */
public interface Copyable
{
}
