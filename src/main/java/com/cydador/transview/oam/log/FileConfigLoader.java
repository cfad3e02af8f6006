/*
 * Opens the log configuration as a file stream, using the path given to the constructor or, with
 * the no-argument constructor, the system property LOG_CONFIG_PROPERTY_NAME. Each failure is
 * reported through LogLog and returns null, which setConfigLoader treats as nothing to configure.
 * setConfigLoader closes the stream it gets from here.
 */
package com.cydador.transview.oam.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.log4j.helpers.LogLog;

/*
 * FileConfigLoader
 * load config information from file
 *
 */
public class FileConfigLoader implements ConfigLoader {

    protected String filename;

    public FileConfigLoader(String filename) {
        this.filename = filename;
    }

    public FileConfigLoader() {
        this.filename = System.getProperty(LOG_CONFIG_PROPERTY_NAME,null);
    }

    public InputStream load() {
        if( filename == null ){
        	LogLog.error("CydadorLogger config file error");
            return null;
        }
        
        FileInputStream is=null;
        File file=new File(filename); 
        try{ 
            // Only a regular file is opened; a missing path or a directory logs an error and
            // returns null.
            if(!file.isFile()){
            	LogLog.error("Can't open CydadorLogger config file ["+filename+"]");
            }else{ 
                try{ 
                    is = new FileInputStream(file); 
                }catch(Exception e){
                	LogLog.error("Error when try to open CydadorLogger config file ["+filename+"]");
                } 
            }
        }catch(Exception e){
        	LogLog.error(e.toString()); 
        }
        return is;
    }
}
