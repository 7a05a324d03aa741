package oracle.ideimpl.db.explorer;

import java.util.logging.Level;

import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.db.model.BasePlSqlTextNode;
import oracle.ideimpl.db.explorer.resource.ExplorerBundle;
import oracle.javatools.db.DBLog;

/**
 * Handles arbitrary context menu events.
 */
public class ExplorerContextMenuListener implements ContextMenuListener
{
  /** Constructor. */
  public ExplorerContextMenuListener()
  {
    super();
  }

  /**
   * Changes the default action for the context.
   */
  public boolean handleDefaultAction(Context ctx)
  {
    boolean handled = false;
    // When Go to Declaration applies, it replaces the usual default action.
    if (ExplorerController.isEnabled(ctx))
    {
      try
      {
        ExplorerController.getAction().performAction(ctx);
      }
      catch (Exception exc)
      {
        // A failure is logged, not thrown. The event still counts as handled, so no other default
        // action runs.
        DBLog.getLogger(this)
            .log(Level.SEVERE, "Error in Go to Source for pl/sql", exc);
      }
      handled = true;
    }

    return handled;
  }

  /**
   * @see ContextMenuListener#menuWillHide
   */
  public void menuWillHide(ContextMenu contextmenu)
  {}

  /**
   * Adds the "Go to Declaration" item, shown as "Go to Source" for PL/SQL
   * code, to the context menu for database objects.
   */
  public void menuWillShow(ContextMenu menu)
  {
    Context ctx = menu.getContext();
    
    if (ExplorerController.isEnabled(ctx))
    {
      // Built from the shared action, so enablement comes from ExplorerController.update.
      JMenuItem item = menu.createMenuItem(ExplorerController.getAction());

      // For PL/SQL code, the menu text is changed.
      if (ctx.getNode() instanceof BasePlSqlTextNode)
      {
        String message = ExplorerBundle.get("EXPLORER_GOTO_SOURCE");
        // The bundle text carries a mnemonic marker. It is removed from the label and applied as
        // the key code.
        item.setText(StringUtils.stripMnemonic(message));
        item.setMnemonic(StringUtils.getMnemonicKeyCode(message));
      }

      menu.add(item);
    }
  }
}
