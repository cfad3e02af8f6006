package com.cydador.transview.oam.log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.xml.DOMConfigurator;

/** 
 * CydadorLoggerFactory.java
 * Cydador logger factory, create logger instance;
 * config log level, prefix and etc
 * 
 */
public class CydadorLoggerFactory {

    /**
     * Caches one wrapper per full logger name. getLogger reads and fills it while holding its lock.
     */
    protected static java.util.HashMap log_map=new java.util.HashMap();
    
    /**
     * Used when neither setPrefix nor the prefix system property gives a value.
     */
    private static final String defaultprefix="default.prefix";
    
    private static String prefix=null;

    public final static String CONFIG_LOADER_PROPERTY_NAME="com.cydador.transview.oam.log.configloader.class";
    
    public final static String PREFIX_PROPERTY_NAME="com.cydador.transview.oam.log.prefix.name";

    static{
        // expose the local host name as a system property
        try{
            String hostname = java.net.InetAddress.getLocalHost().getHostName();
            // Sets the "hostname" system property before any configuration is loaded in this
            // class, so config files can refer to it.
            System.setProperty("hostname",hostname);
        }catch(Exception e){
            LogLog.error(e.toString());
        }
    }
    
    static ConfigLoader config_loader=null;

    /**
     * Creates a new <code>CydadorLoggerFactory</code> instance.
     */
    protected CydadorLoggerFactory() {
    }
    
    /**
     * A null loader is ignored. The loader is stored even when load() returns null, and then no
     * configuration is applied.
     */
    public static void setConfigLoader(ConfigLoader c_loader){
        if(c_loader!=null){
            CydadorLoggerFactory.config_loader=c_loader;
            InputStream is=c_loader.load();
            if(is!=null){
                DOMConfigurator dom=new DOMConfigurator();
                // The stream is parsed before it is closed; a parse exception thrown here would
                // skip the close.
                dom.doConfigure(is,LogManager.getLoggerRepository());
                try{
                    is.close();
                }catch(Exception e){
                    System.out.println(e);
                }
            }
        }
    }

    /**
     * Set the log level for log instance
     * @param name the prefix used to lookup the log instances setuped
     * @param level the level to set
     */
    public static void setLogLevel(String name,int level){
        String logger_name;
        int logger_level;
        // Unknown levels map to DEBUG, so a bad value opens logging up instead of failing.
        logger_level=mapLogLevel(level);
        logger_name=getFullName(name);
        Logger logger_inst=LogManager.exists(logger_name);
        if(logger_inst==null){
            LogLog.error("No such logger instance ["+name+"]");
            // Only loggers that already exist are changed; the name is prefixed first through
            // getFullName.
            return;
        }
        logger_inst.setLevel(Level.toLevel(logger_level));
        String names[];
        names=StringUtil.toArray(logger_inst.getName(),'.');
        // Walks each dotted ancestor in turn. Example: "p.a.b" visits "p", "p.a" and "p.a.b" and
        // sets the threshold of every appender found on them.
        for(int i=1;i<=names.length;i++){
            logger_name="";
            for(int t=1;t<=i;t++){
                if(t!=i)
                    logger_name+=names[t-1]+".";
                else
                    logger_name+=names[t-1];
            }
            logger_inst=LogManager.exists(logger_name);
            if(logger_inst==null)
                continue;
            Enumeration appenders=logger_inst.getAllAppenders();
            while(appenders.hasMoreElements()){
                // Assumes every appender extends AppenderSkeleton; any other type throws
                // ClassCastException.
                AppenderSkeleton appender=(AppenderSkeleton)appenders.nextElement();
                appender.setThreshold(Level.toLevel(logger_level));
            }
        }
                
        // The root logger's appenders get the same threshold, so the change affects all output
        // that reaches them.
        logger_inst=Logger.getRootLogger();
        if(logger_inst!=null){
            Enumeration appenders=logger_inst.getAllAppenders();
            while(appenders.hasMoreElements()){
                AppenderSkeleton appender=(AppenderSkeleton)appenders.nextElement();
                appender.setThreshold(Level.toLevel(logger_level));
            }
        }   
    }
    
    /**
     * Get log level for log instance
     * @param name the prefix used to lookup the log instances setuped
     * @return the log level,0 for invalid level
     */
    public static int getLogLevel(String name){
        Logger logger_inst=null;
        int loglevel;
        String logger_name;
        
        logger_name=getFullName(name);
        logger_inst=LogManager.exists(logger_name);
        if(logger_inst==null){
            LogLog.error("No such logger instance ["+name+"]");
            return CydadorLogger.INVALID;
        }

        // The effective level is inherited from ancestors when the logger has none of its own.
        loglevel=logger_inst.getEffectiveLevel().toInt();

        String names[];
        names=StringUtil.toArray(logger_inst.getName(),'.');
        for(int i=1;i<=names.length;i++){
            logger_name="";
            for(int t=1;t<=i;t++){
                if(t!=i)
                    logger_name+=names[t-1]+".";
                else
                    logger_name+=names[t-1];
            }
            logger_inst=LogManager.exists(logger_name);
            if(logger_inst==null){
                continue;
            }
            Enumeration appenders=logger_inst.getAllAppenders();
            while(appenders.hasMoreElements()){
                AppenderSkeleton appender=(AppenderSkeleton)appenders.nextElement();
                if(appender.getThreshold()!=null){
                    // Takes the lowest appender threshold on the chain, because a lower threshold
                    // lets more events through.
                    if(loglevel>appender.getThreshold().toInt())
                        loglevel=appender.getThreshold().toInt();
                }
            }
        }
      
        // The root logger's appenders also carry output, so their thresholds count as well.
        logger_inst=Logger.getRootLogger();
        if(logger_inst!=null){
            Enumeration appenders=logger_inst.getAllAppenders();
            while(appenders.hasMoreElements()){
                AppenderSkeleton appender=(AppenderSkeleton)appenders.nextElement();
                if(appender.getThreshold()!=null){
                    if(loglevel>appender.getThreshold().toInt())
                        loglevel=appender.getThreshold().toInt();
                }
            }
        }

        // Values that are not one of the five standard log4j levels, such as ALL or OFF, come back
        // as INVALID.
        return unmapLogLevel(loglevel);
    }
    
