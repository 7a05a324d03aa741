// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.plsql.parser.PlSqlParser;

public final class PlSqlUtil
{
  private PlSqlUtil() {}

  /** The source's parser, made (and the source filled) on the first call. */
  public static PlSqlParser findOrCreateParser(PlSqlSourceObject source, DBObjectProvider provider)
  {
    synchronized (source)
    {
      if (source.m_parser == null)
        source.m_parser = new PlSqlParser(source);
      return source.m_parser;
    }
  }
}
