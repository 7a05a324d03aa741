package oracle.ideimpl.db.explorer.model;

import java.net.URL;

import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectPropertyNode;
import oracle.ide.model.Element;
import oracle.javatools.db.AbstractBuildableObject;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.javatools.db.property.Property;
import oracle.javatools.db.property.PropertyInfo;

/**
 * ObjectFolder showing the value of a property of a parent object.
 * The parent object can be either a DBObject or a buildable object.
 */
class PropertyNode
  extends ObjectFolder
  implements DBObjectPropertyNode {


  public PropertyNode(PropertyInfo theProperty, Object parentObject, DBObjectProvider db) {
    // Not lazy, so the property value is read from the parent at once.
    this(theProperty, parentObject, db, false);
  }

  protected PropertyNode(PropertyInfo theProperty, Object parentObject, DBObjectProvider db, boolean lazy) {
    super(null, db, theProperty.getPropertyName());

    // These two fields must be set before setParentObject, because it reads both of them.
    m_info = theProperty;
    m_lazy = lazy;
    setParentObject(parentObject);
  }

  protected final PropertyInfo getPropertyInfo() {
    return m_info;
  }


  public Object getKey() {
    return getProperty();
  }

  /**
   * PropertyNode may have children unless it is the schema property
   */
  public boolean mayHaveChildren() {
    return super.mayHaveChildren() && !"schema".equals(getProperty());
  }

  /**
   * Falls back to the parent DBObject when no DBObject is given
   */
  @Override
  protected String createPropertyLabel(String property, Object value, DBObject dbValue) {
    // The parent object is used only when it is itself a DBObject.
    if (dbValue==null && m_parentObject instanceof DBObject) {
      dbValue = (DBObject)m_parentObject;
    }
    return super.createPropertyLabel(property,value,dbValue);
  }

  /**
   * Uses the DB provider only when it is a Database and the parent
   * object is a buildable object
   */
  @Override
  protected DBObjectProvider useDBRunnable() {
    final DBObjectProvider db = getProvider();
    if (db instanceof Database && m_parentObject instanceof AbstractBuildableObject)
      return db;

    return null;
  }

  protected final Object getParentObject() {
    return m_parentObject;
  }

  public final void setParentObject(Object parentObject) {
    m_parentObject = parentObject;
    // A lazy node holds a null object here, even when the parent is replaced. Otherwise the value
    // is read again from each new parent.
    setObject(m_lazy ? null : m_info.getPropertyValue(parentObject));
  }

  /**
   * The DBObject is either the parent object itself or is taken
   * from the parent element
   */
  public DBObject getParentDBObject() {
    DBObject dbo = null;
    if (m_parentObject instanceof DBObject) {
      dbo = (DBObject)m_parentObject;
    } else {
      final Element parent = getParentElement();
      // This walks up through nested property nodes until one has a DBObject parent or a
      // DBObjectNode is reached. The result is null if neither is found.
      if (parent instanceof DBObjectPropertyNode) {
        dbo = ((DBObjectPropertyNode)parent).getParentDBObject();
      } else if (parent instanceof DBObjectNode) {
        dbo = ((DBObjectNode)parent).getDBObject();
      }
    }
    return dbo;
  }

  public String getPropertyName() {
    String propName = getProperty();
    final Object parent = getParentObject();
    // A DBObject parent gives the plain property name. A buildable parent needs a path from the
    // enclosing property node, for example its name followed by this one.
    if (!(parent instanceof DBObject)) {
      Element parentNode = getParentElement();
      if (parentNode instanceof DBObjectPropertyNode)
        propName = Property.createPath(
          new String[] { ((DBObjectPropertyNode)parentNode).getPropertyName(),
                         propName });
      else
        // No property path can be built without a parent property node
        propName = null;
    }

    return propName;
  }

  public void setURL(URL url) {
    m_url = url;
  }

  public URL getURL() {
    return m_url;
  }

  private URL m_url;

  /**
   * May be a DBObject or a BuildableObject
   */
  private Object m_parentObject;

  /**
   * When set, the property value is not read from the parent object
   * on creation.
   */
  private final boolean m_lazy;

  /**
   * The property shown by this node.
   */
  private final PropertyInfo m_info;

}
