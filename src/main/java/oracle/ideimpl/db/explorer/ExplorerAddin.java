package oracle.ideimpl.db.explorer;

import oracle.ide.Addin;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.BaseDBObjectTextNode;
import oracle.ide.explorer.ExplorerManager;

/**
 * Registers module functionality with the IDE.
 */
public class ExplorerAddin implements Addin
{
  /**
   * Constructor.
   */
  public ExplorerAddin()
  {}
  
  /**
   * Initializes all sub-modules.
   */
  public void initialize()
  {
    ExplorerManager explorerManager = ExplorerManager.getExplorerManager();
    
    // Database object nodes get the object tree, and text nodes get the code explorer with its
    // deeper expansion.
    explorerManager.register(
        BaseDBObjectNode.class, DBObjectExplorer.class, null);

    explorerManager.register(
        BaseDBObjectTextNode.class, PlSqlCodeExplorer.class, null);
    
    // Hooks the controller into the shared Go to Declaration action, which also drives the context
    // menu item.
    ExplorerController.getAction().addController(new ExplorerController());
    
    // Register the error provider for the "db" provider type.
    ErrorSupport.getInstance().registerErrorProvider("db", new DBErrorSupport());
  }
}
