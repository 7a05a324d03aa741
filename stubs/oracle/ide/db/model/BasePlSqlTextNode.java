// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import java.net.URL;

import oracle.javatools.db.DBObjectProvider;

/** A text node of PL/SQL source. */
public class BasePlSqlTextNode extends BaseDBObjectTextNode implements DBObjectPlSqlNode
{
  public BasePlSqlTextNode(URL url, DBObjectProvider provider, String text)
  {
    super(url, provider, text);
  }
}
