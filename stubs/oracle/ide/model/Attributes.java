// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

/** Display attributes of an element; the stand-in keeps none. */
public class Attributes
{
}
