package com.ibm.logger.util;

import com.ibm.logger.Log;

/**
 * Stdout logging implementation that only logs at error level.
 * 
 */
public final class NullLoggerImp extends StdoutLoggerImp
{

    /**
     * Single instance of this class.
     */
    public static final NullLoggerImp INSTANCE = 
        new NullLoggerImp();
    
    /**
     * Only can be created privately.
     */
    private NullLoggerImp()
    {
        // Only LEVEL_ERROR messages are printed. The shared instance is mutable, so calling
        // setLoggingLevel or turnOff on it changes the behaviour for every user.
        super(Log.LEVEL_ERROR);
    }

}
