/*
 * Wraps a log4j Logger behind the CydadorLogger interface. Every level helper goes through log,
 * which maps the interface level to a log4j level, drops the message when it is below the logger's
 * effective level, and writes the text as one log4j event per line. enterMethod and exitMethod
 * find the calling class and method from a new Throwable's stack, cut off at FQCN, and log them at
 * DEBUG only when isDebug holds. FQCN is also passed with each event, so log4j reports the
 * caller's location rather than this class.
 */
package com.cydador.transview.oam.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LocationInfo;

/**
 * CydadorLoggerImp.java
 * Cydador logger implementaion.
 *
 */
class CydadorLoggerImp implements CydadorLogger{

  protected Logger logger;

  /**
   * log4j uses this name to skip the wrapper's own stack frames when it looks for the caller; a
   * wrapper around this class can change it with setFQCN so that its frames are skipped too.
   */
  private String FQCN=CydadorLoggerImp.class.getName();

  public CydadorLoggerImp( Logger logger ){
    this.logger=logger;
  }
  
  public void debug( Object data ){
    log(DEBUG,data);
  }

  public void enterMethod(){
    if( this.isDebug() ){
      // LocationInfo takes the frame after the last FQCN frame, which is the method that called
      // enterMethod, so the text reads for example "ENTER com.x.Foo.bar".
      LocationInfo loc = new LocationInfo(new Throwable(),this.getFQCN());
      StringBuffer buffer = new StringBuffer();
      buffer.append("ENTER ").append(
              StringUtil.objectCat(
                      loc.getClassName(),
                      loc.getMethodName(),
                      '.'));
      this.debug(buffer);
    }
  }

  public void enterMethod( Object msg ){
    if( this.isDebug() ){
      LocationInfo loc = new LocationInfo(new Throwable(),this.getFQCN());
      StringBuffer buffer = new StringBuffer();
      // For msg 42 the text is "ENTER com.x.Foo.bar." and then "with parameter [42]" on a second
      // line; log splits the lines, so this produces two events.
      buffer.append("ENTER ")
            .append(
              StringUtil.objectCat(
                      loc.getClassName(),
                      loc.getMethodName(),
                      '.'))
            .append(".\n")
            .append("with parameter [")
            .append(msg)
            .append("]");
      this.debug(buffer);
    }
  }
  public void error( Object data ){
    log(ERROR,data);
  }

  public void exitMethod(){
    if( this.isDebug() ){
      LocationInfo loc = new LocationInfo(new Throwable(),this.getFQCN());
      StringBuffer buffer = new StringBuffer();
      buffer.append("LEAVE ").append(
              StringUtil.objectCat(
                      loc.getClassName(),
                      loc.getMethodName(),
                      '.'));
      this.debug(buffer);
    }
  }

  public void exitMethod( Object value ){
    if( this.isDebug() ){
      LocationInfo loc = new LocationInfo(new Throwable(),this.getFQCN());
      StringBuffer buffer = new StringBuffer();
      buffer.append("LEAVE ").append(
              StringUtil.objectCat( 
                      loc.getClassName(),
                      loc.getMethodName(),
                      '.'))
            .append(".\n")
            .append("with return value [")
            .append(value)
            .append("]");
      this.debug(buffer.toString());

    }
  }

  public void fatal( Object data ){
    log(FATAL,data);
  }

  public void info( Object data ){
    log(INFO,data);
  }

  public void log( int logLevel, Object data ){

    // Unknown interface levels map to DEBUG, so log(0, data) logs at DEBUG.
    int level=CydadorLoggerFactory.mapLogLevel(logLevel);
    // The effective level counts, so a logger without a level of its own takes its ancestor's.
    Level actualLevel = logger.getEffectiveLevel();
    // log4j level ints grow with severity (DEBUG is 10000 and INFO is 20000), so a DEBUG message
    // on a logger whose effective level is INFO returns here.
    if( actualLevel==null||level<actualLevel.toInt()){
      return;
    }
    
    // A null message logs nothing, even at an enabled level.
    if(data==null){
      return;
    }

    String str=null;
    // Exceptions are logged as their full stack trace text; other Throwables, such as Errors, go
    // through toString like any other object.
    if(Exception.class.isAssignableFrom(
        data.getClass())){

      StringWriter sw=new StringWriter();
      PrintWriter pw=new PrintWriter(sw);
      ((Exception)data).printStackTrace(pw);
      sw.flush();
      str=sw.getBuffer().toString();
      pw.close();
      try{
        sw.close();
      }catch(IOException e){
        logger.info(e);
      }
    }else{
      str=data.toString();
    }

    if(str!=null){
      StringReader sr=new StringReader(str);
      BufferedReader br=new BufferedReader(sr);
      String s=null;

      try{
        while( (s=br.readLine()) != null ){
          // Each line becomes a separate event at the same level, carrying FQCN for location, so a
          // five-line stack trace yields five events, each formatted by the layout. The throwable
          // argument is null because the trace is already in the text.
          logger.log(getFQCN(),Level.toLevel(level),s,null);
        }
      }catch(IOException e){
        logger.info(e);
      }finally{
        try{
          br.close();
        }catch(IOException e){
          logger.info(e);
        }
      }
    }
  }

  public void warn( Object data ){
    log(WARN,data);
  }

  protected void setFQCN( String fqcn ){
    this.FQCN=fqcn;
  }

  protected String getFQCN(){
    return FQCN;
  }
  
   public boolean isDebug(){
       boolean ret=false;
       Level level = logger.getEffectiveLevel();
       // True for a DEBUG level, own or inherited.
       if( level != null && level.equals(Level.DEBUG) ){
           ret=true;
       }
       return ret;
   }
   
   public boolean isInfo(){
       boolean ret=false;
       Level level = logger.getEffectiveLevel();
       // True for a DEBUG or INFO level, own or inherited.
       if( level != null && (level.equals(Level.DEBUG)
           ||level.equals(Level.INFO)) ){
           ret=true;
       }
       return ret;
   }  
}
