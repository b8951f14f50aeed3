package com.ibm.logger.util;

import com.ibm.logger.BasicLoggerFactory;
import com.ibm.logger.Log;

/**
 * If no factory was created and the LoggerFactory for different LoggerFactories does not succeed then this class
 * is used to not blow up anything
 *
 */
public class NullLoggerFactoryImp extends BasicLoggerFactory{
    
    /**
     * @see com.ibm.logger.LoggerFactory#open()
     */
    public void open()
    {
        
    }

    /**
     * @see com.ibm.logger.LoggerFactory#getLogger(String)
     */
    public Log getLogger(String loggerPath)
    {
        // Returns null, not a Log, so callers of the default factory must check the result before
        // logging.
        return null;
    }

    /**
     * @see com.ibm.logger.LoggerFactory#close()
     */
    public void close()
    {
    }

}
