/*
 * Checks that with test.color on each line starts with an escape code picked by level, FATAL's
 * differing from ERROR's, and with it off lines are plain. Reconfiguring keeps earlier lines in
 * app.log.
 */
package com.cydador.transview.oam.log;

import static org.junit.Assert.*;

import org.apache.log4j.LogManager;
import org.junit.Test;

public class CydadorLoggerFileAppenderTest extends LoggerTestBase {

  @Test
  public void emptyFileNamedAfterLastPrefixSegmentAndColouredByLevel() throws Exception{
    System.setProperty("test.color","on");
    configure();
    CydadorLogger log=CydadorLoggerFactory.getLogger();
    log.info("i");
    log.warn("w");
    log.error("e");
    log.fatal("f");
    assertEquals("\u001b[32;1mINFO test.app i\n\u001b[31;1mWARN test.app w\n"
        +"\u001b[31;1mERROR test.app e\n\u001b[31mFATAL test.app f\n",logged());

    LogManager.resetConfiguration();
    System.setProperty("test.color","off");
    configure();
    log.info("plain");
    assertTrue(logged().endsWith("\u001b[31mFATAL test.app f\nINFO test.app plain\n"));
  }
}
