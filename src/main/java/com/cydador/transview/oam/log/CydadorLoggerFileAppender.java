/*
 * A log4j rolling file appender that can write an ANSI escape prefix, chosen by the event's level,
 * in front of each message, and that derives a default file name from the factory prefix when none
 * is configured. A log4j configurator fills it through the bean setters, including setFile and the
 * colour setters. For each event, subAppend writes the colour code to the writer first, and then
 * the superclass writes the formatted event.
 */
package com.cydador.transview.oam.log;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * TekvieLoggerFileAppender class
 * this class is extended from org.apache.log4j.RollingFileAppender
 *
 */
public class CydadorLoggerFileAppender
    extends RollingFileAppender{

  /**
   * Colouring stays off unless setColorOn receives "ON".
   */
  boolean colorOn = false;
  String logPath;
  String debugColor    = "30m";
  String infoColor   = "32;1m";
  String warnColor   = "31;1m";
  String errorColor  = "31;1m";
  String fatalColor  = "31m";
  /**
   * Escape sequence start; each level's colour string completes it, so INFO with the default gives
   * CODE followed by "32;1m".
   */
  protected static String CODE = "\u001b[";
  
  public final static String LOG_FILE_PATH_PROPERTY_NAME="com.esp.utils.logging.log.path";

  public CydadorLoggerFileAppender() {
      // Falls back to the working directory "." when the property is unset; the three-argument
      // constructor leaves logPath null.
      logPath=System.getProperty(LOG_FILE_PATH_PROPERTY_NAME,".");
  }

  public CydadorLoggerFileAppender(Layout layout,
                                   String filename,
                                   boolean append) throws IOException{
      super(layout,filename,append);
   }

  public void setFile(String file){
      super.setFile(file);
      // With no file configured, the name comes from the last segment of the prefix: prefix
      // "a.b.app" and logPath "/var/log" give "/var/log/app.log".
      if(fileName==null||fileName.equals("")){
          String items[];
          items=StringUtil.toArray(CydadorLoggerFactory.getPrefix(),'.');
          if(items==null){
              fileName=this.logPath+"/log.txt";
          }else{
              fileName=this.logPath+"/"+items[items.length-1]+".log";
          }
      }
  }

  public void setColorOn(String colorOn){
    // Case is ignored, so "on" also enables colour; null or any other value disables it.
    if (colorOn!=null&&colorOn.equalsIgnoreCase("ON")){
      this.colorOn=true;
    }else{
      this.colorOn=false;
    }
  }

  public void setDebugColor(String string) {
    debugColor = string;
  }

  public void setErrorColor(String string) {
    errorColor = string;
  }

  public void setFatalColor(String string) {
    fatalColor = string;
  }

  public void setInfoColor(String string) {
    infoColor = string;
  }

  public void setWarnColor(String string) {
    warnColor = string;
  }

  protected void subAppend(LoggingEvent event){
    String prefix = null;
    // Only the five standard levels get a prefix; an event at any other level is written without
    // one.
    if (colorOn) {
      //Reset color for each message we write
      Level level = event.getLevel();
      if (level.equals(Level.FATAL)) {
        prefix = CODE+fatalColor;
      }
      if (level.equals(Level.ERROR)) {
        prefix = CODE+errorColor;
      }
      if (level.equals(Level.WARN)) {
        prefix = CODE+warnColor;
      }
      if (level.equals(Level.INFO)) {
        prefix = CODE+infoColor;
      }
      if (level.equals(Level.DEBUG)) {
        prefix = CODE+debugColor;
      }
    }
    if (prefix!=null) {
      // Written straight to the appender's writer before super.subAppend, so the code comes before
      // the layout's output for this event.
      this.qw.write(prefix);
    }
    super.subAppend(event);
  }
}
