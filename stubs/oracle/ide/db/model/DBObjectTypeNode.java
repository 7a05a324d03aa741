// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

/** An element that groups the objects of one type. */
public interface DBObjectTypeNode
{
  String getObjectType();
  String getSchemaName();
  Object getProviderIdentifier();
  String getProviderType();
}
