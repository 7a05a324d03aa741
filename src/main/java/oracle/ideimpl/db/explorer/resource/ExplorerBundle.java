/*
 * Provides static access to one localized resource bundle, holding its strings, images, icons,
 * integers and formatted messages. Each static method hands its key to the matching method of one
 * shared MessagesBase instance, which is bound to the bundle name and this class's loader. The
 * public constants are keys for callers to pass in.
 */
package oracle.ideimpl.db.explorer.resource;

import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

public class ExplorerBundle extends MessagesBase
{
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXPLORER_ERROR_FOLDER = "EXPLORER_ERROR_FOLDER";
  public static final String EXPLORER_PROGRESS_MESSAGE = "EXPLORER_PROGRESS_MESSAGE";
  public static final String EXPLORER_GOTO_SOURCE = "EXPLORER_GOTO_SOURCE";
  private static final String BUNDLE_NAME = "oracle.ideimpl.db.explorer.resource.ExplorerBundle";
  /**
   * This is created once when the class initializes, so every static accessor reads through the
   * same instance and the same loader.
   */
  private static final ExplorerBundle INSTANCE = new ExplorerBundle();

  private ExplorerBundle()
  {
    // The lookup goes through the class loader that loaded ExplorerBundle.
    super(BUNDLE_NAME, ExplorerBundle.class.getClassLoader());
  }

  public static ResourceBundle getBundle()
  {
    return INSTANCE.getResourceBundle();
  }

  public static String getString(String pKey)
  {
    return INSTANCE.getStringImpl(pKey);
  }

  /**
   * This is a shorter alias that returns exactly what getString returns for the same key.
   */
  public static String get(String pKey)
  {
    return getString(pKey);
  }

  public static Image getImage(String pKey)
  {
    return INSTANCE.getImageImpl(pKey);
  }

  /**
   * The varargs arguments reach formatImpl as one array, and when none are passed that array is
   * empty.
   */
  public static String format(String pKey, Object... pArgs)
  {
    return INSTANCE.formatImpl(pKey, pArgs);
  }

  public static Icon getIcon(String pKey)
  {
    return INSTANCE.getIconImpl(pKey);
  }

  public static Integer getInteger(String pKey)
  {
    return INSTANCE.getIntegerImpl(pKey);
  }
}
