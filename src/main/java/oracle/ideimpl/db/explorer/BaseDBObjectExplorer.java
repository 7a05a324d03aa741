package oracle.ideimpl.db.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controls.Toolbar;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.AccessibleUtils;
import oracle.ide.util.IdeUtil;
import oracle.ideimpl.db.explorer.model.DBObjectFolderFactory;
import oracle.ideimpl.explorer.BaseTreeExplorer;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.event.DBObjectChange;
import oracle.javatools.db.event.DBObjectListener;

/**
 * Base implementation for displaying information on a DBObjectNode type.
 */
abstract class BaseDBObjectExplorer extends BaseTreeExplorer
{
  /** Currently annotated model object. */
  private Node                    m_node;
  /** Currently annotation element. */
  private Element                 m_root;
  /** Model listener. */
  private ObjectListener          m_listener;
  /** Delayed update timer. */
  private final Timer             m_timer;
  /** Synchronizes with model listener. */
  private final Object            m_listenerLock = new Object();
  /** Our controller. */
  private final Controller        m_controller = new RefreshController();
  /** Toolbar refresh button. */
  private AbstractButton          m_refreshButton;

  /**
   * Constructor.
   */
  public BaseDBObjectExplorer()
  {
    // The timer fires once, 500 ms after the last restart. It rebuilds only while a node is
    // annotated, because annotate clears m_node when it falls back to an empty folder.
    super();
    
    ActionListener action = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        if (m_node != null)
          update();
        if (m_timer != null)
          m_timer.stop();
      }
    };
    
    m_timer = new Timer(500, action);
    // Single-shot timer, so scheduleUpdate's restart makes a burst of events produce one update
    // after the last event.
    m_timer.setRepeats(false);
  }

  /**
   * @see BaseTreeExplorer#setContext
   */
  @Override
  public void setContext(Context ctx)
  {
    super.setContext(ctx);
    
    if (ctx == null)
      return;
    
    Node node = ctx.getNode();
    if (node instanceof DBObjectNode)
    {
      // The tree's accessible name follows the shown object's short label. Non-DB nodes leave the
      // name unchanged.
      String text = ctx.getNode().getShortLabel();
      
      if (tree != null)
        AccessibleUtils.updateAccessibleName(tree, text, true);
    }
  }

  /**
   * Determines if the tree requires a Refresh button.
   * 
   * @return true to require it, false otherwise
   */
  protected boolean supportsRefresh()
  {
    // Only nodes bound to a live database get a Refresh button. PlSqlCodeExplorer overrides this
    // to always say no.
    return DBObjectNodeUtil.isOnlineNode(m_node);
  }

  /**
   * Creates and adds a refresh button or adds the existing button, if required.
   */
  private void addToolbarItems()
  {
    if (!supportsRefresh())
      return;
    
    Toolbar tools = owner().getToolbar();
    if (tools != null)
    {
      // The button is built once and re-added on later shows. destroyToolbarItems clears it on
      // close, so the next show builds a new one.
      if (m_refreshButton == null)
      {
        m_refreshButton = tools.add(IdeActions.getViewRefreshAction()
            .newLocalAction(this));
      }
      else
        tools.add(m_refreshButton);

    }
  }

  /**
   * Removes the refresh button, if it exists.
   */
  private void removeToolbarItems()
  {
    Toolbar tools = owner().getToolbar();
    if (tools != null && m_refreshButton != null)
      tools.remove(m_refreshButton);
  }

  /**
   * Removes the refresh button and destroys it.
   */
  private void destroyToolbarItems()
  {
    removeToolbarItems();

    if (m_refreshButton != null)
    {
      // Unbinds the button from the local refresh action created for this explorer before dropping
      // it.
      m_refreshButton.setAction(null);
      m_refreshButton = null;
    }
  }
  
  /**
   * @see BaseTreeExplorer#stateChanged
   */
  public void stateChanged(int stateId)
  {
    // 0: shown, 1: hidden, 2: closed
    if (stateId == 0)
    {
      // startObserving detaches any earlier listener first, so repeated shows never stack
      // listeners.
      startObserving();
      
      // Shown after being hidden or closed, so display a toolbar button for us.
      addToolbarItems();
      
      // We may have been hidden for a while, so update ourself.
      scheduleUpdate();
    }
    else
    {
      // Hiding and closing both stop listening and cancel a pending update. Only closing discards
      // the button.
      stopObserving();

      if (stateId == 1)
      {
        removeToolbarItems();
      }
      else if (stateId == 2)
      {
        destroyToolbarItems();
      }
    }
  }
  
  /**
   * Creates the root element for the given node, if required.
   */
  protected Element annotate(Context ctx)
  {
    boolean fallback = true;
    Node node = ctx == null ? null : ctx.getNode();

    if (node instanceof DBObjectNode)
    {
      // Same node as before: keep the current root and listeners, no rebuild.
      if (m_node == node)
        fallback = false;
      else
      {
        // createRootElement may return null. The old root then gives way to the empty fallback
        // folder.
        Element elem = createRootElement((DBObjectNode)node, ctx);
        if (elem != null)
        {
          fallback = false;
          
          // Must run before m_node changes, because stopObserving reads m_node to find what to
          // detach. Listening then moves to the new node and its root.
          stopObserving();
          m_node = node;
          m_root = elem;
          startObserving();
          expandTree();
        }
      }
    }
    
    // Reached for a null context, a non-DB node or a failed root. The empty folder plus a null
    // m_node keeps timer updates from touching a stale tree.
    if (fallback)
    {
      stopObserving();

      m_root = new DefaultFolder();
      m_node = null;
    }
    
    return m_root;
  }
  
  /**
   * Creates and returns the root tree element, or null if we are unable to at
   * this time. See DBObjectFolderFactory.
   * 
   * @param node   the node being annotated
   * @param ctx    the current context
   * @return the root element
   */
  protected Element createRootElement(DBObjectNode node, Context ctx)
  {
    return DBObjectFolderFactory.createRootFolder(node, ctx);
  }
  
  /**
   * Stops observing about node m_node.
   */
  private void stopObserving()
  {
    // The lock keeps detach and attach from interleaving with startObserving. With a null m_node,
    // ErrorSupport finds no provider and does nothing.
    synchronized (m_listenerLock)
    {
      Node node = m_node;
      m_timer.stop();
      ErrorSupport.getInstance().stopObserving((DBObjectNode)node);
      
      if (m_listener != null)
      {
        m_listener.detach();
        m_listener = null;
      }
    }
  }
  
  /**
   * Starts observing about node m_node.
   */
  private void startObserving()
  {
    stopObserving();
    
    synchronized (m_listenerLock)
    {
      Node node = m_node;
      if (node != null)
      {
        m_listener = new ObjectListener(node);
        // Registers m_root as the error store for the node's URL, so errors reported for that URL
        // land in this tree.
        ErrorSupport.getInstance().startObserving((DBObjectNode)node, m_root);
      }
    }
  }

  /**
   * Determines whether the current tree should be updated for the current
   * update message.
   * 
   * @param msg the message received
   * @return true if the tree should be updated, false otherwise
   */
  protected boolean updateTreeForMessage(UpdateMessage msg)
  {
    // Only open, reload and structure changes rebuild the tree. Every other message id is ignored.
    int msgId = msg.getMessageID();
    return msgId == UpdateMessage.OBJECT_OPENED
        || msgId == UpdateMessage.OBJECT_RELOADED
        || msgId == UpdateMessage.STRUCTURE_CHANGED;
  }
  
  /**
   * Schedules an update of the tree in a few hundred milliseconds.
   */
  private final void scheduleUpdate()
  {
    // restart resets the 500 ms countdown. For example, events at 0, 200 and 400 ms give one
    // update at about 900 ms.
    m_timer.restart();
  }
  
  /**
   * Updates the annotation of the tree.
   */
  protected void update()
  {
    if (m_root != null)
    {
      DBObjectFolderFactory.update(m_root);

      // ErrorSupport only passes this on while the node's URL is still registered, that is,
      // between startObserving and stopObserving.
      ErrorSupport.getInstance().update((DBObjectNode)m_node, m_root);
    }
  }

  /**
   * Return the maximum expansion depth, the number of levels to expand the tree
   * for the given model node.
   *
   * @param node the node being annotated
   * @return the expansion depth
   */
  protected int getAutoExpandDepth(Node node)
  {
    // Default depth for subclasses that don't override. A result of 0 or less skips expansion.
    return 2;
  }

  /**
   * Asynchronously expands the tree some levels, if the tree exists.
   */
  private void expandTree()
  {
    // No tree built yet, so there is nothing to expand.
    if (tree == null)
      return;
    
    Node node = m_node;
    final int depth = getAutoExpandDepth(node);

    if (depth > 0)
    {
      // Expand later on the event thread.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          // depth was computed when the root was set, so a later change of m_node does not affect
          // this run.
          IdeUtil.expandTreeToDepth(tree, depth);
        }
      });
    }
  }

  public Controller getController()
  {
    return m_controller;
  }

  private class RefreshController implements Controller
  {
    /**
     * Controller to trigger toolbar Refresh button.
     */
    @Override
    public boolean handleEvent(IdeAction action, Context context)
    {
      boolean handled = false;

      // 51: refresh command
      if (action.getCommandId() == 51)
      {
        // Refresh uses the same delayed timer as model events, so clicks and events coalesce into
        // one update.
        scheduleUpdate();
        handled = true;
      }

      return handled;
    }

    /**
     * @see oracle.ide.controller.Controller#update
     */
    @Override
    public boolean update(IdeAction action, Context context)
    {
      boolean handled = false;

      if (action.getCommandId() == 51)
      {
        // Enabled state tracks supportsRefresh, so the command is disabled for offline nodes and
        // for PlSqlCodeExplorer.
        action.setEnabled(supportsRefresh());
        handled = true;
      }

      return handled;
    }
  }

  /**
   * The DBObject listener for the currently shown node.
   */
  private class ObjectListener extends DBObjectListener implements
      TextBufferListener, Observer
  {
    /**
     * Listens on the node as an Observer, on its text buffer if it is a TextNode, and on database
     * object events. Every channel ends in scheduleUpdate.
     */
    private Node             m_listenerNode;
    private SystemObject     m_listenerObj;
    private DBObjectProvider m_listenerPro;

    /**
     * Constructor.
     * 
     * @param node the node being shown
     */
    public ObjectListener(Node node)
    {
      super();

      m_listenerNode = node;
      m_listenerNode.attach(this);

      if (m_listenerNode instanceof TextNode)
        ((TextNode) m_listenerNode).addTextBufferListener(this);

      // At most one of m_listenerObj and m_listenerPro gets set, and detach removes whichever was
      // added.
      m_listenerObj = null;
      m_listenerPro = null;

      if (m_listenerNode instanceof DBObjectNode)
      {
        // Online: listen at the provider for the single object matching type, schema and name.
        // Nothing is added if the provider is missing or does not support the type.
        if (DBObjectNodeUtil.isOnlineNode(m_listenerNode))
        {
          m_listenerPro = DBObjectNodeUtil.findProvider(m_listenerNode);
          if (m_listenerPro != null)
          {
            String type = DBObjectNodeUtil.normalizeType((DBObjectNode) m_listenerNode);
            if (m_listenerPro.supportsObjectType(type))
            {
              String schema = DBObjectNodeUtil.getSchemaName((DBObjectNode) m_listenerNode);
              String name = ((DBObjectNode) m_listenerNode).getObjectName();
              DBObjectCriteria criteria = DBObjectCriteria.createSingleObjectCriteria(type, schema, name);

              m_listenerPro.addObjectListener(this, criteria);
            }
          }
        }
        else
        {
          // Offline: listen on the object itself, and only when it is a SystemObject.
          DBObject model = ((DBObjectNode) m_listenerNode).getDBObject();
          if (model instanceof SystemObject)
          {
            m_listenerObj = (SystemObject) model;
            m_listenerObj.addObjectListener(this);
          }
        }
      }
    }

    /**
     * Detaches from listening.
     */
    public void detach()
    {
      // Undoes each registration made in the constructor.
      m_listenerNode.detach(this);

      if (m_listenerNode instanceof TextNode)
        ((TextNode) m_listenerNode).removeTextBufferListener(this);
      if (m_listenerObj != null)
        m_listenerObj.removeObjectListener(this);
      if (m_listenerPro != null)
        m_listenerPro.removeObjectListener(this);
    }

    /**
     * Any text edit schedules a delayed rebuild, so continuous typing yields one update after a
     * pause.
     */
    public void removeUpdate(TextBuffer buffer, int offset, int length,
            char[] removed)
    {
      scheduleUpdate();
    }

    public void insertUpdate(TextBuffer buffer, int offset, int length,
            char[] inserted)
    {
      scheduleUpdate();
    }

    /**
     * Attribute changes do not alter the structure, so they are ignored.
     */
    public void attributeUpdate(TextBuffer buffer, int value)
    {}

    public void update(Object obj, UpdateMessage msg)
    {
      if (updateTreeForMessage(msg))
        scheduleUpdate();
    }

    public void objectUpdated(DBObjectChange evt)
    {
      scheduleUpdate();
    }
  }
}
