// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controller;

/** The IDE's shared actions. */
public final class IdeActions
{
  private static final IdeAction s_viewRefresh = new IdeAction(51, "Refresh");
  private static final IdeAction s_goToDeclaration = new IdeAction(52, "Go to Declaration");

  private IdeActions() {}

  public static IdeAction getViewRefreshAction() { return s_viewRefresh; }
  public static IdeAction getGoToDeclarationAction() { return s_goToDeclaration; }
}
