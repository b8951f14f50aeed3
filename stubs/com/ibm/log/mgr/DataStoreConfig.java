package com.ibm.log.mgr;

import java.util.Properties;

/**
 * Stand-in for the Jlog logging API, which no registry serves: a copy of the properties of one
 * object (a logger or a handler) of a DataStore; changes count once DataStore.updateConfig stores it.
 */
public class DataStoreConfig
{
    /**
     * Name of the object configured
     */
    final String mObjectName;

    /**
     * Its properties, by property name
     */
    final Properties mProperties = new Properties();

    /**
     * Creates an empty configuration.
     */
    DataStoreConfig(String pObjectName)
    {
        mObjectName = pObjectName;
    }

    /**
     * @return the value of the property, or null where it is not set.
     */
    public String getProperty(String pName)
    {
        return mProperties.getProperty(pName);
    }

    /**
     * Sets the value of a property.
     */
    public void setProperty(String pName, String pValue)
    {
        mProperties.setProperty(pName, pValue);
    }
}
