/*
 * Shows a PL/SQL fragment of a database object as a tree folder built on DBObjectFolder. Children
 * are created only when the source can be parsed and is not wrapped, and isIgnoredProperty narrows
 * the inherited property list down to a few fragment kinds. A fragment whose type is a
 * PlSqlReference becomes a leaf labelled with the reference's text, and that type check is cached
 * alongside the label.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.Collections;
import java.util.List;

import oracle.ide.db.model.DBObjectNode;
import oracle.ide.model.Element;
import oracle.javatools.db.CancelledException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.plsql.DBObjectPlSqlFragment;
import oracle.javatools.db.plsql.PlSqlDatum;
import oracle.javatools.db.plsql.PlSqlReference;
import oracle.javatools.db.plsql.PlSqlSourceObject;
import oracle.javatools.db.plsql.PlSqlSubProgram;
import oracle.javatools.db.plsql.PlSqlUtil;
import oracle.javatools.db.plsql.parser.PlSqlParser;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.db.property.PropertyInfo;

//----------------------------------------------------------------------------
// PlSqlFragmentElement
//----------------------------------------------------------------------------

/**
	A folder representing a PL/SQL fragment of a database object.
 */
@SuppressWarnings("unchecked")
public class PlSqlFragmentElement extends DBObjectFolder
{
	public PlSqlFragmentElement(DBObject dbo, DBObjectProvider pro, String prop)
	{
	    super(dbo, pro, prop);
	}

    public PlSqlFragmentElement(DBObjectNode node)
    {
        super(node);
    }

    public int getStartOffset()
    {
        DBObject obj = getDBObject();
        Integer startOffset = null;
        if (obj instanceof DBObjectPlSqlFragment)
            startOffset = ((DBObjectPlSqlFragment)obj).getStartOffset();
        // Returns 0 when the object is not a fragment or has no start offset.
        return startOffset == null ? 0 : startOffset.intValue();
    }

	/**
	 * A non-null provider makes ExplorerModelHelper.shouldInclude judge this element by whether
	 * its property is lazily built and supported by the provider, or otherwise by whether it has a
	 * value.
	 */
	@Override
	protected DBObjectProvider useDBRunnable()
	{
		return getProvider();
	}

	//--------------------------------------------------------------------------
	// BaseFolder implementation
	//--------------------------------------------------------------------------

	@Override
	protected List<Element> createChildren(List<Element> oldElements) throws CancelledException
	{
		// No children for source that can't be parsed or is wrapped
		boolean ok = true;
		DBObject obj = getObject();
		// Only source objects need parsing; other fragments go straight to the inherited child
		// creation.
		if (obj instanceof PlSqlSourceObject)
		{
			// Might not be loaded yet
	        PlSqlParser parser = PlSqlUtil.findOrCreateParser((PlSqlSourceObject)obj, getProvider());
	        // A missing parser or wrapped source leaves the folder with no children.
	        ok = parser != null && !parser.isWrapped();
		}
	    return ok ? super.createChildren(oldElements) : Collections.<Element>emptyList();
	}

    @Override
    protected boolean isIgnoredProperty(PropertyInfo pia, DBObjectProvider pro, Object obj)
    {
	    String name = pia.getPropertyName();
	    boolean ignore = super.isIgnoredProperty(pia, pro, obj);
	    // These four properties are hidden in addition to everything the superclass already
	    // ignores.
	    if (!ignore && ("startOffset".equals(name)
                     || "endOffset".equals(name)
                     || "statementType".equals(name)
                     || "properties".equals(name)))
	    {
	        ignore = true;
        }
	    if (!ignore)
        {
            // Don't show any PlSqlFragments as the fragment has only non-fragment details like
            // offset and length. This means instances which get included only include the
            // types "dataTypeReference", "returnTypeReference", "PlSqlDatum" or "PlSqlSubProgram".
            Class<?> pc = pia.getPropertyClass();
            // For an array, the component type decides, so an array of fragments is filtered the
            // same way as a single fragment.
            if (pc.isArray())
                pc = pc.getComponentType();
            // A fragment-typed property is hidden unless it is a data type or return type
            // reference, or a PlSqlDatum or PlSqlSubProgram.
            if (DBObjectPlSqlFragment.class.isAssignableFrom(pc)
             && !("dataTypeReference".equals(name)
               || "returnTypeReference".equals(name)
               || PlSqlDatum.class.isAssignableFrom(pc)
               || PlSqlSubProgram.class.isAssignableFrom(pc)))
                ignore = true;
        }
	    return ignore;
    }

    @Override
    public boolean mayHaveChildren()
    {
        // A reference is always a leaf, whatever the inherited check would say.
        return isPlSqlReference() ? false : super.mayHaveChildren();
    }

    @Override
    public String getShortLabel()
    {
        // Cached until reset. The PL/SQL reference check is also cached, in
        // m_isPlSqlReference.
        if (m_label == null)
        {
            if (isPlSqlReference())
            {
                // The type check in isPlSqlReference is what permits this cast; the reference's
                // parent is passed so the property name is displayed in its context.
                PlSqlReference ref = (PlSqlReference)getDBObject();
                m_label = createPropertyLabel(getProperty(), ref.toString(), ref.getParent());
            }
            else
                m_label = super.getShortLabel();
        }
        return m_label;
    }
    
    @Override
    public void reset()
    {
        // Drops the cached label so it is rebuilt from the current fragment.
        super.reset();
        m_label = null;
    }

    private boolean isPlSqlReference()
    {
        // Computed once from getObjectType and not cleared by reset, so it keeps its first answer
        // for the life of the element.
        if (m_isPlSqlReference == null)
            m_isPlSqlReference = Metadata.getInstance().isTypeOf(PlSqlReference.class, getObjectType());
        return m_isPlSqlReference;
    }
    
    private Boolean m_isPlSqlReference;
    private String m_label;
}
