// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.explorer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ideimpl.explorer.BaseTreeExplorer;

/** Knows which explorer shows which kind of node in the structure window. */
public final class ExplorerManager
{
  private static final ExplorerManager s_instance = new ExplorerManager();
  private final Map<Class<?>, Class<? extends BaseTreeExplorer>> m_explorers =
      new ConcurrentHashMap<Class<?>, Class<? extends BaseTreeExplorer>>();

  private ExplorerManager() {}

  public static ExplorerManager getExplorerManager() { return s_instance; }

  public void register(Class<?> nodeClass, Class<? extends BaseTreeExplorer> explorerClass, Object options)
  {
    m_explorers.put(nodeClass, explorerClass);
  }

  /** The explorer registered for the class or its nearest registered superclass, or null. */
  public Class<? extends BaseTreeExplorer> getExplorerClass(Class<?> nodeClass)
  {
    for (Class<?> c = nodeClass; c != null; c = c.getSuperclass())
    {
      Class<? extends BaseTreeExplorer> explorer = m_explorers.get(c);
      if (explorer != null)
        return explorer;
    }
    return null;
  }
}
