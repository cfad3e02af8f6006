/*
 * Opens the log configuration from a URL string taken from the constructor or from
 * LOG_CONFIG_PROPERTY_NAME. It returns null after a LogLog error when the name is null, or when
 * the URL is malformed or cannot be opened.
 */
package com.cydador.transview.oam.log;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.helpers.LogLog;

/*
 * URLConfigLoader.java
 * load config information from URL
 *
 */
public class URLConfigLoader implements ConfigLoader {

    String resourceName;

    public URLConfigLoader() {
        this.resourceName = System.getProperty(LOG_CONFIG_PROPERTY_NAME,null);
    }

    public URLConfigLoader(String resourceName) {
        this.resourceName = resourceName;
    }

    public InputStream load() {
        InputStream is = null;
        if( resourceName == null ){
        	LogLog.error("CydadorLogger config resource error");
            return null;
        }

        try{ 
            // Any scheme java.net.URL handles can be used, for example "file:log.xml"; a malformed
            // string throws here and goes to the catch.
            URL url = new URL(resourceName); 
            is = url.openStream(); 
        }catch(Exception e) {
        	LogLog.error("Can not read resource ["+resourceName+"]");
        }
        return is;
    }

}
