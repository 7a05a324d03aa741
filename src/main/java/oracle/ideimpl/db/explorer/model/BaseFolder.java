/*
 * Builds an explorer folder whose children come from a subclass's createChildren, loaded lazily on
 * the first getChildren call. When useDBRunnable returns a provider, the load runs in a background
 * DB request and a placeholder loading element is shown meanwhile; otherwise it runs inline.
 * loadChildren compares the new list against the current one by identity, passes the parent and
 * helper on to every child, resets the children it reuses, then swaps the list on the event
 * dispatch thread and sends removed and added messages to observers. m_loaded and m_loading guard
 * against a second load starting, and an optional errors folder is kept first across reloads.
 */
package oracle.ideimpl.db.explorer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ide.db.execute.DBRequestProcessor;
import oracle.ide.db.execute.DBRequestProcessorFactory;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.model.Attributes;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;
import oracle.ideimpl.db.explorer.resource.ExplorerBundle;
import oracle.javatools.db.CancelledException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.property.PropertyInfo;
import oracle.javatools.icons.OracleIcons;

/**
 * Base implementation of an explorer folder. The children are created
 * lazily, either directly or in a background DB request, and observers are
 * told which children were added and removed compared to the previous list.
 */
abstract class BaseFolder implements Element, Subject, DBExplorerElement {
	/**
	 * Property names hidden for every folder; isIgnoredProperty checks them before asking the
	 * display registry.
	 */
	private static final Collection<String> s_globallyIgnored = 
			Arrays.asList("ID", "name", "SQLQuery", "code", "source", "bytes");
	/**
	 * Shared key generator; each background load takes its own key so that its suspend and resume
	 * calls pair up.
	 */
	static final Iterator<String> s_tsKeyGen =
			DBUtil.getTimestampKeyGenerator(BaseFolder.class.getName());
	private final Collection<Observer> m_observers =new ArrayList<Observer>();
	/**
	 * Copy-on-write, so an iterator already handed out by getChildren keeps its snapshot while
	 * loadChildren clears and refills the list.
	 */
	private final List<Element> m_children = new CopyOnWriteArrayList<Element>();
	private final Attributes m_attributes = new ElementAttributes();
	private final Comparator<Element> m_childComparator = 
			(a, b) -> compareChildren(a, b);
	private ExplorerModelHelper m_helper;
	private Element m_parentElement;
	private ErrorsFolder m_errorsFolder;
	/**
	 * m_loading is true while loadChildren runs; m_loaded is set before a load starts, so repeated
	 * getChildren calls do not start another one.
	 */
	private boolean m_loading;
	private boolean m_loaded;

	protected final ExplorerModelHelper getHelper() { 
		return m_helper;
	}
	protected final Element getParentElement() {
		return m_parentElement;
	}
	protected final void setParentElement(Element parentElement) {
		m_parentElement = parentElement;
	}
	@Override
	public final void setHelper(ExplorerModelHelper helper) { 
		// Once set, the helper cannot be cleared.
		if (helper!=null) {
			m_helper=helper;
		}
	}
	
	@Override
	public void reset() {
		// Does nothing before the first load, because children are loaded lazily anyway, or while
		// a load is running.
		if (m_loaded && !m_loading) {
			m_loaded = false;
			initChildren();
		}
	}

	/**
	 * A null list removes the errors folder; a non-null list creates the folder once, at index 0,
	 * and later calls only replace its contents. Example: a first call with [e1] adds the folder
	 * and fires child-added plus structure-changed on this folder; a second call with [e2] fires
	 * structure-changed on the errors folder only.
	 */
	void setErrors(List<Element> errors) {
		ErrorsFolder oldErrorsFolder = m_errorsFolder;
		if (errors == null) {
			m_errorsFolder = null;
			if (oldErrorsFolder != null) {
				m_children.remove(oldErrorsFolder);
				UpdateMessage.fireChildRemoved(this, oldErrorsFolder);
			}
		} else {
			if (oldErrorsFolder == null) {
				m_errorsFolder = new ErrorsFolder();
				// The errors folder needs the helper, because initChildren loads nothing without
				// one.
				m_errorsFolder.setHelper(getHelper());
			}
			m_errorsFolder.setErrors(errors);
			if (oldErrorsFolder == null) {
				m_children.add(0, m_errorsFolder);
				UpdateMessage.fireChildAdded(this, m_errorsFolder);
				UpdateMessage.fireStructureChanged(this);
			} else {
				UpdateMessage.fireStructureChanged(m_errorsFolder);
			}
		}
	}

