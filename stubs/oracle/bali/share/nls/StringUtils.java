// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

/** A '&' in a label marks the letter after it as the mnemonic. */
public final class StringUtils
{
  private StringUtils() {}

  public static String stripMnemonic(String text)
  {
    int i = text.indexOf('&');
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }

  /** The key code of the marked letter, or 0 (no key) when nothing is marked. */
  public static int getMnemonicKeyCode(String text)
  {
    int i = text.indexOf('&');
    return i < 0 || i + 1 >= text.length() ? 0 : KeyEvent.getExtendedKeyCodeForChar(text.charAt(i + 1));
  }
}
