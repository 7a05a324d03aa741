// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.model;

/** A plain folder; the stand-in's holds no children. */
public class DefaultFolder extends DefaultElement
{
  @Override
  public boolean mayHaveChildren() { return true; }
}
