// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import java.net.URL;

import oracle.ide.model.TextNode;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SourceObject;
import oracle.javatools.db.plsql.PlSqlSourceObject;
import oracle.javatools.db.plsql.PlSqlUtil;

/** A text node of database source: its object is made from its current text. */
public class BaseDBObjectTextNode extends TextNode implements DBObjectNode
{
  private final DBObjectProvider m_provider;

  public BaseDBObjectTextNode(URL url, DBObjectProvider provider, String text)
  {
    super(url, text);
    m_provider = provider;
  }

  public DBObject getDBObject() { return getDBObjectFromBuffer(); }
  public SourceObject getDBObjectFromBuffer() { return new PlSqlSourceObject(getText()); }
  public DBObjectProvider getProvider() { return m_provider; }
  public String getObjectType() { return getDBObject().getType(); }
  public String getSchemaName() { return null; }

  /** The name that the source's CREATE header gives. */
  public String getObjectName()
  {
    PlSqlSourceObject source = (PlSqlSourceObject) getDBObjectFromBuffer();
    PlSqlUtil.findOrCreateParser(source, m_provider);
    return source.getName();
  }
}