	/**
	 * Returns the freshly loaded list on the inline path; on the background path it returns
	 * m_children, which holds only the loading element until the request finishes.
	 */
	private synchronized List<Element> initChildren() {
		List<Element> children;
		ExplorerModelHelper helper=getHelper();
		// Without a helper, m_loaded stays false, so a call made after setHelper can still load.
		if (!m_loaded && helper!=null) {
			m_loading = true;
			m_loaded = true;
			final DBObjectProvider provider=useDBRunnable();
			if (provider == null) {
				children = loadChildren();
			} else {
				// Load the children in a DB request, showing a progress
				// element in the meantime.
				DBExplorerElement element = new LoadingElement();
				children = m_children;
				// The placeholder is added only when the folder is empty; on a reload the old
				// children stay visible until they are replaced.
				if (m_children.size() == 0) {
					m_children.add(element);
					UpdateMessage m=createChildAddedMessage();	
					m.getAddObjects().add(element);
					notifyObservers(this, m);
				}
				DBRequestProcessor processor =
						DBRequestProcessorFactory.getProcessor(helper.getNode());
				processor.execute(processor.new DBRunnable(provider, element.getShortLabel()) {
					@Override
					protected void doWork() {
						// Timestamp checking is suspended while loading
						String timestampKey = s_tsKeyGen.next();
						try {
							DBUtil.suspendTimestampChecking(provider, timestampKey);
							loadChildren();
						} finally {
							// Runs in finally so that checking resumes even when the load is
							// cancelled or throws.
							DBUtil.resumeTimestampChecking(provider, timestampKey);
						}
					}
				});
			}
		} else {
			children = m_children;
		}
		return children;
	}
	
	protected DBObjectProvider useDBRunnable() {
		return null;
	}

	/**
	 * Folders sort before leaves; otherwise labels are compared upper-cased, with String.valueOf
	 * turning a null label into "null". Example: "emp" against "DEPT" compares "EMP" with "DEPT",
	 * which is positive, so DEPT comes first. Only the sign of ±1000 matters to the sort.
	 */
	protected final int compareChildren(Element a, Element b) {
		// Always push children before non-children
		if (a.mayHaveChildren() && !b.mayHaveChildren())
			return -1000;
		if (b.mayHaveChildren() && !a.mayHaveChildren())
			return 1000;
		return String.valueOf(a.getShortLabel()).toUpperCase().compareTo(
				String.valueOf(b.getShortLabel()).toUpperCase());
	}
	
	protected boolean sortChildren() {
		return true;
	}
	
