/*
 * Brazilian Portuguese strings for the explorer; the _pt_BR suffix matches language pt with
 * country BR, and keys not found here are looked up further along the parent bundle chain.
 * ListResourceBundle reads getContents once to fill its lookup.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 *  Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_pt_BR extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a key with its text, and the constants below must match these keys for lookups
   * by constant to hit this table.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "Explorers de Objeto do Banco de Dados" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "Ir para a &Origem" }, 
                                       { "EXPLORER_ERROR_FOLDER", "Erros" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "Carregando {0}..." },
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
