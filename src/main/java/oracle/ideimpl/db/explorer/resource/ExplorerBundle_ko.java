/*
 * Korean strings for the explorer, picked by ResourceBundle for a ko locale. getContents returns
 * the static table, which ListResourceBundle reads once into a map, and the public constants hold
 * the same key text.
 */
package oracle.ideimpl.db.explorer.resource;

import java.util.ListResourceBundle;

/**
 * Resources for Explorer extension and supported languages.
 */
public class ExplorerBundle_ko extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * A null key or value here would make that first load throw NullPointerException; the trailing
   * comma adds no row.
   */
  static final Object[][] contents = { { "EXTENSION_NAME", "데이터베이스 객체 탐색기" }, 
                                       { "EXTENSION_OWNER", "Oracle" },
                                       { "EXPLORER_GOTO_SOURCE", "소스로 이동(&S)" }, 
                                       { "EXPLORER_ERROR_FOLDER", "오류" }, 
                                       { "EXPLORER_PROGRESS_MESSAGE", "{0} 로드 중..." }, 
                                     };

  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";

}
