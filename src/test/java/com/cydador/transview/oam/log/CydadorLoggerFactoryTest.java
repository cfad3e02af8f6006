/*
 * Checks how the factory builds logger names under a prefix and its fallbacks, how setLogLevel
 * spreads a level, and how getAllLogger filters by prefix. Names are read back from the wrapped
 * log4j logger.
 */
package com.cydador.transview.oam.log;

import static org.junit.Assert.*;

import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.varia.NullAppender;
import org.junit.Test;

public class CydadorLoggerFactoryTest extends LoggerTestBase {

  private static String nameOf( CydadorLogger log ){
    return ((CydadorLoggerImp)log).logger.getName();
  }

  @Test
  public void namesUnderPrefixWithFallbacks(){
    CydadorLoggerFactory.setPrefix("p");
    assertEquals("p",nameOf(CydadorLoggerFactory.getLogger()));
    assertEquals("p."+String.class.getName(),nameOf(CydadorLoggerFactory.getLogger(String.class)));
    // Blanks are trimmed and the prefix is prepended, so " a.B " becomes p.a.B.
    assertEquals("p.a.B",nameOf(CydadorLoggerFactory.getLogger(" a.B ")));
    // A name already starting with the prefix and a dot is kept as is, and getLogger("p") returns
    // the same object as getLogger().
    assertEquals("p.A",nameOf(CydadorLoggerFactory.getLogger("p.A")));
    assertSame(CydadorLoggerFactory.getLogger(),CydadorLoggerFactory.getLogger("p"));

    // A blank prefix falls back to the system property; with the property cleared and a null
    // prefix the name becomes default.prefix.
    CydadorLoggerFactory.setPrefix("  ");
    System.setProperty(CydadorLoggerFactory.PREFIX_PROPERTY_NAME,"sys.prefix");
    assertEquals("sys.prefix",nameOf(CydadorLoggerFactory.getLogger()));
    System.clearProperty(CydadorLoggerFactory.PREFIX_PROPERTY_NAME);
    CydadorLoggerFactory.setPrefix(null);
    assertEquals("default.prefix",nameOf(CydadorLoggerFactory.getLogger()));
  }

  @Test
  public void nameThatOnlyStartsWithPrefixTextIsPrefixed(){
    CydadorLoggerFactory.setPrefix("p");
    // px.A starts with the text p but not with "p.", so it is still prefixed, giving p.px.A.
    assertEquals("p.px.A",nameOf(CydadorLoggerFactory.getLogger("px.A")));
    assertTrue(CydadorLoggerFactory.getAllLogger().contains("p.px.A"));
  }

  @Test
  public void setLogLevelChangesChainAndRootAndGetLogLevelReportsIt() throws Exception{
    configure();
    AppenderSkeleton file=(AppenderSkeleton)Logger.getLogger("test.app").getAppender("file");
    NullAppender root=new NullAppender();
    Logger.getRootLogger().addAppender(root);
    // Child has no level of its own and reports INFO, the level test.app has after configure.
    CydadorLoggerFactory.getLogger("Child");
    assertEquals(CydadorLogger.INFO,CydadorLoggerFactory.getLogLevel("Child"));

    // An unknown name changes nothing: it reports INVALID, test.app keeps INFO and the file
    // appender gets no threshold.
    CydadorLoggerFactory.setLogLevel("nobody",CydadorLogger.ERROR);
    assertEquals(CydadorLogger.INVALID,CydadorLoggerFactory.getLogLevel("nobody"));
    assertEquals(Level.INFO,Logger.getLogger("test.app").getLevel());
    assertNull(file.getThreshold());

    // For a known name the level goes onto its logger and, as a threshold, onto the configured
    // file appender and an appender on the root logger.
    CydadorLoggerFactory.setLogLevel("Child",CydadorLogger.WARN);
    assertEquals(Level.WARN,Logger.getLogger("test.app.Child").getLevel());
    assertEquals(Level.WARN,file.getThreshold());
    assertEquals(Level.WARN,root.getThreshold());
    assertEquals(CydadorLogger.WARN,CydadorLoggerFactory.getLogLevel("Child"));
  }

  @Test
  public void getAllLoggerListsOnlyLoggersUnderPrefix(){
    CydadorLoggerFactory.getLogger("A");
    // test.apple shares the text test.app but not "test.app.", so it is left out, as is a logger
    // outside the prefix.
    Logger.getLogger("test.apple");
    Logger.getLogger("other.lib");
    List all=CydadorLoggerFactory.getAllLogger();
    assertTrue(all.contains("test.app.A"));
    assertTrue(all.contains("test.app"));
    assertFalse(all.contains("test.apple"));
    assertFalse(all.contains("other.lib"));
  }
}
