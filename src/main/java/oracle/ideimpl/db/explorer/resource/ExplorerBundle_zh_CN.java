/*
 * Simplified Chinese strings for the explorer, chosen for language zh with country CN.
 * ListResourceBundle reads the rows of getContents into its lookup on first use, and the public
 * constants repeat the keys so callers need no literals.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 * Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_zh_CN extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * The last row has no trailing comma, unlike most of the other bundles; both forms give the same
   * five rows.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "数据库对象浏览器" },
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "转到源(&S)" },
                                       { "EXPLORER_ERROR_FOLDER", "错误" },
                                       { "EXPLORER_PROGRESS_MESSAGE", "正在加载{0}..." } 
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
