// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.dbtools.raptor.utils;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.javatools.icons.OracleIcons;

/** Reads a named resource bundle of the default locale. */
public class MessagesBase
{
  private final String m_bundleName;
  private final ClassLoader m_loader;

  protected MessagesBase(String bundleName, ClassLoader loader)
  {
    m_bundleName = bundleName;
    m_loader = loader;
  }

  protected ResourceBundle getResourceBundle()
  {
    return ResourceBundle.getBundle(m_bundleName, Locale.getDefault(), m_loader);
  }

  protected String getStringImpl(String key)
  {
    return getResourceBundle().getString(key);
  }

  protected String formatImpl(String key, Object... args)
  {
    return new MessageFormat(getStringImpl(key), Locale.getDefault()).format(args);
  }

  /** The value of the key names the icon. */
  protected Icon getIconImpl(String key)
  {
    return OracleIcons.getIcon(getStringImpl(key));
  }

  protected Image getImageImpl(String key)
  {
    return ((ImageIcon) getIconImpl(key)).getImage();
  }

  protected Integer getIntegerImpl(String key)
  {
    return Integer.valueOf(getStringImpl(key).trim());
  }
}
