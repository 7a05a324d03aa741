/*
 * French strings for the explorer, found by the _fr suffix. ListResourceBundle pulls the
 * two-column table from getContents on first lookup and answers getString by key, and the public
 * constants spell out those same keys.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 *  Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_fr extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every value is a String, so getString works for each key; the comma after the last row is
   * legal Java and adds no entry.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "Explorateurs d'objets de base de données" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "Accéder à la &source" }, 
                                       { "EXPLORER_ERROR_FOLDER", "Erreurs" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "Chargement de {0}..." },
                                       };
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
