/*
 * Checks the file, class-path and URL config loaders and how the factory sets itself up lazily.
 * Each loader's load returns null when its source cannot be read. Once a working loader is set on
 * the factory, an info message reaches app.log as level, logger name and text. The last two tests
 * check that the first getLogger builds a loader from the class named in a system property. They
 * also check that an unknown class name is printed to standard error, a logger is still returned
 * and no loader is kept.
 */
package com.cydador.transview.oam.log;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;
import org.junit.Test;

public class ConfigLoaderTest extends LoggerTestBase {

  @Test
  public void fileLoaderConfiguresAndRejectsMissingFileOrDirectory() throws Exception{
    assertNull(new FileConfigLoader(tmp.getRoot().getPath()+"/missing.xml").load());
    CydadorLoggerFactory.setConfigLoader(new FileConfigLoader(tmp.getRoot().getPath()));
    // Given a directory as its path, the file loader leaves test.app with no appenders, so nothing
    // was configured.
    assertFalse(Logger.getLogger("test.app").getAllAppenders().hasMoreElements());

    configure();
    CydadorLoggerFactory.getLogger().info("from file");
    assertEquals("INFO test.app from file\n",logged());
  }

  @Test
  public void jarLoaderConfiguresFromClassPath() throws Exception{
    assertNull(new JarConfigLoader("missing-log4j.xml").load());

    CydadorLoggerFactory.setConfigLoader(new JarConfigLoader("test-log4j.xml"));
    CydadorLoggerFactory.getLogger().info("from resource");
    assertEquals("INFO test.app from resource\n",logged());
  }

  @Test
  public void urlLoaderConfiguresFromUrl() throws Exception{
    // A string that is not a URL gives null from load rather than an exception.
    assertNull(new URLConfigLoader("no url at all").load());

    CydadorLoggerFactory.setConfigLoader(new URLConfigLoader(configFile().toURI().toString()));
    CydadorLoggerFactory.getLogger().info("from url");
    assertEquals("INFO test.app from url\n",logged());
  }

  @Test
  public void firstGetLoggerSetsLoaderUpFromSystemProperties() throws Exception{
    System.setProperty(CydadorLoggerFactory.CONFIG_LOADER_PROPERTY_NAME,FileConfigLoader.class.getName());
    System.setProperty(ConfigLoader.LOG_CONFIG_PROPERTY_NAME,configFile().getPath());
    CydadorLoggerFactory.getLogger().info("from properties");
    assertTrue(CydadorLoggerFactory.config_loader instanceof FileConfigLoader);
    assertEquals("INFO test.app from properties\n",logged());
  }

  @Test
  public void unknownLoaderClassIsReportedAndGetLoggerStillAnswers(){
    System.setProperty(CydadorLoggerFactory.CONFIG_LOADER_PROPERTY_NAME,"no.such.Loader");
    // System.err is swapped for a buffer to capture the factory's report, and is restored in
    // finally so later tests write to the console again.
    PrintStream err=System.err;
    ByteArrayOutputStream out=new ByteArrayOutputStream();
    System.setErr(new PrintStream(out,true));
    try{
      assertNotNull(CydadorLoggerFactory.getLogger());
    }finally{
      System.setErr(err);
    }
    assertTrue(out.toString().contains("Invalid config loader [no.such.Loader]"));
    assertNull(CydadorLoggerFactory.config_loader);
  }
}
