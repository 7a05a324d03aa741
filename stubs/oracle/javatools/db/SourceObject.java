// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db;

/** An object defined by source text. */
public abstract class SourceObject extends DBObject
{
  private final String m_source;

  protected SourceObject(String name, String source)
  {
    super(name);
    m_source = source;
  }

  public String getSource() { return m_source; }
}
