/*
 * Before each test, points the log file path at a fresh temporary folder and sets the prefix
 * test.app. After each test, clears log4j's configuration and the factory's static loader, logger
 * cache and prefix, restores log4j's quiet mode, and removes every system property the tests set,
 * so no test sees another's state.
 */
package com.cydador.transview.oam.log;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.LogManager;
import org.apache.log4j.helpers.LogLog;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * LoggerTestBase.java
 * resets the factory and log4j between tests; the test XML writes to app.log in a temporary folder
 *
 */
public abstract class LoggerTestBase {

  @Rule
  public TemporaryFolder tmp=new TemporaryFolder();

  @Before
  public void setUpPrefixAndLogPath(){
    System.setProperty(CydadorLoggerFileAppender.LOG_FILE_PATH_PROPERTY_NAME,tmp.getRoot().getPath());
    CydadorLoggerFactory.setPrefix("test.app");
  }

  @After
  public void reset(){
    LogManager.resetConfiguration();
    // With no loader and an empty cache, the next getLogger sets up again from system properties,
    // which the property tests rely on.
    CydadorLoggerFactory.config_loader=null;
    CydadorLoggerFactory.log_map.clear();
    CydadorLoggerFactory.setPrefix(null);
    LogLog.setQuietMode(false);
    System.clearProperty(CydadorLoggerFactory.CONFIG_LOADER_PROPERTY_NAME);
    System.clearProperty(CydadorLoggerFactory.PREFIX_PROPERTY_NAME);
    System.clearProperty(ConfigLoader.LOG_CONFIG_PROPERTY_NAME);
    System.clearProperty(CydadorLoggerFileAppender.LOG_FILE_PATH_PROPERTY_NAME);
    System.clearProperty("test.color");
  }

  protected static File configFile() throws Exception{
    return new File(LoggerTestBase.class.getResource("/test-log4j.xml").toURI());
  }

  protected static void configure() throws Exception{
    CydadorLoggerFactory.setConfigLoader(new FileConfigLoader(configFile().getPath()));
  }

  protected String logged() throws Exception{
    File file=new File(tmp.getRoot(),"app.log");
    // A missing file reads as empty, so a test can check that nothing was logged.
    return file.exists()?new String(Files.readAllBytes(file.toPath()),"UTF-8"):"";
  }
}
