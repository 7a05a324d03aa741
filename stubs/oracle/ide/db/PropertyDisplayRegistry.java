// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;

/** Display names of the properties that the stand-in's objects offer, and value texts. */
public final class PropertyDisplayRegistry
{
  private static final Map<String, String> s_names = new HashMap<String, String>();

  static
  {
    String[][] names = { { "schema", "Schema" }, { "columns", "Columns" }, { "indexes", "Indexes" },
        { "comment", "Comment" }, { "properties", "Properties" }, { "dataType", "Data Type" },
        { "notNull", "Not Null" }, { "unique", "Unique" }, { "parallel", "Parallel" },
        { "tablespace", "Tablespace" }, { "subPrograms", "Subprograms" },
        { "declarations", "Declarations" }, { "parameters", "Parameters" },
        { "dataTypeReference", "Data Type" }, { "returnTypeReference", "Return Type" } };
    for (String[] name : names)
      s_names.put(name[0], name[1]);
  }

  private PropertyDisplayRegistry() {}

  /** Null for a property that has no display name. */
  public static String getDisplayNameOrNull(String propName, DBObjectProvider provider, DBObject dbo)
  {
    return s_names.get(propName);
  }

  public static String getDisplayName(String propName, DBObjectProvider provider, DBObject dbo)
  {
    String name = getDisplayNameOrNull(propName, provider, dbo);
    return name == null ? propName : name;
  }

  public static String getPropValueDisplay(String propName, Object value)
  {
    return value == null ? null : String.valueOf(value);
  }
}
