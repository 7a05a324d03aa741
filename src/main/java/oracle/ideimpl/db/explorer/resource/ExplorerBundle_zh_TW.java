/*
 * Traditional Chinese strings for the explorer, matched to zh with country TW. getContents returns
 * the static table that ListResourceBundle loads into its map once, and keys absent here fall back
 * to the parent bundle chain.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/** 
 *  Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_zh_TW extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The {0} in the progress text is a MessageFormat slot, so formatting it with one value replaces
   * {0} with that value.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "資料庫物件總管" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "移至來源(&S)" }, 
                                       { "EXPLORER_ERROR_FOLDER", "錯誤" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "正在載入 {0}..." }, 
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
