// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Icons by name; the stand-in's icons are blank. */
public final class OracleIcons
{
  private static final Map<String, Icon> s_icons = new ConcurrentHashMap<String, Icon>();

  private OracleIcons() {}

  public static Icon getIcon(String name)
  {
    return s_icons.computeIfAbsent(name, n -> new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), n));
  }
}
