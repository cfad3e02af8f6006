/*
 * Checks the logger implementation against the test configuration at INFO. It covers dropping
 * below the level, one output line per message line, stack-trace output, unknown levels, and
 * method tracing that appears only at DEBUG. It also checks that isDebug and isInfo follow the
 * level and that a class logger inherits test.app's level.
 */
package com.cydador.transview.oam.log;

import static org.junit.Assert.*;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class CydadorLoggerImpTest extends LoggerTestBase {

  @Test
  public void logDropsBelowLevelSplitsLinesAndTracesExceptions() throws Exception{
    configure();
    CydadorLogger log=CydadorLoggerFactory.getLogger();
    log.debug("dropped");
    log.info("one\ntwo");
    log.warn("w");
    // An exception is written as its toString, then one line per stack frame, each with the level
    // and logger name.
    log.error(new IllegalStateException("boom"));
    // fatal(null) writes nothing, as the FATAL check below confirms.
    log.fatal(null);
    // Level 99 matches no known level and is logged at DEBUG, so it is dropped at INFO and written
    // once test.app is set to DEBUG.
    log.log(99,"unknown at info");
    Logger.getLogger("test.app").setLevel(Level.DEBUG);
    log.log(99,"unknown at debug");

    String out=logged();
    assertTrue(out.startsWith("INFO test.app one\nINFO test.app two\nWARN test.app w\n"
        +"ERROR test.app java.lang.IllegalStateException: boom\n"
        +"ERROR test.app \tat "+getClass().getName()+".logDropsBelowLevel"));
    assertTrue(out.endsWith("\nDEBUG test.app unknown at debug\n"));
    assertFalse(out.contains("dropped"));
    assertFalse(out.contains("FATAL"));
    assertFalse(out.contains("unknown at info"));
  }

  @Test
  public void enterAndExitMethodLogCallerAtDebugOnly() throws Exception{
    configure();
    CydadorLogger log=CydadorLoggerFactory.getLogger();
    // At the configured INFO level this first call writes nothing.
    log.enterMethod();
    Logger.getLogger("test.app").setLevel(Level.DEBUG);
    log.enterMethod();
    log.enterMethod("in");
    log.exitMethod();
    log.exitMethod("out");

    String at=getClass().getName()+".enterAndExitMethodLogCallerAtDebugOnly";
    // With an argument, the traced caller name ends in a dot and the value follows on its own
    // line.
    assertEquals("DEBUG test.app ENTER "+at+"\n"
        +"DEBUG test.app ENTER "+at+".\nDEBUG test.app with parameter [in]\n"
        +"DEBUG test.app LEAVE "+at+"\n"
        +"DEBUG test.app LEAVE "+at+".\nDEBUG test.app with return value [out]\n",logged());
  }

  @Test
  public void isDebugAndIsInfoFollowLevel() throws Exception{
    configure();
    CydadorLogger log=CydadorLoggerFactory.getLogger();
    assertFalse(log.isDebug());
    assertTrue(log.isInfo());
    Logger.getLogger("test.app").setLevel(Level.WARN);
    assertFalse(log.isInfo());
    Logger.getLogger("test.app").setLevel(Level.DEBUG);
    assertTrue(log.isDebug());
  }

  @Test
  public void classLoggerLogsAtInheritedLevel() throws Exception{
    configure();
    Logger.getLogger("test.app").setLevel(Level.DEBUG);
    // This logger sets no level of its own, so isDebug reflects the DEBUG just set on test.app.
    CydadorLogger log=CydadorLoggerFactory.getLogger(CydadorLoggerImpTest.class);
    assertTrue(log.isDebug());
    log.info("from class logger");
    assertEquals("INFO test.app."+getClass().getName()+" from class logger\n",logged());
  }
}
