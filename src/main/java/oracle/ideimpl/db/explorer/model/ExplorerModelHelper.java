package oracle.ideimpl.db.explorer.model;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Schema;
import oracle.javatools.db.plsql.DBObjectPlSqlFragment;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.db.property.Nullable;
import oracle.javatools.db.property.PropertyCriteria;
import oracle.javatools.db.property.PropertyInfo;
import oracle.javatools.util.DynamicPropertySet;
import oracle.javatools.util.ModelUtil;

/**
 * Various utility methods for DB Explorer model elements.
 */
final class ExplorerModelHelper
{
	/**
	 * Set once in the constructor; getNode() re-reads the node from it on each call.
	 */
	private Context m_context;
	private DBObjectFolder m_rootFolder;

	/**
	 * Fails fast unless the context's current node is a DBObjectNode.
	 */
	public ExplorerModelHelper(Context ctx)
	{
		m_context = ctx;
		if (m_context == null || !(m_context.getNode() instanceof DBObjectNode))
			throw new IllegalArgumentException("Context must contain a DBObject.");
	}

	/**
	 * Finds or creates a DB Explorer element.
	 * @param parent The parent object from which the pi was retrieved. This is often DBObject
	 *  but may be a non-DBObject property where the PropertyInfo path is
	 *  a compound path such as 'piaMap.entry.value'. In this case, parent
	 *  will be the map.
	 * @param pi The property info.
	 * @param pro The object provider.
	 * @param list The list of elements to be searched for {@link DBObjectFolder}s that have
	 * the same key ({@link BaseFolder#getKey()}). This may be null if keyed folders
	 * should not be searched for or this method is called as part of the createChildren call
	 * to identify child nodes.
	 * @return The returned element will be null if it shouldn't be included in the tree
	 */
	public DBExplorerElement findOrCreateElement(
            Object parent, PropertyInfo pi, DBObjectProvider pro, List<Element> list)
    {
		DBExplorerElement piNode = null;
		// The property name is the lookup key for non-DBObject properties and the fallback key for
		// unnamed DBObjects.
		String path = pi.getPropertyName();
		Class<?> pc = pi.getPropertyClass();
		// Special case Sub-Schema. Conceptually, and in terms of the default
		// behavior for that type, this is a property. Here we make it a leaf
		// rather than an expandable folder
		if (Schema.class == pc)
		{
			piNode = new PropertyNode(pi, parent, pro);
		}
		// We handle DBObject differently from a property so that
		// elements are still displayed, and we can support combined extensions
		// and instances of DBObjectFolder
        else if (DBObject.class.isAssignableFrom(pc))
        {
            // But get the top level DBObject
            DBObject dbo = (DBObject)pi.getPropertyValue(parent);
            if (dbo != null)
            {
                // Facets (well DBObjectPlSqlFragment/hints) have the same key as the folder that the facet
                // would naturally be created for.
                Object key = getKeyForObject(dbo, path);
                // With a null list find returns null, so a new element is always created.
                piNode = find(list, key);
                // Reusing the existing folder keeps the tree element in place, with its object
                // updated to the current instance.
                if (piNode instanceof DBObjectFolder)
                    ((DBObjectFolder)piNode).setObject(dbo);
                else
                {
                    if (dbo instanceof DBObjectPlSqlFragment)
                        piNode = new PlSqlFragmentElement(dbo, pro, path);
                    else
                        piNode = new DBObjectFolder(dbo, pro, path);
                }
            }
        }
        else
        {
        	// Non-DBObject properties are matched to existing elements by property name alone.
        	piNode = find(list, path);
        	if (piNode == null)
        	{
		        // Array properties get a node only under a DBObject; otherwise piNode stays null
		        // and nothing is shown.
		        if (pc.isArray())
		        {
		        	// If the property returns an array from a DBOBject, we know that it will be a DB Array Type
		        	if (parent instanceof DBObject)
		         		piNode = new DBTypeFolder(pi, (DBObject)parent, pro);
		        }
		        else if (Map.class.isAssignableFrom(pc) || DynamicPropertySet.class.isAssignableFrom(pc))
		        {
		            piNode = new PropertiesFolder(pi, parent, pro);
		        }
		        else
		            piNode = new PropertyNode(pi, parent, pro);
        	}
        	else if (piNode instanceof PropertyNode)
        	{
				((PropertyNode)piNode).setParentObject(parent);
        	}
        }
		// Should we show the node?
		if (piNode != null)
		{
			// Must be set before shouldInclude, which may build the node's children, and building
			// them uses the helper.
			piNode.setHelper(this);
			if (shouldInclude(piNode, parent, pi, pro))
				DBLog.getLogger(this).log(Level.FINEST, "Including {0}", pi.getPropertyName());
			else
			{
				// Callers drop null results, so excluded properties never appear in the tree.
				piNode = null;
				DBLog.getLogger(this).log(Level.FINEST, "Ignoring {0}", pi.getPropertyName());
			}
        }
        return piNode;
	}

