/*
 * German strings for the explorer, chosen by ResourceBundle.getBundle from the _de suffix;
 * ListResourceBundle loads the rows from getContents into its lookup once, and the String
 * constants repeat the key column so callers avoid literal keys.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 * Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key then its value; a null in either makes ListResourceBundle throw
   * NullPointerException, and the trailing comma after the last row adds no row.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "Datenbankobjekt-Explorer" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "Gehe zu &Quelle" }, 
                                       { "EXPLORER_ERROR_FOLDER", "Fehler" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "{0} wird geladen..." },
                                       };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
