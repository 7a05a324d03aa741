/*
 * Shows PL/SQL parse issues as error leaves under an explorer tree folder. When update is called
 * for a text node whose buffer model is a PlSqlSourceObject, it schedules work on the node's
 * request processor, delayed by 1.5 seconds. That work parses the source with the node's provider,
 * wraps each issue as an element and hands the list to DBObjectFolderFactory.setErrors for the
 * given store.
 */
package oracle.ideimpl.db.explorer;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.db.execute.DBRequestProcessor;
import oracle.ide.db.execute.DBRequestProcessorFactory;
import oracle.ide.db.model.BaseDBObjectTextNode;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.model.Element;
import oracle.ideimpl.db.explorer.model.DBObjectFolderFactory;
import oracle.ideimpl.db.explorer.model.PlSqlErrorElement;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SourceObject;
import oracle.javatools.db.plsql.PlSqlSourceObject;
import oracle.javatools.db.plsql.PlSqlUtil;
import oracle.javatools.db.plsql.parser.PlSqlParser;

/**
 * Default handler for errors. We support database object instances that are
 * PlSqlSourceObject.
 */
class DBErrorSupport extends ErrorSupport.ErrorProvider
{
  /**
   * Constructor.
   */
  DBErrorSupport()
  {
    super();
  }
  
  @Override
  public void update(DBObjectNode node, final Element store)
  {
    // Only text-backed nodes are handled; for any other node the store keeps its current errors.
    if (!(node instanceof BaseDBObjectTextNode))
      return;

    final BaseDBObjectTextNode textNode = (BaseDBObjectTextNode)node;
    final SourceObject model = textNode.getDBObjectFromBuffer();

    if (model instanceof PlSqlSourceObject)
    {
      // Get the provider from the node.
      final DBObjectProvider provider = textNode.getProvider();

      DBRequestProcessor processor =
          DBRequestProcessorFactory.getProcessor(textNode);

      // The job runs later, so model, provider and store are captured as finals; the store's short
      // label is passed with the provider.
      processor.schedule(getClass().getSimpleName(), processor.new DBRunnable(provider, store.getShortLabel())
          {
            @Override
            protected void doWork() throws DBException
            {
              PlSqlParser parser = PlSqlUtil.findOrCreateParser((PlSqlSourceObject)model, provider);
              if (parser != null)
              {
                // Stays null when the parser reports no issues, so setErrors gets null for none.
                List<Element> errors = null;
                for (PlSqlParser.Issue issue : parser.getIssues())
                {
                  if (errors == null)
                    errors = new ArrayList<Element>();
                  errors.add(new PlSqlErrorElement(provider, issue));
                }

                // When no parser is found, this step is skipped and earlier errors stay in the
                // store.
                DBObjectFolderFactory.setErrors(store, errors);
              }
            }
          }, 1500); // delay by 1.5 seconds
    }
  }
}
