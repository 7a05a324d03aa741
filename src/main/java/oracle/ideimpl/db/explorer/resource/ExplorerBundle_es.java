/*
 * Spanish strings for the explorer; ResourceBundle.getBundle finds this class by its _es suffix,
 * and keys missing here fall back to the parent bundle chain. ListResourceBundle calls getContents
 * once to build its key map.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 *  Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The {0} in the progress message is a MessageFormat argument slot, so formatting it with one
   * value X gives "Cargando X...".
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "Exploradores de Objetos de Bases de Datos" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "Ir a &Origen" },
                                       { "EXPLORER_ERROR_FOLDER", "Errores" },
                                       { "EXPLORER_PROGRESS_MESSAGE", "Cargando {0}..." }
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
