/*
 * Shows one database object as a folder, either given directly or resolved lazily from a
 * DBObjectNode. When a node is set, the label, icon, type, name and schema come from it. Children
 * load in a background DB request only when the provider is a Database and the object is missing,
 * or its system object still needs building.
 */
package oracle.ideimpl.db.explorer.model;

import javax.swing.Icon;

import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Database;
import oracle.javatools.db.Index;
import oracle.javatools.db.property.PropertyInfo;

/**
 * A folder for a DBObject, either given directly or taken from a
 * DBObjectNode.
 */
class DBObjectFolder extends ObjectFolder implements BaseDBObjectFolder {
	/**
	 * When set, supplies the label, icon and naming, and the object is fetched from it on demand.
	 */
	private DBObjectNode m_node;
	
	public DBObjectFolder(DBObject object, DBObjectProvider provider, String property) {
		super(object, provider, property);
	}
	
	public DBObjectFolder(DBObjectNode node) {
		// No object yet; getObject resolves it from the node when it is first used.
		super(null, DBObjectNodeUtil.findProvider(node), null);
		m_node = node;
	}
	
	/**
	 * A non-null result sends BaseFolder's load to the background DB request.
	 */
	@Override
	protected DBObjectProvider useDBRunnable() {
		DBObjectProvider provider = null;
		DBObjectProvider pro = getProvider(); 
		if (pro instanceof Database) {
			DBObject object = (DBObject) super.getObject();
			if (object == null ||
					DBUtil.needsBuilding(DBUtil.getSystemObject(object))) {
				provider = pro;
			}
		}
		return provider;
	}

	/**
	 * Swaps the node only for a folder built from a node, and clears the cached object so the next
	 * getObject fetches it from the new node.
	 */
	void setDBObjectNode(DBObjectNode node) {
		if (m_node != null) {
			m_node = node;
			setObject(null);
		}
	}

	@Override
	protected boolean isIgnoredProperty(PropertyInfo prop, DBObjectProvider provider, Object object) {
		boolean ignore;
		if (provider instanceof Database
				&& object instanceof Index 
				&& "table".equals(prop.getPropertyName())) {
			// The table of an index is shown for databases
			ignore = false;
		} else {
			ignore = super.isIgnoredProperty(prop, provider, object);
		}
		return ignore;
	}
	
	@Override
	public String getObjectType() {
		return (m_node == null) ? BaseDBObjectFolder.super.getObjectType() : DBObjectNodeUtil.normalizeType(m_node);
	}
	
	@Override
	public DBObject getDBObject() {
		return getObject();
	}
	
	@Override
	public String getObjectName() {
		return (m_node == null) ? BaseDBObjectFolder.super.getObjectName() : m_node.getObjectName();
	}

	@Override
	public String getSchemaName() {
		return (m_node == null) ? BaseDBObjectFolder.super.getSchemaName() : DBObjectNodeUtil.getSchemaName(m_node);
	}

	@Override
	public Object getKey() {
		// The key combines the object and the property; for a folder built from a node the
		// property is null.
		return ExplorerModelHelper.getKeyForObject(getObject(),getProperty());
	}
	
	@Override
	protected DBObject getObject() {
		// The node's object is cached after the first successful lookup; a null result is looked
		// up again on the next call.
		Object object=super.getObject();
		if (object==null && m_node!=null) {
			object=m_node.getDBObject();
			if (object!=null) {
				setObject(object);
			}
		}
		return (DBObject)object;
	}

	@Override
	protected Icon createIcon() {
		return (m_node==null) ? super.createIcon() : m_node.getIcon();
	}
	
	@Override
	protected String createLabel() {
		return (m_node==null) ? super.createLabel() : m_node.getShortLabel();
	}
	
	@Override
	public boolean mayHaveChildren() {
		return true;
	}

}
