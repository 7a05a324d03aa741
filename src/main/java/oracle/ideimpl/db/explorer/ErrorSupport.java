package oracle.ideimpl.db.explorer;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Element;
import oracle.ideimpl.db.explorer.model.DBObjectFolderFactory;
import oracle.javatools.db.internal.DBCore;
import oracle.javatools.util.Maps;

/**
 * Assigns errors to "store" objects. The semantics of an error store are
 * determined by an ErrorProvider. The store shall be a tree Element
 * representing a folder, which shall contain leaves representing errors.
 * <p>
 * We will automatically unregister an error store's mapping when it is no
 * longer observed.
 */
public final class ErrorSupport
{
  /**
   * Registers error providers.
   */
  private final Map<String, ErrorProvider> m_reg = 
      new HashMap<String, ErrorProvider>();
  /**
   * Registers the folders affected by DBObject objects.
   */
  private final Map<URL, Element>    m_folders = new Maps.WeakHashMap();

  /**
   * Registers the error provider for a named type.
   * 
   * @param type the type name
   * @param provider the provider
   */
  public void registerErrorProvider(String type, ErrorProvider provider)
  {
    // A later registration for the same type replaces the earlier provider.
    m_reg.put(type, provider);
  }

  /**
   * Associates the errors with the store. For the store to exist, an
   * ErrorProvider must have been used before to start observing an annotation
   * of this URL, and not have stopped observing it since.
   * 
   * @param u the URL
   * @param errors the errors or null for none
   */
  public void setErrors(URL u, List<Element> errors)
  {
    // An unknown or no longer observed URL drops the errors without effect.
    Element store = m_folders.get(u);
    if (store != null)
      DBObjectFolderFactory.setErrors(store, errors);
  }

  /**
   * Gets the error provider for the given node.
   */
  private ErrorProvider getErrorProvider(DBObjectNode node)
  {
    ErrorProvider prov = null;
    if (node != null)
    {
      // A null or unregistered provider type yields no provider, which makes observe and update
      // calls no-ops for that node.
      String type = DBObjectNodeUtil.getProviderType(node);
      if (type != null)
        prov = m_reg.get(type);
    }

    return prov;
  }

  /** 
   * Begin observing the given annotation for the model. 
   */
  void startObserving(DBObjectNode m, Element annot)
  {
    ErrorProvider p = getErrorProvider(m);
    if (p != null)
    {
      // One store per URL. Observing the same URL again replaces the earlier store.
      m_folders.put(m.getURL(), annot);
      p.startObserving(m);
    }
  }

  /** 
   * Stop observing the given model.  
   */
  void stopObserving(DBObjectNode m)
  {
    ErrorProvider p = getErrorProvider(m);
    if (p != null)
    {
      // The provider is told first, then the URL's store mapping is removed.
      p.stopObserving(m);
      m_folders.remove(m.getURL());
    }
  }
  
  /**
   * Updates the annotation (error store) of an observed model.
   */
  void update(DBObjectNode m, Element a)
  {
    ErrorProvider p = getErrorProvider(m);
    if (p != null)
    {
      URL url = m.getURL();
      // Writes reach the store only while its URL is observed. After stopObserving, updates are
      // ignored.
      if (m_folders.containsKey(url))
        p.update(m, a);
    }
  }
  
  /**
   * Retrieves or creates the singleton ErrorSupport instance for the current
   * session.
   * 
   * @return the instance
   */
  public static synchronized ErrorSupport getInstance()
  {
    // One instance per DBCore, created on first use. The method is synchronized so concurrent
    // first calls cannot create two.
    DBCore core = DBCore.getInstance();
    
    ErrorSupport support = (ErrorSupport)core.get(ErrorSupport.class);
    if (support == null)
    {
      support = new ErrorSupport();
      core.put(support);
    }
    
    return support;
  }

  /**
   * A mechanism for observing the association between node and its -available-
   * errors.
   */
  public abstract static class ErrorProvider
  {
    /**
     * Constructor.
     */
    public ErrorProvider()
    {
      // All hooks are no-ops, so subclasses override only the ones they need.
      super();
    }

    /**
     * Starts observing for updates to an annotation.
     * 
     * @param m the model node
     */
    public void startObserving(DBObjectNode m)
    {}

    /**
     * End observing about node m
     * 
     * @param m the model
     */
    public void stopObserving(DBObjectNode m)
    {}

    /**
     * Force the folder contents to be updated.
     * <p>
     * No-op by default.
     */
    public void update(DBObjectNode m, Element a)
    {}
  }
}
