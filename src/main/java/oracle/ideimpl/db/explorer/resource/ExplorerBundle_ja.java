/*
 * Japanese strings for the explorer, chosen by the _ja suffix; ListResourceBundle builds its
 * lookup from the rows returned by getContents, and the String constants give callers the key
 * names.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 * Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_ja extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * In the progress message {0} is a MessageFormat slot placed at the start of the text, unlike
   * the European bundles, while the key stays the same.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "データベース・オブジェクト・エクスプローラ" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "ソースに移動(&S)" },
                                       { "EXPLORER_ERROR_FOLDER", "エラー" },
                                       { "EXPLORER_PROGRESS_MESSAGE", "{0}のロード中..." },
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
