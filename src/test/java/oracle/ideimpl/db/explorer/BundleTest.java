/*
 * Checks that ExplorerBundle takes its texts from the bundle of whatever default locale is set at
 * the moment of each call, switching from English to German inside one test.
 */
package oracle.ideimpl.db.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import oracle.ideimpl.db.explorer.resource.ExplorerBundle;

/** The texts come from the bundle of the default locale, English being the base. */
class BundleTest
{
  @Test
  void textsFollowTheDefaultLocale()
  {
    // The default locale is shared by the whole JVM, so it is saved here and put back in the
    // finally block even when an assertion fails, leaving later tests unaffected.
    Locale locale = Locale.getDefault();
    try
    {
      Locale.setDefault(Locale.ENGLISH);
      assertEquals("Loading EMP...", ExplorerBundle.format("EXPLORER_PROGRESS_MESSAGE", "EMP"));
      assertEquals("Errors", ExplorerBundle.get("EXPLORER_ERROR_FOLDER"));
      assertEquals("Go to &Source", ExplorerBundle.get("EXPLORER_GOTO_SOURCE"));
      Locale.setDefault(Locale.GERMAN);
      assertEquals("EMP wird geladen...", ExplorerBundle.format("EXPLORER_PROGRESS_MESSAGE", "EMP"));
      assertEquals("Fehler", ExplorerBundle.get("EXPLORER_ERROR_FOLDER"));
      assertEquals("Gehe zu &Quelle", ExplorerBundle.get("EXPLORER_GOTO_SOURCE"));
    }
    finally
    {
      Locale.setDefault(locale);
    }
  }
}
