package com.cydador.transview.oam.log;

import java.io.InputStream;

/**
 * ConfigLoader.java
 * to load log config information 
 *
 */
public interface ConfigLoader {
    
  /**
   * System property naming the config source; its meaning depends on the loader: a file path, a
   * class-path resource or a URL.
   */
  public static final String LOG_CONFIG_PROPERTY_NAME ="com.cydador.transview.oam.log.config.name";  
    
  /**
   * Returns an open stream the caller must close, or null when the source is missing or
   * unreadable.
   */
  public InputStream load();
}
