/*
 * Turns the parsed PL/SQL of one database node into a browsable tree of sections and leaf
 * elements. Each time createChildren runs, init asks PlSqlCodeExplorer for the node's interrogator
 * and walks its fragment tree through buildTreeForFragment into a fresh root CodeSection.
 * createChildren then returns a copy of that root's children. Labels, icon and key come from the
 * wrapped node, and fireMessages reports a structure change for the whole folder rather than
 * itemised additions or removals.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.ide.db.util.IconWithSmallOverlay;
import oracle.ide.model.Element;
import oracle.ide.model.UpdateMessage;
import oracle.ideimpl.db.explorer.PlSqlCodeExplorer;
import oracle.javatools.db.plsql.PlSqlFragment;
import oracle.javatools.db.plsql.PlSqlFragment.Type;
import oracle.javatools.db.plsql.PlSqlInterrogator;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;

final class PlSqlFolder extends BaseFolder {

  /**
   * The node whose PL/SQL is explored; it supplies the interrogator, labels, icon and key, and
   * decides threading.
   */
  private DBObjectPlSqlNode m_node;


  /**
   * Creates a folder of PL/SQL Code Explorer items for the given node.
   * @param node the node
   * @param context the node's context
   */
  public PlSqlFolder(DBObjectPlSqlNode node, Context context) {
    super();
    m_node = node;
    setContext(context);
  }

  @Override
  public boolean mayHaveChildren() { return true; }

  /**
   * Builds a throwaway root section labelled "root" with the node's icon, of which only the
   * children are used. With no interrogator or no root fragment, the root stays empty and the
   * folder shows no children.
   */
  private CodeSection init() {
    CodeSection root = new CodeSection("root", getIcon());
    PlSqlInterrogator plsInt = PlSqlCodeExplorer.getInterrogator(m_node);
    if (plsInt != null) {
      PlSqlFragment rootFrag = plsInt.getRoot();
      if (rootFrag != null) {
        buildTreeForFragment(plsInt, plsInt.getRoot(), root);
      }
    }
    return root;
  }


  private void buildTreeForFragment(PlSqlInterrogator m_plsInt, PlSqlFragment frag, CodeSection folder) {
    // if the parent has a parent, and this is our top-level node, then bail
    // (as there's nothing to do for this node so don't even create it)
    int mainCount = 0;
    int pseudoCount = 0;
    int pos = 0;
    // Limits depth: the root fragment has no parent and passes this test, its direct children
    // expand only when the code is not wrapped, and anything deeper returns at once. For root,
    // then package body, then procedure: the body's children are added, but a procedure that has
    // children becomes an empty section.
    if (frag != null && frag.getParent() != null &&
        (m_plsInt.isWrapped() || frag.getParent().getParent() != null)) {
      // if it's wrapped, don't show if this is the main node (all elements are at the root level)
      return;
    } else if (frag.getFragmentType() == Type.TYPE_SPEC && ModelUtil.hasLength(m_plsInt.getCollectionType())) {
      // don't show types for collections
      return;
    }

    CodeSection folderToAddto = folder;
    // for package bodies starting with declarations, forward declarations or pragmas,
    // collect those into a "declarations" folder
    CodeSection pseudoPackageDecls = null;
    if (frag.getFragmentType() == Type.PACKAGE_BODY) {
      PlSqlFragment[] children = frag.getChildren();
      if (children.length > 0) {
        PlSqlFragment childFrag = children[0];
        if (childFrag.getFragmentType() == Type.DECLARATION || childFrag.getFragmentType() == Type.PROCEDURE_FD ||
                childFrag.getFragmentType() == Type.FUNCTION_FD || childFrag.getFragmentType() == Type.PRAGMA) {
          pseudoPackageDecls = new CodeSection(PlSqlFragment.getTypeString(Type.DECLARE),
                                               OracleIcons.getIcon("folder.png"));
          folder.addChild(pseudoPackageDecls);
        }
      }
    }

    for (PlSqlFragment childFrag : frag.getChildren()) {
      Icon icon = null;
      // Reset for each child, since the cases below may redirect one item into the declarations
      // folder.
      folderToAddto = folder;
      pos = mainCount++;

      // icons for the different parts of code
      switch (childFrag.getFragmentType()) {
        case PACKAGE_SPEC:
        case PACKAGE_BODY:
            icon = OracleIcons.getIcon("plsql_package.png");
            break;
        case PROCEDURE:
            icon = OracleIcons.getIcon("plsql_proc.png");
            break;
        case FUNCTION:
            icon = OracleIcons.getIcon("plsql_function.png");
            break;
        case PROCEDURE_FD:
            icon = OracleIcons.getIcon("plsql_proc.png");
            if (pseudoPackageDecls != null) {
              folderToAddto = pseudoPackageDecls;
              pos = pseudoCount++;
              mainCount--;
            }
            break;
        case FUNCTION_FD:
            icon = OracleIcons.getIcon("plsql_function.png");
            if (pseudoPackageDecls != null) {
              folderToAddto = pseudoPackageDecls;
              pos = pseudoCount++;
              mainCount--;
            }
            break;
        case TYPE_SPEC:
        case TYPE_BODY:
            icon = OracleIcons.getIcon("domain.png");
            break;
        case TRIGGER_COLUMNS:
        case TRIGGER_EVENTS:
        case TRIGGER_REFERENCING:
        case TRIGGER_ROW_LEVEL:
        case TRIGGER_TABLE:
        case TRIGGER_TIMING:
        case TRIGGER_WHEN:
        case TRIGGER:
            icon = OracleIcons.getIcon("trigger.png");
            break;

        case PARAMETER:
            icon = OracleIcons.getIcon("field.png");
            break;
        // TYPE and SUBTYPE declarations get the type icon; other declarations get the field icon.
        case DECLARATION:
            if (childFrag.getFirstToken().matches("TYPE") ||
                childFrag.getFirstToken().matches("SUBTYPE")) {
              icon = OracleIcons.getIcon("domain.png");
            } else {
              icon = OracleIcons.getIcon("field.png");
            }
            if (pseudoPackageDecls != null) {
              folderToAddto = pseudoPackageDecls;
              pos = pseudoCount++;
              mainCount--;
            }
            break;
        case PRAGMA:
            if (pseudoPackageDecls != null) {
              folderToAddto = pseudoPackageDecls;
              pos = pseudoCount++;
              mainCount--;
            }
            break;
      default:
        icon = null;
        break;
      }

      // show what was done with this fragment in the alter statement, if it was an alter
      if (icon != null && childFrag.getAlterSubType() != null) {
        PlSqlFragment.AlterSubType subType = childFrag.getAlterSubType();
        switch (subType) {
          case ADD_ATTRIBUTE:
          case ADD_METHOD:
              icon = new IconWithSmallOverlay(icon, OracleIcons.getIcon("add.png"));
              break;
          case MODIFY_ATTRIBUTE:
              icon = new IconWithSmallOverlay(icon, OracleIcons.getIcon("edit.png"));
              break;
          case DROP_ATTRIBUTE:
          case DROP_METHOD:
              icon = new IconWithSmallOverlay(icon, OracleIcons.getIcon("delete.png"));
              break;
        default:
            break;
        }
      }

      // Fragments with children become sections and are recursed into, subject to the depth rule
      // above; childless fragments become leaves.
      if (childFrag.getChildren().length > 0) {
        if (icon == null) {
          icon = OracleIcons.getIcon("folder.png");
        }
        CodeSection childFolder = new CodeSection(childFrag, icon);
        folderToAddto.addChild(childFolder);
        buildTreeForFragment(m_plsInt, childFrag, childFolder);
      } else {
        if (icon == null) {
          icon = OracleIcons.getIcon("method.png");
        }
        PlSqlFragmentElement element = new PlSqlFragmentElement(childFrag, icon);
        folderToAddto.addChild(element);
      }
    }
  }

  public Icon getIcon() {return m_node.getIcon(); }

  public String getLongLabel() { return m_node.getLongLabel(); }

  public String getShortLabel() {return m_node.getShortLabel(); }

  public String getToolTipText() {
    return getLongLabel();
  }

  /**
   * The node is this folder's identity.
   */
  public Object getKey() {
    return m_node;
  }

  /**
   * The existing children are ignored: the tree is rebuilt from the interrogator on every call,
   * and a new list is returned instead of the section's own collection.
   */
  protected List<Element> createChildren(List<Element> existing) {
    return new ArrayList<Element>(init().m_children);
  }

  @Override
  protected void fireMessages(List<Element> removed, List<Element> added) {
      UpdateMessage.fireStructureChanged(this);
  }

  @Override
  protected boolean shouldThread() {
    // Asks for threaded building only for nodes that DBObjectNodeUtil reports as online.
    return DBObjectNodeUtil.isOnlineNode(m_node);
  }

  /**
   * A subclass of PlSqlFragmentElement that represents a "section" within the folder
   * which holds child elements.
   */
  public class CodeSection extends PlSqlFragmentElement {
      /**
       * Kept in insertion order, which is the order getChildren yields; the enclosing folder reads
       * this field directly in createChildren.
       */
      private final Collection<PlSqlFragmentElement> m_children = new ArrayList<PlSqlFragmentElement>();

      public CodeSection(String label, Icon icon) {
          // A labelled section with no fragment, used for the hidden root and the declarations
          // folder.
          super(label, null, icon, -1, -1);
      }

      public CodeSection(PlSqlFragment frag, Icon icon) {
          super(frag, icon);
      }

      public boolean mayHaveChildren() { return true; }
      public Iterator getChildren() { return m_children.iterator(); }

      public void addChild(PlSqlFragmentElement child) {
          m_children.add(child);
      }
  }
}
