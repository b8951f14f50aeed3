package com.ibm.log.mgr;

import java.io.IOException;

/**
 * Stand-in for the Jlog logging API, which no registry serves: a data store read from a classpath
 * resource.
 */
public class PropertyDataStore extends DataStore
{
    /**
     * Reads the store from a classpath resource.
     * 
     * @param pName resource name, such as /com/ibm/logger/util/DefaultLogDataStore.properties
     * @throws IOException when the resource is missing or unreadable
     */
    public PropertyDataStore(String pName) throws IOException
    {
        super(load(PropertyDataStore.class.getResourceAsStream(pName), pName));
    }
}
