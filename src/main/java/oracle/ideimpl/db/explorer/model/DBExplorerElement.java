package oracle.ideimpl.db.explorer.model;

import oracle.ide.model.Element;

/**
 * An element of the explorer tree that can be found again by its key when the children are
 * rebuilt, reset to reload, and given the helper of its tree.
 */
interface DBExplorerElement extends Element
{
	/**
	 * The key that ExplorerModelHelper.find matches against when children are rebuilt.
	 */
	public Object getKey();

	/**
	 * Reloads the element's children, if it has loaded them.
	 */
	public void reset();

	/**
	 * Sets the helper of the tree the element belongs to.
	 */
	public void setHelper(ExplorerModelHelper helper);
}
