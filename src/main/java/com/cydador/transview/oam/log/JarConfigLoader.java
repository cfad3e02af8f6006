/*
 * Opens the log configuration as a class-path resource, found through the class loader that loaded
 * JarConfigLoader and named by the constructor argument or the system property
 * LOG_CONFIG_PROPERTY_NAME. A null name, a resource that is not found or a failed open is logged
 * through LogLog and returns null.
 */
package com.cydador.transview.oam.log;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.helpers.LogLog;

/**
 * JarConfigLoader.java
 * load config information from jar package
 *
 */
public class JarConfigLoader implements ConfigLoader {

    protected String resourcename;

    public JarConfigLoader(String resourcename) {
        this.resourcename = resourcename;
    }

    public JarConfigLoader() {
        this.resourcename = System.getProperty(LOG_CONFIG_PROPERTY_NAME,null);
    }

    public InputStream load() {
        if( resourcename == null ){
        	LogLog.error("CydadorLogger config resource error");
            return null;
        }

        ClassLoader loader = JarConfigLoader.class.getClassLoader();

        InputStream is=null;   
        // ClassLoader.getResource resolves the name from the class-path root, for example
        // "conf/log.xml".
        URL url = loader.getResource(resourcename);  
        if(url==null){ 
        	LogLog.error("Can not get resource ["+resourcename+"]");
        }else{ 
            try{ 
                is=url.openStream(); 
            }catch(Exception e){
            	LogLog.error("Read log config resource error");
            }  
        }
        return is;
    }
}
