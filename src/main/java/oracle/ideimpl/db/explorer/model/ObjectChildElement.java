package oracle.ideimpl.db.explorer.model;

/**
 * Marks a child element which requires the parent object to exist to function
 */
interface ObjectChildElement<T>
{
	/**
	 * Rebinds the element to the current instance of its parent object.
	 */
	public void setParentObject(T object);
}
