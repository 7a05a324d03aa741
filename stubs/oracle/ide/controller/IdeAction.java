// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ideimpl.explorer.BaseTreeExplorer;

/** An action with a command id, carried out by the first of its controllers that handles it. */
public class IdeAction extends AbstractAction
{
  private final int m_commandId;
  private final List<Controller> m_controllers = new CopyOnWriteArrayList<Controller>();
  private BaseTreeExplorer m_owner;

  public IdeAction(int commandId, String name)
  {
    super(name);
    m_commandId = commandId;
  }

  public int getCommandId() { return m_commandId; }
  public void addController(Controller controller) { m_controllers.add(controller); }

  /** Gives a copy of this action whose controller is the owner's, for the owner's context. */
  public IdeAction newLocalAction(BaseTreeExplorer owner)
  {
    IdeAction local = new IdeAction(m_commandId, (String) getValue(NAME));
    local.m_owner = owner;
    local.addController(owner.getController());
    return local;
  }

  /** Calls the controllers' handleEvent until one handles the action. */
  public boolean performAction(Context context)
  {
    for (Controller c : m_controllers)
    {
      if (c.handleEvent(this, context))
        return true;
    }
    return false;
  }

  /** Calls the controllers' update until one handles the action. */
  public boolean updateAction(Context context)
  {
    for (Controller c : m_controllers)
    {
      if (c.update(this, context))
        return true;
    }
    return false;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    performAction(m_owner == null ? null : m_owner.getContext());
  }
}
