/*
 * Italian strings for the explorer, selected for an it locale. getContents hands
 * ListResourceBundle the static table, which it turns into a key map on first use, and the
 * constants below name the keys in that table.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/** 
 * Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_it extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * A key written differently from the constants is not found through them, and a lookup by the
   * constant then falls back to the parent bundle chain.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "Database Object Explorers" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "Vai a &origine" },
                                       { "EXPLORER_ERROR_FOLDER", "Errori" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "Caricamento di {0} in corso..." },
                                       };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
