// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.execute;

import oracle.ide.db.model.DBObjectNode;

public final class DBRequestProcessorFactory
{
  private static final DBRequestProcessor s_processor = new DBRequestProcessor();

  private DBRequestProcessorFactory() {}

  /** The stand-in runs every node's requests on one background thread. */
  public static DBRequestProcessor getProcessor(DBObjectNode node)
  {
    return s_processor;
  }
}
