// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.db.execute;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.DBObjectProvider;

/** Runs database requests in the background, one at a time. */
public class DBRequestProcessor
{
  private final ScheduledExecutorService m_executor = Executors.newSingleThreadScheduledExecutor(r ->
  {
    Thread t = new Thread(r, "DBRequestProcessor");
    t.setDaemon(true);
    return t;
  });

  public void execute(DBRunnable runnable)
  {
    m_executor.execute(runnable::run);
  }

  public void schedule(String name, DBRunnable runnable, int delayMs)
  {
    m_executor.schedule(runnable::run, delayMs, TimeUnit.MILLISECONDS);
  }

  /** A request against a provider; a failure is logged. */
  public abstract class DBRunnable
  {
    private final DBObjectProvider m_provider;
    private final String m_name;

    public DBRunnable(DBObjectProvider provider, String name)
    {
      m_provider = provider;
      m_name = name;
    }

    protected abstract void doWork() throws DBException;

    private void run()
    {
      try
      {
        doWork();
      }
      catch (DBException | RuntimeException e)
      {
        DBLog.getLogger(this).log(Level.WARNING, m_name + " (" + m_provider.getProviderIdentifier() + ")", e);
      }
    }
  }
}
