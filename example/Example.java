/*
 * Sets system properties choosing a file config loader, its XML file and the log directory, and
 * sets a name prefix. It then gets a prefix logger and a class logger and writes at each level,
 * including a two-line message, an exception and method entry and exit traces. Next it raises the
 * level to WARN through the factory and prints the level and isInfo. It shows an info message
 * being dropped while fatal still passes, and lists the loggers under the prefix.
 */
import com.cydador.transview.oam.log.ConfigLoader;
import com.cydador.transview.oam.log.CydadorLogger;
import com.cydador.transview.oam.log.CydadorLoggerFactory;
import com.cydador.transview.oam.log.CydadorLoggerFileAppender;
import com.cydador.transview.oam.log.FileConfigLoader;

/**
 * Example.java
 * configures the logger through its system properties and uses it as a caller would
 *
 */
public class Example {

  public static void main( String[] args ){
    // The first getLogger sets the loader up from these two properties.
    System.setProperty(CydadorLoggerFactory.CONFIG_LOADER_PROPERTY_NAME,
                       FileConfigLoader.class.getName());
    System.setProperty(ConfigLoader.LOG_CONFIG_PROPERTY_NAME,"example/log4j.xml");
    System.setProperty(CydadorLoggerFileAppender.LOG_FILE_PATH_PROPERTY_NAME,"target/example-logs");
    CydadorLoggerFactory.setPrefix("demo.app");

    CydadorLogger log=CydadorLoggerFactory.getLogger();
    CydadorLogger classLog=CydadorLoggerFactory.getLogger(Example.class);

    log.debug("a debug message");
    log.info("a message on two lines\nthe second line");
    log.warn("a warning");
    classLog.error(new IllegalStateException("an example exception"));
    System.out.println("work returned "+new Example().work(classLog,21));

    CydadorLoggerFactory.setLogLevel("",CydadorLogger.WARN);
    System.out.println("level after setLogLevel(WARN): "+CydadorLoggerFactory.getLogLevel(""));
    System.out.println("isInfo: "+log.isInfo());
    log.info("not written: below WARN");
    log.fatal("a fatal message");
    System.out.println("loggers under the prefix: "+CydadorLoggerFactory.getAllLogger());
  }

  /**
   * Doubles n between entry and exit traces, so 21 from main returns and prints 42; the traces
   * appear only when the logger allows DEBUG.
   */
  int work( CydadorLogger log, int n ){
    log.enterMethod(Integer.valueOf(n));
    int result=n*2;
    log.exitMethod(Integer.valueOf(result));
    return result;
  }
}