	/**
	 * Returns false if the PIA should not be displayed as a node for the parent object.
	 * Currently this excludes PIAs which are not DB lazy loaded properties or there is
	 * no value in a property. This call is aggressive in ensuring the property has a value
	 * and may be relatively expensive.
	 * @param node The child explorer element
	 * @param parent The parent data object for the node, it may be null
	 * @param pia The property to check, it may be null
	 * @param pro The provider, it may be null
	 * @return true, unless there is no value to show
	 */
	private boolean shouldInclude(
			DBExplorerElement node, Object parent, PropertyInfo pia, DBObjectProvider pro)
	{
		boolean ok = true;
		// Only an expandable child of a DBObject needs more than a plain value check,
		// as its content may be lazily loaded.
		if (parent instanceof DBObject && node.mayHaveChildren())
		{
			// If the node is a generic folder then we only know whether it exists
			// by interaction with the child. It may have DBObjectFolder/PropertyNode
			// children intended to be displayed but with invalid potential values.
			// For these instances we just accept the folder and assume the children
			// will disappear if they shouldn't exist and will be shown if they do.
			if ((node instanceof BaseFolder)
			 && ((BaseFolder)node).useDBRunnable() != null)
			{
				String path = pia.getPropertyName();
				// Properties?
				if ("properties".equals(path))
				{
					Class<?> dbClass = parent.getClass();
					// Shown if any non-bean property can be lazily built or already has a value.
					PropertyCriteria pc = new PropertyCriteria();
					pc.setIncludeBean(false);
					pc.addPredicate(dbpi ->
				    {
						return isLazy((DBObject)parent, dbpi.getPropertyName()) || hasValue(dbpi, parent);
				    });
					// The property names are checked against metadata for the provider's class.
					ok = Metadata.getInstance().hasSupportedProperty(dbClass, pro.getClass(), pc);
				}
				else if (isLazy((DBObject)parent, path))
					ok = pro.getPropertyManager().supportsProperty(parent.getClass(), path);
				else
		            ok = hasValue(pia, parent);
			}
			else if ((node instanceof PropertiesFolder)  || (node instanceof DBTypeFolder))
			{
				// Builds the children to decide. This can be costly, and an empty folder is
				// hidden.
				ok = node.getChildren().hasNext();
			}
			else
				ok = hasValue(pia, parent);
		}
		else
			ok = hasValue(pia, parent);
		return ok;
	}

	private boolean isLazy(DBObject parent, String path)
	{
		// A property counts as lazy when a DBObject builder is registered for its path.
		return DBUtil.getDBObjectBuilder(parent, path) != null;
	}

	private boolean hasValue(PropertyInfo pia, Object parent)
	{
		boolean ok;
        Object o = pia.getPropertyValue(parent);
        // Null counts as a value only for properties declared NULLABLE. Empty arrays and maps
        // count as no value.
        if (o == null)
            ok = pia.getNullBehaviour() == Nullable.NullBehaviour.NULLABLE;
        else if (o instanceof Object[])
        	ok = ((Object[])o).length > 0;
        else if (o instanceof Map<?, ?>)
        	ok = !((Map<?, ?>)o).isEmpty();
        else // Assume all other objects will produce displayable values
        	ok = true;
		return ok;
	}

	void setRootFolder(DBObjectFolder folder)
	{
		m_rootFolder = folder;
	}

	/**
	 * Determines whether the given object ID is the top object folder
	 * or one of its children (i.e. it is a sub-object of the top object).
	 * @param id The ID to check
	 * @return true if the folder is the top object or child, false if not
	 */
	public boolean isChildOfTopObject(DBObjectID id)
    {
		boolean ok = false;
		// Stays false until setRootFolder is called with a folder that holds an object.
		if (m_rootFolder != null)
		{
			DBObject rootObject = m_rootFolder.getDBObject();
			if (rootObject != null)
				ok = DBUtil.isSameOrChildOf(id, rootObject.getID(), true);
		}
	    return ok;
    }

	DBObjectNode getNode()
	{
		Node node = m_context.getNode();
		if (node instanceof DBObjectNode)
			return (DBObjectNode)node;
		else
		{
			// Names the node's class and label in the message to help trace the bad context.
			String description = node == null ? "null" : (node.getClass().getName() + " " + node.getLongLabel());
			throw new IllegalStateException("Context must have a DBObjectNode, not " + description);
		}
	}

    /**
     * Gets the key that would be passed to {@link #find(List, Object)}
     * to find a folder for this DBObject
     * @param dbo The DBObject
     * @param alternate Alternate information (the property name) in case the
     * name of the DBObject does not provide a good key.
     * @return The key
     */
    static final Object getKeyForObject(DBObject dbo, String alternate)
    {
        String key = dbo.getName();
        // A null or empty name falls back to the alternate. String.valueOf turns a null alternate
        // into "null".
        if (!ModelUtil.hasLength(key))
            key = alternate;
        return String.valueOf(key);
    }

    /**
	 * Finds an element for the given key if it exists
	 * @param list Elements to search for a child with the given key
	 * @param key The key to find
	 * @return The element with the key {@link DBExplorerElement#getKey()} that is equal to the key,
	 * or null if no such element exists.
	 */
    static final DBExplorerElement find(List<Element> list, Object key)
	{
		DBExplorerElement match = null;
		if (list != null)
		{
			Iterator<Element> ielems = list.iterator();
			Element element;
			// The first match wins, and elements that are not DBExplorerElements are skipped.
			while (match == null && ielems.hasNext())
			{
				element = ielems.next();
				if (element instanceof DBExplorerElement
				 && ModelUtil.areEqual(((DBExplorerElement)element).getKey(), key))
					match = (DBExplorerElement)element;
			}
		}
		return match;
	}
}
