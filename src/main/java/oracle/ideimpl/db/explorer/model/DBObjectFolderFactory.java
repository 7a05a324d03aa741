/*
 * Static entry points for the database explorer tree: a root folder wrapping a DBObjectNode,
 * resets, error reporting, and going to a declaration from a selected element to an editor for the
 * context node. The root builds one child folder, a PL/SQL fragment element or a DBObjectFolder,
 * and registers it with the helper. Going to a declaration walks up through BaseFolder parents to
 * the nearest node or property node.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.db.dialogs.BaseDBEditorFactory;
import oracle.ide.db.dialogs.DBEditorConfig;
import oracle.ide.db.dialogs.DBEditorFactory;
import oracle.ide.db.dialogs.DBEditorFactoryRegistry;
import oracle.ide.db.model.BaseDBObjectTextNode;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.ide.db.model.DBObjectPropertyNode;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;

/**
 * This class is a factory for making folders. The root folder it creates has
 * a helper set, which is passed on to the folders below it.
 */
public class DBObjectFolderFactory {

	public static Element createRootFolder(DBObjectNode node, Context ctx) {
		return new SimpleRoot(node, ctx);
	}

	/**
	 * Elements that are not explorer elements are ignored.
	 */
	public static void update(Element element) {
		if (element instanceof DBExplorerElement) {
			((DBExplorerElement) element).reset();
		}
	}

	/**
	 * Report any errors for the element - a null clears them. Runs on the
	 * event dispatch thread.
	 * @param element Must be a root folder.
	 * @param errors The error elements, or null to clear them.
	 */
	public static void setErrors(Element element, final List<Element> errors) {
		// Elements that are not folders are ignored; setErrors changes the children and fires
		// messages, so the call is moved to the event dispatch thread.
		if (element instanceof BaseFolder) {
			if (SwingUtilities.isEventDispatchThread()) {
				((BaseFolder) element).setErrors(errors);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						((BaseFolder) element).setErrors(errors);
					}
				});
			}
		}
	}

	/**
	 * Text nodes only need an element to go to; other DBObjectNodes must be offline and have a
	 * registered edit factory. Other views and online nodes give false.
	 */
	public static boolean canGoToDeclaration(Context ctx) {
		boolean canGo = false;
		if (ctx.getView() instanceof ExplorerWindow) {
			Node node = ctx.getNode();
			if (node instanceof BaseDBObjectTextNode) {
				canGo = (getElementWeCanGoTo(ctx.getElement()) != null);
			}
			else if (node instanceof DBObjectNode
					&& !DBObjectNodeUtil.isOnlineNode(node))
			{				
				Element elem = getElementWeCanGoTo(ctx.getElement());
				if (elem != null) {
					canGo = DBEditorFactoryRegistry
							.getEditFactory((DBObjectNode) node) != null;
				}
			}
		}
		return canGo;
	}

	public static void handleGoToDeclaration(Context ctx) {
		Node node = ctx.getNode();
		if (node instanceof DBObjectNode) {
			Element elem = getElementWeCanGoTo(ctx.getElement());
			if (elem != null) {
				// The editor opens on the context node; the selected element only narrows it to a
				// child object or a property.
				DBEditorConfig config = DBEditorConfig
						.newEditConfig((DBObjectNode) node);
				DBObject obj = null;
				String propName = null;
				if (elem instanceof DBObjectNode) {
					obj = ((DBObjectNode) elem).getDBObject();
				}
				else if (elem instanceof DBObjectPropertyNode) {
					obj = ((DBObjectPropertyNode) elem).getParentDBObject();
					propName = ((DBObjectPropertyNode) elem).getPropertyName();
				}

				if (obj != null) {
					DBObject parent = obj.getParent();
					// An object without a parent is the node's own object, so no child is set.
					if (parent != null) {
						config.setChildObject(obj);
					}
				}
				config.setProperty(propName);

				// Text nodes open through the base editor; other nodes open through the registered
				// dialog factory, and nothing opens when there is none.
				if (node instanceof BaseDBObjectTextNode) {
					BaseDBEditorFactory.showEditor(config);
				} else {
					DBEditorFactory ef = DBEditorFactoryRegistry
							.getEditFactory((DBObjectNode) node);
					if (ef != null) {
						ef.launchDialog(config);
					}
				}
			}
		}
	}

	/**
	 * Recurses through folder parents and returns null on reaching anything else, including a null
	 * parent.
	 */
	private static Element getElementWeCanGoTo(Element element) {
		Element result = null;
		if (element instanceof DBObjectNode
				|| element instanceof DBObjectPropertyNode) {
			result = element;
		} else if (element instanceof BaseFolder) {
			result = getElementWeCanGoTo(((BaseFolder) element)
					.getParentElement());
		}

		return result;
	}

	private static class SimpleRoot extends BaseFolder {
		private DBObjectNode m_node;
		private Context m_ctx;
		private DBObjectFolder m_root;

		public SimpleRoot(DBObjectNode node, Context ctx) {
			m_node = node;
			m_ctx = ctx;
			// The helper made here is passed down to descendants by loadChildren.
			setHelper(new ExplorerModelHelper(ctx));
		}

		@Override
		protected List<Element> createChildren(List<Element> current) {
			List<Element> children = new ArrayList<Element>();
			// The first load creates the child; later loads return the same instance with an
			// updated node, so the identity comparison keeps it and resets it.
			if (m_root == null) {
				if (m_node instanceof DBObjectPlSqlNode) {
					m_root = new PlSqlFragmentElement(m_node);
				} else {
					m_root = new DBObjectFolder(m_node);
				}
			} else {
				m_root.setDBObjectNode(m_node);
			}
			getHelper().setRootFolder(m_root);
			children.add(m_root);
			return children;
		}

		@Override
		public String getShortLabel() {
			return "root";
		}

		@Override
		public String getLongLabel() {
			return m_node.getLongLabel();
		}

		@Override
		public Icon getIcon() {
			return m_node.getIcon();
		}

		@Override
		public String getToolTipText() {
			return m_node.getToolTipText();
		}

		@Override
		public Object getKey() {
			return m_node.getURL();
		}

		@Override
		protected DBObjectProvider useDBRunnable() {
			// Lets the child decide whether to load in the background. Before the child exists
			// this returns null, so the first load runs inline.
			return m_root != null ? m_root.useDBRunnable() : super.useDBRunnable();
		}
	}
}
