// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.plsql.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.plsql.PlSqlDatum;
import oracle.javatools.db.plsql.PlSqlReference;
import oracle.javatools.db.plsql.PlSqlSourceObject;
import oracle.javatools.db.plsql.PlSqlSubProgram;

/**
 * A small scanner over PL/SQL text, not a grammar. It reads the CREATE header and its name,
 * WRAPPED, the top-level PROCEDUREs and FUNCTIONs with their parameters and RETURN type, and the
 * top-level declarations "name type;", and it reports unbalanced parentheses and an END with no
 * block or a block with no END.
 */
public class PlSqlParser
{
  /** A fault in the source, between two offsets. */
  public static class Issue
  {
    private final String m_message;
    private final int m_startOffset;
    private final int m_endOffset;

    Issue(String message, int startOffset, int endOffset)
    {
      m_message = message;
      m_startOffset = startOffset;
      m_endOffset = endOffset;
    }

    public String getMessage() { return m_message; }
    public int getStartOffset() { return m_startOffset; }
    public int getEndOffset() { return m_endOffset; }
  }

  private static final Pattern TOKEN = Pattern.compile(
      "--[^\\n]*|/\\*.*?(?:\\*/|\\z)|'(?:[^']|'')*'?|\"[^\"]*\"?|[A-Za-z][A-Za-z0-9_$#]*|\\d+(?:\\.\\d+)?|:=|\\S",
      Pattern.DOTALL);
  /** Words that start a statement other than a declaration "name type;". */
  private static final List<String> NOT_DECLARATIONS = Arrays.asList("TYPE", "SUBTYPE", "CURSOR", "PRAGMA",
      "BEGIN", "END", "DECLARE", "CASE", "IS", "AS", "CREATE");

  private final List<Issue> m_issues = new ArrayList<Issue>();
  private final List<String> m_words = new ArrayList<String>();
  private final List<int[]> m_offsets = new ArrayList<int[]>();
  private boolean m_wrapped;

  public PlSqlParser(PlSqlSourceObject source)
  {
    Matcher m = TOKEN.matcher(source.getSource());
    while (m.find())
    {
      String text = m.group();
      if (text.startsWith("--") || text.startsWith("/*"))
        continue;
      m_words.add(text.startsWith("\"") ? text.replace("\"", "") : text.toUpperCase());
      m_offsets.add(new int[] { m.start(), m.end() });
    }
    checkParentheses();
    parse(source);
  }

  public List<Issue> getIssues() { return m_issues; }
  public boolean isWrapped() { return m_wrapped; }

  private boolean is(int i, String word)
  {
    return i < m_words.size() && m_words.get(i).equals(word);
  }

  private boolean isName(int i)
  {
    return i < m_words.size() && (Character.isLetter(m_words.get(i).charAt(0)));
  }

  private void issue(String message, int i)
  {
    m_issues.add(new Issue(message, m_offsets.get(i)[0], m_offsets.get(i)[1]));
  }

  private void checkParentheses()
  {
    Deque<Integer> open = new ArrayDeque<Integer>();
    for (int i = 0; i < m_words.size(); i++)
    {
      if (is(i, "("))
        open.push(i);
      else if (is(i, ")") && open.isEmpty())
        issue("Unbalanced parenthesis", i);
      else if (is(i, ")"))
        open.pop();
    }
    for (int i : open)
      issue("Unbalanced parenthesis", i);
  }

  /**
   * The index of the first of the words at parenthesis depth 0 from i on, or the end. A ";" stops
   * at any depth, so an unclosed parenthesis ends with its statement.
   */
  private int scan(int i, String... stops)
  {
    int depth = 0;
    for (; i < m_words.size(); i++)
    {
      if ((depth == 0 || is(i, ";")) && Arrays.asList(stops).contains(m_words.get(i)))
        break;
      if (is(i, "("))
        depth++;
      else if (is(i, ")"))
        depth = Math.max(0, depth - 1);
    }
    return i;
  }

  /** A reference to the words from up to before to, or null when there are none. */
  private PlSqlReference reference(int from, int to, DBObject parent)
  {
    if (from >= to)
      return null;
    PlSqlReference ref = new PlSqlReference();
    ref.setStartOffset(m_offsets.get(from)[0]);
    ref.setEndOffset(m_offsets.get(to - 1)[1]);
    ref.setParent(parent);
    return ref;
  }

  private PlSqlDatum datum(int name, int typeFrom, int typeTo, DBObject parent)
  {
    PlSqlDatum datum = new PlSqlDatum(m_words.get(name));
    datum.setParent(parent);
    datum.setStartOffset(m_offsets.get(name)[0]);
    datum.setEndOffset(m_offsets.get(Math.max(name, typeTo - 1))[1]);
    datum.setDataTypeReference(reference(typeFrom, typeTo, datum));
    return datum;
  }

