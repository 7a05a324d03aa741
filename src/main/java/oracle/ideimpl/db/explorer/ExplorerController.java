package oracle.ideimpl.db.explorer;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ideimpl.db.explorer.model.DBObjectFolderFactory;

/**
 * Controller for the Go to Declaration action on database objects.
 */
class ExplorerController implements Controller
{
  /** Constructor. */
  public ExplorerController()
  {
    super();
  }

  /**
   * Enables the menu item, if the context item is a suitable node for our action.
   */
  public boolean update(IdeAction ideaction, Context context)
  {
    boolean handled = false;
    // Other commands and unsuitable contexts return false, leaving them to other controllers.
    if (ideaction.getCommandId() == getAction().getCommandId() && isEnabled(context))
    {
      // Never disables. When the action does not apply, its state is left to other controllers.
      ideaction.setEnabled(true);
      handled = true;
    }

    return handled;
  }

  /**
   * Goes to the declaration for the context.
   */
  public boolean handleEvent(IdeAction ideaction, Context context)
  {
    boolean handled = false;
    if (ideaction.getCommandId() == getAction().getCommandId() && isEnabled(context))
    {
      DBObjectFolderFactory.handleGoToDeclaration(context);
      handled = true;
    }

    return handled;
  }
  
  /**
   * Gets whether the menu item applies to the context.
   * 
   * @param ctx  the current context
   * @return true to apply to it, false otherwise
   */
  static boolean isEnabled(Context ctx)
  {
    // One rule shared by the context menu, the default action and this controller, so they always
    // agree.
    return DBObjectFolderFactory.canGoToDeclaration(ctx);
  }

  /**
   * Gets the Go to Declaration action.
   * 
   * @return the action
   */
  static IdeAction getAction()
  {
    return IdeActions.getGoToDeclarationAction();
  }
}