	/**
	 * Runs inline or on the DB request thread. The current children are passed to createChildren
	 * so that subclasses can return the same instances again, which the identity check below
	 * counts as kept.
	 */
	final List<Element> loadChildren() {
		m_loading = true;
		try {
			List<Element> newList = createChildren(m_children);
			if (sortChildren())
				Collections.sort(newList, m_childComparator);
			// Added after sorting, so the errors folder stays first.
			if (m_errorsFolder != null) {
				newList.add(0, m_errorsFolder);
			}
			final List<Element> added = new ArrayList<Element>();
			// Starts as all current children; each one found again is taken out. Example: current
			// [A, B] and new [B, C] give added [C] and removed [A].
			final List<Element> removed = new ArrayList<Element>(m_children);
			for (Element element : newList) {
				if (element instanceof BaseFolder) {
					((BaseFolder) element).setParentElement(this);
				}
				if (element instanceof DBExplorerElement) {
					((DBExplorerElement) element).setHelper(getHelper());
				}
				// Matching is by identity: an equal but new instance counts as added, and the old
				// one as removed.
				if (!contains(m_children, element)) {
					added.add(element);
				} else {
					if (element instanceof DBExplorerElement) {
						((DBExplorerElement) element).reset();
					}
					removed.remove(element);
				}
			}

			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					m_children.clear();
					m_children.addAll(newList);
					fireMessages(removed, added);
				}
			};
			// From the background thread the swap is deferred with invokeLater, so the returned
			// list may not be in m_children yet when this method returns.
			if (SwingUtilities.isEventDispatchThread()) {
				runnable.run();
			} else {
				SwingUtilities.invokeLater(runnable);
			}
			return newList;
		} catch (CancelledException ce) {
			// A cancelled load leaves the shown children as they were and sends no messages.
			return Collections.emptyList();
		} finally {
			m_loading = false;
		}
	}

	/**
	 * Removals are sent through UpdateMessage; additions go to this folder's observers as one
	 * message, followed by a structure change.
	 */
	protected void fireMessages(List<Element> removed, List<Element> added) {
		if (removed.size() > 0)
			UpdateMessage.fireChildrenRemoved(this, removed);
		if (added.size() > 0) {
			UpdateMessage m=createChildAddedMessage();
			m.getAddObjects().addAll(added);
			notifyObservers(this, m);
			UpdateMessage.fireStructureChanged(this);
		}
	}

	private UpdateMessage createChildAddedMessage() {
		UpdateMessage m = new UpdateMessage(
				UpdateMessage.CHILD_ADDED, null);
		// Keeps the tree from selecting the children that were added.
		TreeExplorer.setSelectAddedChild(m, false);
		return m;
	}
	
	private <T> boolean contains(final List<? extends T> elements,
			final T element) {
		boolean hasIt = false;
		for (T elem : elements) {
			if (elem == element) {
				hasIt = true;
				break;
			}
		}
		return hasIt;
	}

	/**
	 * DO NOT EXPOSE THIS TO ANYONE
	 */
	protected abstract List<Element> createChildren(List<Element> current)
			throws CancelledException;
	
	
	@Override
	public boolean mayHaveChildren() {
		// There are LOTS of times we might not, but close enough...
		return true;
	}

	@Override
	public final Iterator<Element> getChildren() {
		// The wrapper keeps callers from changing the list through the iterator.
		List<Element> current = Collections
				.unmodifiableList(initChildren());
		return current.iterator();
	}
	
	@Override
	public void notifyObservers(Object notifier, UpdateMessage message) {
		for (Observer observer : m_observers) {
			observer.update(notifier, message);
		}
	}

	@Override
	public void detach(Observer o) {
		m_observers.remove(o);
	}

	@Override
	public void attach(Observer o) {
		m_observers.add(o);
	}

	@Override
	public final Object getData() {
		return this;
	}

	@Override
	public final Attributes getAttributes() {
		return m_attributes;
	}
	
	
	@Override
	public String getToolTipText() {
		return null;
	}

	@Override
	public String getLongLabel() {
		return getShortLabel();
		// There's no real long label for these things.
	}

	/**
	 * Internal, deprecated and password properties, and globally ignored names, are hidden; for a
	 * DBObject a property is also hidden when the registry has no display name for it, and
	 * properties of other objects are shown.
	 */
	protected boolean isIgnoredProperty(PropertyInfo prop, 
			DBObjectProvider provider, Object object) {
		boolean ignore;
		if (prop.isInternal() ||
			prop.isDeprecated() ||
			prop.isTextPassword()) {
			ignore = true;
		} else  {
			String name = prop.getPropertyName();
			if (s_globallyIgnored.contains(name)) {
				ignore = true;
			} else if (object instanceof DBObject) {
				 ignore = PropertyDisplayRegistry.getDisplayNameOrNull(name, provider,
						(DBObject) object) == null;
			} else {
				ignore = false;
			}
		}
		return ignore;
	}
	
	/**
	 * Placeholder child. Its key is the element itself, and it is never returned by
	 * createChildren, so the real load's comparison puts it in the removed list.
	 */
	private final class LoadingElement extends DefaultElement 
			implements DBExplorerElement {
		@Override
		public String getShortLabel() {
			return ExplorerBundle.format("EXPLORER_PROGRESS_MESSAGE", 
					BaseFolder.this.getShortLabel());
		}
		@Override
		public Object getKey() {
			return this;
		}
		@Override
		public void reset() {}
		@Override
		public void setHelper(ExplorerModelHelper helper) {}
	}

	private class ErrorsFolder extends BaseFolder {
		private List<Element> m_errors;
		
		void setErrors(List<Element> errors) {
			m_errors = errors;
			// Reloads the shown children, so observers see a list that matches the messages.
			reset();
		}

		@Override
		protected List<Element> createChildren(List<Element> current) {
			// Returns the caller's list as is, so the default sort orders that list in place.
			return m_errors == null ? 
					Collections.emptyList() : m_errors;
		}

		@Override
		public Icon getIcon() {
			return OracleIcons.getIcon("folder.png");
		}
		
		@Override
		public Object getKey() {
			return "ERRORS";
		}
		
		@Override
		public String getLongLabel() {
			return getShortLabel();
		}
		
		@Override
		public String getShortLabel() {
			return ExplorerBundle.get("EXPLORER_ERROR_FOLDER"); 
		}
	}
}