  /** Reads the subprogram whose PROCEDURE or FUNCTION stands at i; returns the index after its header. */
  private int subProgram(int i, DBObject parent, List<PlSqlSubProgram> out)
  {
    PlSqlSubProgram sub = new PlSqlSubProgram(m_words.get(i + 1));
    sub.setParent(parent);
    sub.setStartOffset(m_offsets.get(i)[0]);
    List<PlSqlDatum> parameters = new ArrayList<PlSqlDatum>();
    int j = i + 2;
    if (is(j, "("))
    {
      for (j++; j < m_words.size() && !is(j, ")") && !is(j, ";"); )
      {
        int name = j++;
        while (is(j, "IN") || is(j, "OUT") || is(j, "NOCOPY"))
          j++;
        int typeEnd = scan(j, ",", ")", ":=", "DEFAULT", ";");
        parameters.add(datum(name, j, typeEnd, sub));
        j = scan(typeEnd, ",", ")", ";");
        if (is(j, ","))
          j++;
      }
      if (is(j, ")"))
        j++;
    }
    sub.setParameters(parameters.toArray(new PlSqlDatum[0]));
    if (is(j, "RETURN"))
    {
      int typeEnd = scan(j + 1, ";", "IS", "AS");
      sub.setReturnTypeReference(reference(j + 1, typeEnd, sub));
    }
    j = scan(j, ";", "IS", "AS");
    sub.setEndOffset(m_offsets.get(Math.min(j, m_words.size()) - 1)[1]);
    out.add(sub);
    return j;
  }

  private void parse(PlSqlSourceObject source)
  {
    List<PlSqlSubProgram> subPrograms = new ArrayList<PlSqlSubProgram>();
    List<PlSqlDatum> declarations = new ArrayList<PlSqlDatum>();
    // Open blocks: one more than the index of the word that opened each, negated while its BEGIN is
    // still to come.
    Deque<Integer> blocks = new ArrayDeque<Integer>();
    int i = 0;
    if (is(i, "CREATE"))
    {
      i++;
      if (is(i, "OR"))
        i += 2;
      while (is(i, "EDITIONABLE") || is(i, "NONEDITIONABLE"))
        i++;
      boolean sub = is(i, "PROCEDURE") || is(i, "FUNCTION");
      int name = i + 1;
      if (!sub && is(name, "BODY"))
        name++;
      if (is(name + 1, "."))
        name += 2;
      if (name < m_words.size())
        source.setName(m_words.get(name));
      if (is(name + 1, "WRAPPED"))
      {
        m_wrapped = true;
        return;
      }
      i = sub ? subProgram(i, source, subPrograms) : name + 1;
      if ((is(i, "IS") || is(i, "AS")) && !(is(i + 1, "OBJECT") || is(i + 1, "TABLE") || is(i + 1, "VARRAY")))
      {
        blocks.push(-(i + 1));
        i++;
      }
    }
    for (; i < m_words.size(); i++)
    {
      String word = m_words.get(i);
      boolean topLevel = blocks.isEmpty() || (blocks.size() == 1 && blocks.peek() < 0);
      if (topLevel && (word.equals("PROCEDURE") || word.equals("FUNCTION")) && isName(i + 1))
      {
        i = subProgram(i, source, subPrograms);
        if (is(i, "IS") || is(i, "AS"))
          blocks.push(-(i + 1));
      }
      else if (!topLevel && (word.equals("PROCEDURE") || word.equals("FUNCTION")) && isName(i + 1))
      {
        i = scan(i, ";", "IS", "AS");
        if (is(i, "IS") || is(i, "AS"))
          blocks.push(-(i + 1));
      }
      else if (word.equals("DECLARE"))
        blocks.push(-(i + 1));
      else if (word.equals("BEGIN") && !blocks.isEmpty() && blocks.peek() < 0)
        blocks.push(-blocks.pop());
      else if (word.equals("BEGIN") || word.equals("CASE"))
        blocks.push(i + 1);
      else if (word.equals("END") && (is(i + 1, "IF") || is(i + 1, "LOOP")))
        i++;
      else if (word.equals("END"))
      {
        if (blocks.isEmpty())
          issue("END with no BEGIN", i);
        else
          blocks.pop();
        if (is(i + 1, "CASE"))
          i++;
      }
      else if (topLevel && NOT_DECLARATIONS.contains(word))
        i = scan(i, ";");
      else if (topLevel && isName(i) && isName(i + 1))
      {
        int type = is(i + 1, "CONSTANT") ? i + 2 : i + 1;
        int typeEnd = scan(type, ";", ":=", "DEFAULT", "NOT");
        declarations.add(datum(i, type, typeEnd, source));
        i = scan(typeEnd, ";");
      }
    }
    for (int block : blocks)
      issue(m_words.get(Math.abs(block) - 1) + " with no END", Math.abs(block) - 1);
    source.setSubPrograms(subPrograms.toArray(new PlSqlSubProgram[0]));
    source.setDeclarations(declarations.toArray(new PlSqlDatum[0]));
  }
}
