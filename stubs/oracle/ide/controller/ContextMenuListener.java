// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controller;

import oracle.ide.Context;

/** Adds items to context menus and may take a view's default action. */
public interface ContextMenuListener
{
  void menuWillShow(ContextMenu menu);
  void menuWillHide(ContextMenu menu);
  boolean handleDefaultAction(Context context);
}
