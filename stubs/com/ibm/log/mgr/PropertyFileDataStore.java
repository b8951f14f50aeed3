package com.ibm.log.mgr;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the Jlog logging API, which no registry serves: a data store read from a property
 * file. Nothing is written back to the file.
 */
public class PropertyFileDataStore extends DataStore
{
    /**
     * Reads the store from a file.
     * 
     * @param pPath path of the property file
     * @throws IOException when the file is missing or unreadable
     */
    public PropertyFileDataStore(String pPath) throws IOException
    {
        super(load(new FileInputStream(pPath), pPath));
    }
}
