package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ide.model.Element;
import oracle.javatools.db.CancelledException;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.property.Property;
import oracle.javatools.db.property.PropertyCriteria;
import oracle.javatools.db.property.PropertyHelper;
import oracle.javatools.db.property.PropertyInfo;
import oracle.javatools.db.property.PropertyManager;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.DynamicPropertySet;

/**
 * A folder that displays all <code>PropertyInfo</code>s for a
 * <code>DBObject</code> that has a k/v map attribute.
 */
final class PropertiesFolder extends PropertyNode implements ObjectChildElement
{
	public PropertiesFolder(PropertyInfo pi, Object parent, DBObjectProvider pro)
	{
		super(pi, parent, pro, true);
	}

	@Override
	protected List<Element> createChildren(List<Element> oldChildren) throws CancelledException
	{
		List<Element> newChildren = new ArrayList<Element>();

        Object obj = getParentObject();
		if (obj instanceof DBObject)
		{
			PropertyInfo pi = getPropertyInfo();
			Object val = pi.getPropertyValue(obj);
			// Stores the current value so the folder's object matches what the children are built
			// from.
			setObject(val);
			Map<String, ?> props;
			if (val instanceof Map<?, ?>)
			{
				props = (Map<String, ?>)val;
			}
			else if (val instanceof DynamicPropertySet)
			{
				props = ((DynamicPropertySet)val).getProperties();
			}
			else
			{
				// A null value just means no children. Any other non-map type is logged as a
				// misuse.
				if (val != null)
					DBLog.logIllegalState("PropertiesFolder is only valid for Map properties");
				return newChildren;
			}
			DBObjectProvider pro = getProvider();
			ExplorerModelHelper helper = getHelper();
			PropertyManager pm = pro.getPropertyManager();

			// Work out which keys to show and which PropertyInfos are already known for them
			Class<?> dboClass = obj.getClass();
			String propName = pi.getPropertyName();
			Collection<String> validKeys;
			Collection<String> validBuildableKeys;
			Map<String, PropertyInfo> validBuildableKeysInfos = Collections.emptyMap();
			// For the "properties" map, keys named like bean properties are left out, since those
			// are shown elsewhere.
			if ("properties".equals(propName))
			{
				// Get the set of reserved properties from the bean. We will exclude
				// any keys with the same name.
				PropertyCriteria pc = PropertyCriteria.createEmptyCriteria();
				pc.setIncludeExtra(false);
				validKeys = PropertyHelper.getPropertyInfos(dboClass, null, pc).keySet();
				// Without a runnable nothing can be loaded, so only keys already in the map are
				// shown.
				if (useDBRunnable() == null)
				{
					// Nothing can be loaded, so only show the keys already in the map
					validBuildableKeys = props.keySet();
					validBuildableKeysInfos = Collections.emptyMap();
				}
				else
				{
					// Show the frozen properties and all non-bean properties the
					// provider supports, so that lazily loaded ones are included
					validBuildableKeys = new HashSet<String>();
					// Frozen properties are included even though they may be absent from the live
					// map.
					validBuildableKeys.addAll(DBUtil.getFrozenProperties((DBObject)obj).keySet());
					PropertyCriteria pc2 = new PropertyCriteria();
					pc2.setIncludeBean(false);
					validBuildableKeysInfos = pm.getPropertyInfos(dboClass, pc2);
					validBuildableKeys.addAll(validBuildableKeysInfos.keySet());
				}
			}
			else
			{
				// Show every key of the map
				validBuildableKeys = props.keySet();
				validKeys = Collections.emptySet();
				validBuildableKeysInfos = Collections.emptyMap();
			}
			PropertyInfo propInfo;
			for (String key : validBuildableKeys)
			{
				// Skips any key that clashes with a reserved bean property.
				if (!validKeys.contains(key))
				{
					propInfo = validBuildableKeysInfos.get(key);
					if (propInfo == null)
					{
						// No known PropertyInfo for the key, so look it up by its path
						String property = getProperty();
						// Keys of the "properties" map are looked up by name. Other maps combine
						// the property name and key into one path.
						String path = "properties".equals(property) ? key
								: Property.createPath(new String[]{property, key});
						propInfo = pm.findPropertyInfo(obj.getClass(), path);
					}
					if (propInfo != null && !isIgnoredProperty(propInfo, pro, obj))
					{
						// Map values are resolved against the parent object, other
						// values against the property value itself
						DBExplorerElement piNode = helper.findOrCreateElement(
								val instanceof Map ? obj : val, propInfo, pro, oldChildren);
						if (piNode != null)
							newChildren.add(piNode);
					}
				}
			}
        }
        return newChildren;
	}

	@Override
	protected String createLabel()
	{
		return PropertyDisplayRegistry.getDisplayName(getPropertyName(), getProvider(), getParentDBObject());
	}

    @Override
    public Icon getIcon()
    {
	    return OracleIcons.getIcon("folder.png");
    }

	@Override
    public boolean mayHaveChildren()
    {
	    // Always reported expandable. The helper still hides the folder when it builds no
	    // children.
	    return true;
    }
}
