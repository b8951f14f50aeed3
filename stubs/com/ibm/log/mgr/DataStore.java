package com.ibm.log.mgr;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Stand-in for the Jlog logging API, which no registry serves: the configuration of the loggers and
 * handlers, as properties whose keys are &lt;objectName&gt;.&lt;property&gt;, split at the last dot.
 */
public class DataStore
{
    /**
     * All the properties of the store
     */
    private final Properties mProperties;

    /**
     * The manager built on this store, told of each update
     */
    LogManager mManager = null;

    /**
     * Creates a store over the given properties.
     */
    DataStore(Properties pProperties)
    {
        mProperties = pProperties;
    }

    /**
     * Reads properties from a stream and closes it.
     * 
     * @param pIn the stream, null when the source is missing
     * @param pSource name of the source, for the error
     */
    static Properties load(InputStream pIn, String pSource) throws IOException
    {
        if (pIn == null)
        {
            throw new FileNotFoundException("Data store not found: " + pSource);
        }
        Properties properties = new Properties();
        try (InputStream in = pIn)
        {
            properties.load(in);
        }
        return properties;
    }

    /**
     * @return a copy of the properties of the object, empty when the store has none.
     */
    public synchronized DataStoreConfig getConfig(String pObjectName)
    {
        DataStoreConfig config = new DataStoreConfig(pObjectName);
        Iterator keys = mProperties.stringPropertyNames().iterator();
        while (keys.hasNext())
        {
            String key = (String) keys.next();
            int dot = key.lastIndexOf('.');
            if (key.substring(0, Math.max(dot, 0)).equals(pObjectName))
            {
                config.setProperty(key.substring(dot + 1), mProperties.getProperty(key));
            }
        }
        return config;
    }

    /**
     * Stores the configuration of an object; the manager on this store applies it at once.
     */
    public void updateConfig(DataStoreConfig pConfig)
    {
        LogManager manager;
        synchronized (this)
        {
            Iterator names = pConfig.mProperties.stringPropertyNames().iterator();
            while (names.hasNext())
            {
                String name = (String) names.next();
                mProperties.setProperty(pConfig.mObjectName + "." + name, pConfig.getProperty(name));
            }
            manager = mManager;
        }
        if (manager != null)
        {
            manager.apply(pConfig.mObjectName);
        }
    }
}
