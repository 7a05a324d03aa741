// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;

import oracle.ide.model.Node;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.icons.OracleIcons;

/** A node for one object of a provider, found by type, schema and name. */
public class BaseDBObjectNode extends Node implements DBObjectNode
{
  private final DBObjectProvider m_provider;
  private final String m_type;
  private final String m_schema;
  private final String m_name;

  public BaseDBObjectNode(DBObjectProvider provider, String type, String schema, String name)
  {
    super(createURL(provider, type, schema, name));
    m_provider = provider;
    m_type = type;
    m_schema = schema;
    m_name = name;
  }

  private static URL createURL(DBObjectProvider provider, String type, String schema, String name)
  {
    try
    {
      return new URL("file", "", "/" + provider.getProviderIdentifier() + "/" + schema + "/" + type + "/" + name);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /** The provider's current object. */
  public DBObject getDBObject() { return m_provider.getObject(m_type, m_schema, m_name); }
  public String getObjectName() { return m_name; }
  public String getObjectType() { return m_type; }
  public String getSchemaName() { return m_schema; }
  public DBObjectProvider getProvider() { return m_provider; }
  @Override
  public Icon getIcon() { return OracleIcons.getIcon(m_type.toLowerCase() + ".png"); }
}
