// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import java.net.URL;

import oracle.ide.model.Element;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;

/** An element that stands for one database object of a provider. */
public interface DBObjectNode extends Element
{
  DBObject getDBObject();
  String getObjectName();
  String getObjectType();
  String getSchemaName();
  URL getURL();
  DBObjectProvider getProvider();
}
