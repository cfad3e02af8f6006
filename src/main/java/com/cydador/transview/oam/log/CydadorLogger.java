package com.cydador.transview.oam.log;

/**
 * CydadorLogger.java
 * Cydador logger interface, define logging methods
 *
 */
public interface CydadorLogger {

  /**
   * Returned by getLogLevel when a level cannot be mapped back; it is not a loggable level.
   */
  public static final int INVALID=0;
  /**
   * Values run upward with severity, DEBUG through FATAL; mapLogLevel treats anything outside 1..5
   * as DEBUG.
   */
  public static final int DEBUG=1;
  public static final int INFO=2;
  public static final int WARN=3;
  public static final int ERROR=4;
  public static final int FATAL=5;

  /**
   * log a message with the defined log leve
   * @param logLevel the log level used to log the message
   * @param data the message to log
   */
  public void log( int logLevel, Object data );
    
  /**
   * log a message with DEBUG level
   * @param data the message to log
   */
  public void debug( Object data );

  /**
   * log a message with INFO level
   * @param data the message to log
   */
  public void info( Object data );
  
  /**
   * log a message with WARN level
   * @param data the message to log
   */
  public void warn( Object data );

  /**
   * log a message with ERROR level
   * @param data the message to log
   */
  public void error( Object data );

  /**
   * log a message with FATAL level
   * @param data the message to log
   */
  public void fatal( Object data );

  /**
   * log stack information with DEBUG level
   */  
  public void enterMethod();

  /**
   * log stack information with DEBUG level and the paramter transferd
   * @param msg  the message to log
   */ 
  public void enterMethod( Object msg );

  /**
   * log stack information with DEBUG level    
   */
  public void exitMethod();

  /**
   * log stack information with DEBUG level and the return value
   * @param value the message to log
   */
  public void exitMethod( Object value );
    
  /**
   * Check whether the log level is DEBUG
   * @return <code>true</code> if the log level is DEBUG or do not support check,
   *         <code>false</code> otherwise.
   */
  public boolean isDebug();
  
  /**
   * Check whether the log level is INFO
   * @return <code>true</code> if the log level is INFO or can not support check,
   *         <code>false</code> otherwise.
   */
  public boolean isInfo();
}
