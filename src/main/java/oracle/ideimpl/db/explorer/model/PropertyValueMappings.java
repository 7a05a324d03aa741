/*
 * Keeps a fixed table, filled once when the class loads, that maps a property name, an optional
 * owner class and a stored value to the text shown instead. getDisplayValue scans the property's
 * entries in registration order and returns the first match, or null.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ideimpl.db.resource.UIBundle;
import oracle.javatools.util.ModelUtil;

/**
 * Provides mappings between stored property values and display values. We
 * use this to set the displayed value for integer-type values where 0 is the
 * default, but which also can accept any integer as input, and have more useful
 * strings shown than "0" or whatever.
 */
final class PropertyValueMappings {
  /**
   * Property name to its mappings in registration order; written only by register during static
   * initialization.
   */
  private static final Map<String, List<Mapping>> s_map = new HashMap<String, List<Mapping>>();

  static {
    // Every entry here has a null class, so each matches only lookups with a null context.
    register("parallel", null, null, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_NULL"));
    register("parallel", null, 0, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_DEFAULT"));
    register("parallel", null, 1, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_NONE"));
    register("parallelDegree", null, null, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_NULL"));
    register("parallelDegree", null, 0, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_DEFAULT"));
    register("parallelDegree", null, 1, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_NONE"));
    register("keyCompression", null, null, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_NONE"));
    register("keyCompression", null, 0, UIBundle.get("INT_WITH_COMBO_WRAPPER_VALUE_DEFAULT"));
  }

  private PropertyValueMappings() {}

  /**
   * Duplicates are not rejected; as lookup returns the first match, a later entry with the same
   * class and value is never returned.
   */
  private static void register(String propName, Class clz, Object value, String displayValue) {
    if (propName == null || displayValue == null) {
      throw new IllegalArgumentException("invalid args");
    }

    // add by property name
    List<Mapping> list = s_map.get(propName);
    if (list == null) {
      list = new ArrayList<Mapping>();
      s_map.put(propName, list);
    }
    Mapping mapping = new Mapping(clz, value, displayValue);
    list.add(mapping);
  }

  public final static String getDisplayValue(String propName, Object context, Object value) {
    List<Mapping> list = s_map.get(propName);
    if (list != null) {
      Class clz;
      for (Mapping mapping : list) {
        // A null context matches only class-less mappings; a non-null one matches mappings whose
        // class is its own or a supertype. For example, getDisplayValue("parallel", null, 0)
        // returns the text registered second, for 0.
        clz = context == null ? null : context.getClass();
        if (((clz == null && mapping.m_clz == null) ||
             (clz != null && mapping.m_clz != null && mapping.m_clz.isAssignableFrom(clz))) &&
            ModelUtil.areEqual(mapping.m_value, value)) {
          return mapping.m_displayValue;
        }
      }
    }
    return null;
  }

  private static class Mapping {
    private final Class m_clz;
    private final Object m_value;
    private final String m_displayValue;

    public Mapping(Class clz, Object value, String displayValue) {
      m_clz = clz;
      m_value = value;
      m_displayValue = displayValue;
    }
  }
}
