/*
 * Builds an explorer tree folder whose children are the properties of a single object.
 * createChildren collects the object's property infos, using the provider's property manager for a
 * DBObject and PropertyHelper otherwise, and drops those rejected by isIgnoredProperty. It passes
 * each remaining one to the shared ExplorerModelHelper, which reuses a matching old child or
 * creates a new one and may decline to show it. The label and icon are built lazily, cached, and
 * cleared by reset; the label also serves as the folder's key when old children are matched.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.db.DBTypeDisplayRegistry;
import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ide.model.Element;
import oracle.javatools.db.CancelledException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.property.PropertyCriteria;
import oracle.javatools.db.property.PropertyHelper;
import oracle.javatools.db.property.PropertyInfo;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.ModelUtil;

//----------------------------------------------------------------------------
// ObjectFolder - Displays the sub-fields of an object
//----------------------------------------------------------------------------

/**
	A folder representing a group of properties of an object, including its non-simple child objects.
 */
@SuppressWarnings("unchecked")
class ObjectFolder extends BaseFolder
{
	//--------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------

	public
	ObjectFolder(Object obj, DBObjectProvider pro, String propertyName)
	{
	    // The helper that createChildren and createLabel depend on is not set here;
	    // ExplorerModelHelper.findOrCreateElement sets it on each element it returns.
	    m_obj = obj;
        m_pro = pro;
		m_propName = propertyName;
	}

	//--------------------------------------------------------------------------
	// Accessors
	//--------------------------------------------------------------------------

	public final DBObjectProvider  getProvider()    { return m_pro; }
	protected Object            getObject()         { return m_obj; }
    protected String            getProperty()       { return m_propName; }
    /**
     * Used by the helper to point a reused folder at a newly loaded object; it does not clear the
     * cached label or icon, only reset does.
     */
    void                        setObject(Object obj)  { m_obj = obj; }

	//--------------------------------------------------------------------------
	// BaseFolder implementation
	//--------------------------------------------------------------------------

	@Override
	protected List<Element> createChildren(List<Element> oldchildren) throws CancelledException
	{
		List<Element> newchildren = new ArrayList<Element>();
        DBObjectProvider pro = getProvider();
	    Object obj = getObject();
	    // A null object gives an empty child list rather than an error.
	    if (obj != null)
	    {
	        // Starts from empty criteria with extra properties excluded, then the predicate
	        // removes whatever isIgnoredProperty rejects, so subclasses can hide properties by
	        // overriding that method.
	        PropertyCriteria pc = PropertyCriteria.createEmptyCriteria();
			pc.setIncludeExtra(false);
			pc.addPredicate(pia -> !isIgnoredProperty(pia, pro, obj));
        	// A DBObject is described by the provider's property manager; any other object is
        	// described by PropertyHelper from its class alone.
        	Map<String, PropertyInfo> pias = obj instanceof DBObject ?
                	pro.getPropertyManager().getPropertyInfos(obj.getClass(), pc) :
        	    	PropertyHelper.getPropertyInfos(obj.getClass(), null, pc);
		    for (PropertyInfo pi : pias.values())
		    {
			    // Passing the old children lets an element with the same key be reused instead of
			    // rebuilt; a null result means the helper judged the property not worth showing.
			    DBExplorerElement piNode = findOrCreateElement(pi, pro, obj, oldchildren);
				if (piNode != null)
					newchildren.add(piNode);
		    }
	    }
        return newchildren;
	}

	/**
	 * Overridable hook; it only reorders the arguments so the object comes first, as the helper
	 * expects.
	 */
	protected DBExplorerElement findOrCreateElement(PropertyInfo pi, DBObjectProvider pro, Object obj, List<Element> oldElements) throws CancelledException
	{
		return getHelper().findOrCreateElement(obj, pi, pro, oldElements);
	}

	//--------------------------------------------------------------------------
	// Implementation overridden from BaseFolder
	//--------------------------------------------------------------------------

    @Override
    public void reset()
    {
        // Clearing both caches makes the next getShortLabel or getIcon rebuild them from the
        // current object.
        super.reset();
        m_text = null;
        m_icon = null;
    }

