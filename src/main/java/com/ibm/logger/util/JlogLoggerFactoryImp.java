package com.ibm.logger.util;

import com.ibm.log.PDLogger;
import com.ibm.log.mgr.DataStore;
import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyDataStore;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.logger.BasicLoggerFactory;
import com.ibm.logger.Log;
import com.ibm.logger.LoggerFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Jlog based implementation of LoggerFactory.
 * 
 */
public class JlogLoggerFactoryImp extends BasicLoggerFactory
{
    
    /**
     * Default location when a Default LogDataStore is needed
     */
    public static final String LOGGER_DEFAULT_DATASTORE = "/com/ibm/logger/util/DefaultLogDataStore.properties"; 
    
    /**
     * System property field to specify the Jlog DataStore explicitly. (e.g.
     * LOGGER_DATASTORE_PROPERTY=/properties/log.ibm.properties).
     */
    public static final String LOGGER_DATASTORE_PROPERTY = "com.ibm.logger.util.LogDataStore";
    
    /**
     * Map storing the Logs for the Loggers
     */
    private final Map mLoggersMap = new HashMap();

    /**
     * Configuration file for the factory
     */
    private File mConfigFile = null;
   
    /**
     * Holds Jlog classes that control logging
     */
    private static LogManager sManager = null;
    
    /**
     * Creates a factory configured from the given file and opens it.
     * 
     * @param pConfigFile path of the Jlog property file
     */
    public JlogLoggerFactoryImp(String pConfigFile)
    {
        // The constructor runs first and registers this instance as the current factory before any
        // configuration is read.
        super();
        setConfigFile(pConfigFile);
        // The file must be set before open(), otherwise open() would fall back to the system
        // property or default data store.
        open();
    }
    /**
     * Creates a factory without a configuration file; open() must be called before use and then reads the
     * property data store named by the LOGGER_DATASTORE_PROPERTY system property, or LOGGER_DEFAULT_DATASTORE.
     */
    public JlogLoggerFactoryImp(){
        super();
    }
    
    /**
     * Adds a prefix to the value of a property of one of the Jlog configuration elements
     * 
     * @param objectName
     * @param propName
     * @param prefixForProp
     */
    public void addPrefixToProperty(String objectName, String propName, String prefixForProp)
    {
        // These property editors use the static manager, so they throw NullPointerException if no
        // factory has been opened, and their changes affect every factory sharing that manager.
        DataStore ds = sManager.getDataStore();
        DataStoreConfig loggerCfg = ds.getConfig(objectName);
        String originalValue = loggerCfg.getProperty(propName);
        // A missing property is returned as null, so the prefix is joined to the text "null", e.g.
        // "x" + null gives "xnull".
        loggerCfg.setProperty(propName, prefixForProp+originalValue);
        ds.updateConfig(loggerCfg);
    }
    
    /**
     * Set the listeners for the logger
     * 
     * @param loggerName
     * @param listeners
     */
    public void setListenersForLogger(String loggerName, String listeners)
    {
        DataStore ds = sManager.getDataStore();
        DataStoreConfig loggerCfg = ds.getConfig(loggerName);
        loggerCfg.setProperty("listenerNames", listeners);
        ds.updateConfig(loggerCfg);
    }
    
    /**
     * Change fileHandler logger properties; null values are left unchanged
     */
    public void changeFileHandlerProperties(String fileHandlerName, String fileName, String maxFiles, String maxFileSize, String folderPath)
    {
        DataStore ds = sManager.getDataStore();
        DataStoreConfig loggerCfg = ds.getConfig(fileHandlerName);
        if(fileName !=null)
        {
            loggerCfg.setProperty("fileName", fileName);
        } 
        if(maxFiles !=null)
        {
           loggerCfg.setProperty("maxFiles", maxFiles);            
        } 
        if(maxFileSize !=null)
        {
            loggerCfg.setProperty("maxFileSize", maxFileSize);            
         } 
        if(folderPath !=null)
        {
            loggerCfg.setProperty("fileDir", folderPath);            
         }
        ds.updateConfig(loggerCfg);

    }
    
    /**
     * Set the logger property for one of the Jlog configuration elements
     * 
     * @param objectName
     * @param propName
     * @param propValue
     */
    public void setLoggerProperty(String objectName, String propName, String propValue)
    {
        DataStore ds = sManager.getDataStore();
        DataStoreConfig loggerCfg = ds.getConfig(objectName);
        loggerCfg.setProperty(propName, propValue);
        ds.updateConfig(loggerCfg);
    }
    
    /**
     * Add Postfix To Property
     * 
     * @param objectName
     * @param propName
     * @param postfixForProp
     */
    public void addPostfixToProperty(String objectName, String propName, String postfixForProp)
    {
        DataStore ds = sManager.getDataStore();
        DataStoreConfig loggerCfg = ds.getConfig(objectName);
        String originalValue = loggerCfg.getProperty(propName);
        // As with the prefix, a missing property yields "null" followed by the postfix.
        loggerCfg.setProperty(propName, originalValue+postfixForProp);
        ds.updateConfig(loggerCfg);

    }
    
