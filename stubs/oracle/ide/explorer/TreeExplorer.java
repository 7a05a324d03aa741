// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.explorer;

import oracle.ide.model.UpdateMessage;

/** Tree explorer options carried by update messages. */
public final class TreeExplorer
{
  private TreeExplorer() {}

  /** Whether the tree selects the children that the message adds. */
  public static void setSelectAddedChild(UpdateMessage message, boolean select)
  {
    message.setProperty("selectAddedChild", select);
  }
}