    @Override
	public boolean mayHaveChildren()
	{
	    Object obj = getObject();
		// Only Copyable objects can be expanded, and a DBObjectID is always a leaf, even when it
		// is Copyable.
		return obj instanceof Copyable && !(obj instanceof DBObjectID);
	}

	@Override
	public Object getKey()
	{
		// Because the key is the display label, ExplorerModelHelper.find matches old children by
		// label text, so changing the label format changes which children get reused.
		return getShortLabel();
	}

	@Override
	public String getShortLabel()
	{
	    if (m_text == null)
	        m_text = createLabel();
	    return m_text;
	}

	public Icon getIcon()
    {
        if (m_icon == null)
	        m_icon = createIcon();
        return m_icon;
    }

	protected Icon createIcon()
	{
	    Icon icon = null;
	    // A DBObject gets its registered icon, an ID gets the icon for its type, and anything left
	    // without one falls back to properties.png.
	    if (m_obj instanceof DBObject)
	        icon = DBTypeDisplayRegistry.getNodeIcon((DBObject)m_obj);
	    else if (m_obj instanceof DBObjectID)
	        icon = DBTypeDisplayRegistry.getNodeIcon(((DBObjectID)m_obj).getType());
	    if (icon == null)
		    icon = OracleIcons.getIcon("properties.png");
	    return icon;
	}

    /**
     * Creates the text for a label using the given property name and value. If the property name is null, then only
     * the display text for the property value will be returned.
     * 
     * @param propName The property name
     * @param propValue The property value.
     * @param dbo The Parent DBObject - can be null if not known.
     * @return The label text
     */
    protected String createPropertyLabel(String propName, Object propValue, DBObject dbo)
    {
        StringBuilder text = new StringBuilder();
        if (propName != null)
            text.append(PropertyDisplayRegistry.getDisplayName(propName, getProvider(), dbo));
        // A mapped value text (e.g. parallel 0 as "default") comes first, the registry's text after it.
        String valueText = PropertyValueMappings.getDisplayValue(propName, null, propValue);
        // A mapped display value takes priority; the registry's value text is used only when no
        // mapping exists.
        if (valueText == null)
            valueText = PropertyDisplayRegistry.getPropValueDisplay(propName, propValue);
        if (ModelUtil.hasLength(valueText))
        {
            // The separator is added only when a name is present, so a null property name yields
            // just the value text, and an empty value yields just the name.
            if (text.length() > 0)
                text.append(" : ");
            // Newlines become spaces to keep the label on one line, so a value "a\nb" is shown as
            // "a b".
            if (valueText.contains("\n"))
                text.append(valueText.replaceAll("\\n", " "));
            else
                text.append(valueText);
        }
        return text.toString();
    }

	protected String createLabel()
	{
		Object text = null;
		// A DBObject with no name is labelled with an empty value rather than the object itself.
		if (m_obj instanceof DBObject)
		{
			text = ((DBObject)m_obj).getName();
			if (text == null)
				text = "";
		}
		else if (m_obj instanceof DBObjectID)
		{
		    // A data type ID shows its type name, an ID belonging to the root object shows its
		    // short name, and any other ID shows its fully qualified name.
		    if (m_obj instanceof DataTypeID)
		    	text = ((DataTypeID)m_obj).getTypeName();
		    else if (getHelper().isChildOfTopObject((DBObjectID)m_obj))
		        text = DBUtil.getDBObjectName((DBObjectID)m_obj);
		    else
		    	text = DBUtil.getFullyQualifiedName((DBObjectID)m_obj);
			if (text == null)
				text = "";
		}
		// Other objects are passed through as the value, so the display registry decides how they
		// render.
		if (text == null)
		    text = m_obj;
        return createPropertyLabel(m_propName, text, m_obj instanceof DBObject ? (DBObject)m_obj : null);
	}

    private DBObjectProvider    m_pro;
    private Object              m_obj;
    private String              m_propName;
    // Cached label and icon, cleared on reset
    private Icon                m_icon;
    private String              m_text;
}
