// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ideimpl.db.resource;

import java.util.Map;

/** Texts of the IDE's database dialogs. */
public final class UIBundle
{
  private static final Map<String, String> s_texts = Map.of(
      "INT_WITH_COMBO_WRAPPER_VALUE_NULL", "<Not Specified>",
      "INT_WITH_COMBO_WRAPPER_VALUE_DEFAULT", "<Default>",
      "INT_WITH_COMBO_WRAPPER_VALUE_NONE", "<None>");

  private UIBundle() {}

  public static String get(String key)
  {
    return s_texts.get(key);
  }
}
