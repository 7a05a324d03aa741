// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.model;

/** A node of PL/SQL code. */
public interface DBObjectPlSqlNode extends DBObjectNode
{
}
