// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

import oracle.javatools.db.DBObject;

/** An element that stands for one property of a database object. */
public interface DBObjectPropertyNode
{
  DBObject getParentDBObject();
  String getPropertyName();
}