    /**
     * Get all logger for a program
     * @return list of all logger
     */
    public static java.util.List getAllLogger(){
        java.util.List ret = new ArrayList();
        Enumeration em=LogManager.getLoggerRepository().getCurrentLoggers();
        if( em != null ){
            while(em.hasMoreElements()){
                Logger inst=(Logger)em.nextElement();
                String name=inst.getName();
                //filter out external libmodules logger
                if( name.startsWith(getPrefix()+".") || name.equals(getPrefix()) ){
                    ret.add(name);
                }
            }
        }
        
        return ret;
    }

    /**
     * Get a default logger instance
     * @return the Logger instance
     */
    public static CydadorLogger getLogger(){
        return getLogger("");
    }
    
    /**
     * Get a class based logger instance
     * @param clazz the class object for which the logger instance is obtained
     * @return the Logger instance
     */
    public static CydadorLogger getLogger(Class clazz){
        return getLogger(clazz.getName());
    }
    
    /**
     * Get a named logger instance
     * @param name the instance's name
     * @return the Logger instance
     */
    public static CydadorLogger getLogger(String name){
        // Loader setup is tried only while no loader is set, so a failed attempt is retried on
        // every call. Failures switch LogLog to quiet mode.
        if(config_loader==null){
            String config_loader_cn=System.getProperty(CONFIG_LOADER_PROPERTY_NAME);
            if(config_loader_cn!=null)
                try{
                    config_loader=
                        (ConfigLoader)Class.forName(config_loader_cn).newInstance();
                    // A newInstance failure and a configuration error are both caught here and
                    // reported as an invalid loader.
                    CydadorLoggerFactory.setConfigLoader(config_loader);
                }catch(Exception e){
                    LogLog.error("Invalid config loader ["+config_loader_cn+"]");
                    LogLog.setQuietMode(true);
                }
            else{
                LogLog.error("There is no config loader setup");
                LogLog.setQuietMode(true);
            }
        }
        
        String fullname;

        CydadorLogger inst;
        fullname=getFullName(name);
        
        synchronized(log_map){
            inst=(CydadorLogger)log_map.get(fullname);
            if(inst==null){
                // Logger instances are cached by their full prefixed name, so "" and the prefix
                // itself share one instance.
                inst=new CydadorLoggerImp(Logger.getLogger(fullname));
                log_map.put(fullname,inst); 
                
            }
        }
        return inst;
    }

    /**
     * Set the prefix for log instance's name
     * @param str_prefix the prefix
     */
    public static void setPrefix(String str_prefix){
        if(str_prefix!=null){
            // Blank input clears the prefix, so getPrefix falls back to the system property or the
            // default.
            str_prefix=str_prefix.trim();
            if(str_prefix.equals("")){
                str_prefix=null;
            }
        }
        CydadorLoggerFactory.prefix=str_prefix;
    }
    
    /**
     * Get the prefix for log instance's name
     * @return the prefix
     */
    public static String getPrefix(){
        if(prefix==null)
          CydadorLoggerFactory.prefix=System.getProperty(PREFIX_PROPERTY_NAME);
      
        if(prefix==null)
            return CydadorLoggerFactory.defaultprefix;
        else 
            return CydadorLoggerFactory.prefix;    
    }

    protected static String getFullName(String name){
        String res;
        if(name!=null)
            name=name.trim();
        if(name==null||name.equals("")){
            name=CydadorLoggerFactory.getPrefix();
        }
        // Kept as it is when it is the prefix or under it: with prefix "p", "p.A" stays while
        // "px.A" becomes "p.px.A".
        if(name.equals(CydadorLoggerFactory.getPrefix())
           ||name.startsWith(CydadorLoggerFactory.getPrefix()+".")){
            res=name;
        }else{
            res=StringUtil.objectCat(CydadorLoggerFactory.getPrefix(),name,'.');
        }
        return res;
    }
    
    /**
     * Converts this interface's 1..5 scale to log4j's integer levels.
     */
    protected static int mapLogLevel(int level){
      switch(level){
        case CydadorLogger.DEBUG:
            return Level.DEBUG_INT;
        case CydadorLogger.INFO:
            return Level.INFO_INT;
        case CydadorLogger.WARN:
            return Level.WARN_INT;
        case CydadorLogger.ERROR:
            return Level.ERROR_INT;
        case CydadorLogger.FATAL:
            return Level.FATAL_INT;
        default:
            return Level.DEBUG_INT;
      }
    }

    protected static int unmapLogLevel(int level){
      switch(level){
        case Level.DEBUG_INT:
            return CydadorLogger.DEBUG;
        case Level.INFO_INT:
            return CydadorLogger.INFO;
        case Level.WARN_INT:
            return CydadorLogger.WARN;
        case Level.ERROR_INT:
            return CydadorLogger.ERROR;
        case Level.FATAL_INT:
            return CydadorLogger.FATAL;
        default:
            return CydadorLogger.INVALID;
      }
    }
}
