// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One registry of singletons, by class. */
public final class DBCore
{
  private static final DBCore s_instance = new DBCore();
  private final Map<Class<?>, Object> m_singletons = new ConcurrentHashMap<Class<?>, Object>();

  private DBCore() {}

  public static DBCore getInstance() { return s_instance; }
  public Object get(Class<?> clazz) { return m_singletons.get(clazz); }
  public void put(Object singleton) { m_singletons.put(singleton.getClass(), singleton); }
}