    /**
     * @see com.ibm.logger.LoggerFactory#open()
     */
    public synchronized void open()
    {
        // A second call does nothing once initialized, even if the configuration file has changed
        // in the meantime.
        if (!isInitialized())
        {
            try
            {
                // The manager is static and shared, so a factory without a configuration file
                // reuses whatever manager an earlier factory created.
                if (sManager == null)
                {
                    if (mConfigFile == null)
                    {
                        // The system property, when set, takes precedence over the default data
                        // store location.
                        PropertyDataStore ds = new PropertyDataStore(System.getProperty(LOGGER_DATASTORE_PROPERTY, LOGGER_DEFAULT_DATASTORE));
                        sManager = LogManager.getManager(ds, false);
                    } 
                    else 
                    {
                        PropertyFileDataStore ds = new PropertyFileDataStore(mConfigFile.getAbsolutePath());
                        sManager = LogManager.getManager(ds, false);
                    }
                }

                // A factory with a configuration file always discards the shared manager and
                // builds a new one, so its file replaces the settings of every earlier factory.
                // When the manager was null, it is therefore built twice from the same file.
                if (mConfigFile != null)
                {
                    LogManager.deleteManager();
                    PropertyFileDataStore ds = new PropertyFileDataStore(mConfigFile.getAbsolutePath());
                    sManager = LogManager.getManager(ds, false);
                }
            } 
            catch (Throwable t)
            {
                System.err.println("Error while opening a logger factory!");
                t.printStackTrace();
                // On any failure, including a missing or unreadable file, the factory falls back
                // to the library's default manager and is still marked initialized.
                sManager = LogManager.getManager();
            }
            
            setInitialized(true);
        }
    }

    /**
     * For the path specified by the <code>pLoggerPathFromClass</code> returns the logger.
     * 
     * @see com.ibm.logger.LoggerFactory#getLogger(String)
     */
    public synchronized Log getLogger(final String pLoggerPath)
    {
        // A null path is accepted and cached under the null key, which HashMap allows.
        assertInitialized();
        // If null then assumes com.ibm as the root.
        Log rc = (Log)mLoggersMap.get(pLoggerPath);

        if (rc == null)
        {
            if (pLoggerPath == null){
                // A null path maps to the "com.ibm" logger.
                rc = JlogLoggerImp.forLevelLogger((PDLogger) sManager.getLogger("com.ibm"));
            }
            else{
                rc = JlogLoggerImp.forLevelLogger((PDLogger) sManager.getLogger(pLoggerPath));
            }
        
            // Each path is wrapped once per factory, so repeated calls return the same Log
            // instance.
            mLoggersMap.put(pLoggerPath, rc);
        }

        return rc;
    }

    /**
     * Returns the loggers currently in use
     */
    private void returnLogger()
    {
        Iterator loggers = mLoggersMap.values().iterator();
        while (loggers.hasNext())
        {
            JlogLoggerImp log = (JlogLoggerImp)loggers.next();
            // Hands each wrapped Jlog logger back to the shared manager; the cast holds because
            // only JlogLoggerImp objects are put into the map.
            sManager.returnLogger(log.getLogger());
        }

    }

    /**
     * @see com.ibm.logger.LoggerFactory#close()
     */
    public synchronized void close()
    {
        assertInitialized();
        returnLogger();
        mLoggersMap.clear();
        // The initialized flag stays set, so getLogger still passes its check after close even
        // though the global factory reference is now null.
        clear();
    }


    /**
     * @param pConfigFile The configFile to set.
     */
    public void setConfigFile(String pConfigFile)
    {
        // A null argument throws NullPointerException from the File constructor.
        mConfigFile = new File(pConfigFile);
    }

    /**
     * @param args <DL> <DT> <b>condition: </b>
     * @param args <DD> Not null </DT> </DL>
     */
    public static void main(String[] args)
    {
        // The no-argument constructor does not open the factory, so open() must be called
        // explicitly here.
        LoggerFactory fac = new JlogLoggerFactoryImp();
        fac.open();
        Log l = fac.getLogger("com.ibm.logger.util");
        if (l.isLevelLogging(Log.LEVEL_DEBUG))
        {
            l.log(Log.LEVEL_DEBUG, l, "methodName", "DEBUG Text message");
        }

        if (l.isLevelLogging(Log.LEVEL_INFO))
        {
            l.log(Log.LEVEL_INFO, l, "methodName", "INFO Text message");
        }

        if (l.isLevelLogging(Log.LEVEL_WARN))
        {
            l.log(Log.LEVEL_WARN, l, "methodName", "WARN Text message");
        }

        if (l.isLevelLogging(Log.LEVEL_ERROR))
        {
            // The throwable overload rejects a null exception, so an Exception instance is passed
            // even though nothing was thrown.
            l.log(Log.LEVEL_ERROR, l, "methodName", "ERROR Text message", new Exception());
        }
    }

   
  
}
