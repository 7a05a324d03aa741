/*
 * Groups the elements of one array-valued property of a parent database object. Each load reads
 * the property value again and reuses an existing DBObjectFolder whose key matches. Otherwise it
 * creates a PL/SQL fragment element or a DBObjectFolder, and it wraps values that are not
 * DBObjects in ObjectFolders. The type and icon come from the property's component class, and only
 * "constraints" and "indexes" are sorted.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.db.DBTypeDisplayRegistry;
import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ide.db.model.DBObjectTypeNode;
import oracle.ide.model.Element;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.plsql.DBObjectPlSqlFragment;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.db.property.PropertyInfo;
import oracle.javatools.icons.OracleIcons;

/**
 * A "folder" for a group of children. This is only valid for array
 * properties, and groups the array's elements for a given object.
 */
final class DBTypeFolder extends PropertyNode
		implements DBObjectTypeNode {
	private Icon m_icon;
	
	public DBTypeFolder(PropertyInfo prop, DBObject parent, DBObjectProvider provider) {
		super(prop, parent, provider, true);
	}
	
	@Override
	protected List<Element> createChildren(List<Element> current) {
		List<Element> children = new ArrayList<Element>();
		DBObjectProvider provider=getProvider();
		PropertyInfo prop=getPropertyInfo();
		Object object=prop.getPropertyValue(getParentObject());
		// The array itself becomes this folder's object.
		setObject(object);
		if (object instanceof Object[]) {
			Object[] array = (Object[]) object;
			for (Object obj : array) {
				DBExplorerElement elem = null;
				if (obj instanceof DBObject) {
					// Looks up by object and property name; a match that is not a DBObjectFolder
					// is replaced by a new element.
					elem=ExplorerModelHelper.find(current,
							ExplorerModelHelper.getKeyForObject((DBObject)obj,prop.getPropertyName()));
					if (elem instanceof DBObjectFolder) {
						((DBObjectFolder)elem).setObject((DBObject)obj);
					} else {
						if (obj instanceof DBObjectPlSqlFragment) {
							elem = new PlSqlFragmentElement((DBObject)obj, provider, null);
						}
						else {
							elem = new DBObjectFolder((DBObject)obj, provider, null);	
						}
					}
				} else {
					elem = new ObjectFolder(obj, provider, null);
				}
				if (elem != null) {
					elem.setHelper(getHelper());
					children.add(elem);
				}
			}
		} else if (object!=null){
			// A null value gives no children; any non-array value fails the load.
			throw new IllegalStateException(getPropertyName()+
					": DBTypeFolder is only valid for array props");
		}
		
		return children;
	}
	
	@Override
	public String getSchemaName() {
		return null;
	}

	@Override
	public String getObjectType() {
		PropertyInfo prop = getPropertyInfo();
		Class<?> clazz = prop.getPropertyClass();

		// For an array class such as Index[], the type is taken from the component class.
		if (clazz.isArray()) {
			clazz = clazz.getComponentType();
		}

		return Metadata.getType(clazz);
	}
	
	@Override
	public Object getProviderIdentifier() {
		return getProvider().getProviderIdentifier();
	}

	@Override
	public String getProviderType() {
		return getProvider().getProviderType();
	}

	@Override
	public Icon getIcon() {
		// Cached after the first lookup, with the generic folder icon when the registry has none.
		if (m_icon == null) {
			m_icon = DBTypeDisplayRegistry.getFolderIcon(getObjectType());
			if (m_icon == null) {
				m_icon = OracleIcons.getIcon("folder.png");
			}
		}
		return m_icon;
	}

	@Override
	protected String createLabel() {
		return PropertyDisplayRegistry.getDisplayName(getPropertyName(), getProvider(),
				getParentDBObject());
	}

	protected boolean sortChildren() {
		String name = getPropertyName();
		// Only constraints and indexes are sorted
		return "constraints".equals(name) || "indexes".equals(name);
	}

	@Override
	public boolean mayHaveChildren() {
		return true;
	}
}
