// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;

import oracle.ide.Context;

/** A context menu for a context: the items that the listeners add. */
public class ContextMenu
{
  private final Context m_context;
  private final List<JMenuItem> m_items = new ArrayList<JMenuItem>();

  public ContextMenu(Context context)
  {
    m_context = context;
  }

  public Context getContext() { return m_context; }
  public List<JMenuItem> getItems() { return m_items; }
  public void add(JMenuItem item) { m_items.add(item); }

  /** An item named after the action, updated for this menu's context, that performs it there. */
  public JMenuItem createMenuItem(IdeAction action)
  {
    action.updateAction(m_context);
    JMenuItem item = new JMenuItem((String) action.getValue(Action.NAME));
    item.setEnabled(action.isEnabled());
    item.addActionListener(e -> action.performAction(m_context));
    return item;
  }
}
