// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controller;

import oracle.ide.Context;

/** Handles and updates actions. */
public interface Controller
{
  boolean handleEvent(IdeAction action, Context context);
  boolean update(IdeAction action, Context context);
}
