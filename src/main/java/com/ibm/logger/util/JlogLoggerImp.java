package com.ibm.logger.util;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

/**
 * Jlog based implementation of a Log Object.
 * 
 */
class JlogLoggerImp extends LogBase
{

    /**
     * Maps the Log level constants (1-4) to Jlog Levels
     */
    private static final Level[] sPriorityTranslation = new Level[]
    {
        null,
        Level.DEBUG_MAX,
        Level.INFO,
        Level.WARN,
        Level.ERROR
    };
    
    /**
     * Creates a Log wrapping the given Jlog logger.
     */
    static JlogLoggerImp forLevelLogger(final PDLogger pLogger)
    {
        return new JlogLoggerImp(pLogger);
    }

    /**
     * @param pLogger <DL> <DT> <b>condition: </b>
     * @param pLogger <DD> Not null </DT> </DL>
     */
    private JlogLoggerImp(PDLogger pLogger)
    {
        // No null check is made here, so a null logger only fails with NullPointerException on
        // first use.
        super();
        mLogger = pLogger;
    }

    /**
     * Log that enables a object instance, simple message the desired logging level.
     * 
     * @param pLevel - Loggable.LEVEL_DEBUG
     * @param pInstance - instance pointer for the log name association
     * @param pMethod - name of the calling method
     * @param pMsg - message to log depending on verboseness
     *  <DL> <DT> <b>condition: </b> <DD> pLevel is valid <DD> pInstance != null <DD> pMethod != null <DD> pMsg != null </DT> </DL>
     * @see {@link com.ibm.logger.Log#log(int, Object, java.lang.String, java.lang.String)}
     */
    public void log(final int pLevel, final Object pInstance, final String pMethod, final String pMsg)
    {
        // The null checks run only when the level is enabled, so a call with null arguments at a
        // disabled level passes silently.
        if (isLevelLogging(pLevel))
        {
            if (pInstance == null || pMethod == null || pMsg == null)
            {
                throw new IllegalArgumentException("Null input parameter");
            }

            mLogger.text(sPriorityTranslation[pLevel], pInstance, pMethod, pMsg);
        }
    }

    /**
     * Log that enables a object instance, simple message the desired logging level.
     * 
     * @param pLevel - Loggable.LEVEL_DEBUG
     * @param pInstance - instance pointer for the log name association
     * @param pMethod - name of the calling method
     * @param pMsg - message to log depending on verboseness
     *  <DL> <DT> <b>condition: </b> <DD> pLevel is valid <DD> pInstance != null <DD> pMethod != null <DD> pMsg != null <DD> pThrowable !=
     *            null </DT> </DL>
     * @see {@link com.ibm.logger.Log#log(int, Object, java.lang.String, java.lang.String, java.lang.Throwable)}
     */
    public void log(int pLevel, Object pInstance, String pMethod, String pMsg, Throwable pThrowable)
    {
        if (isLevelLogging(pLevel))
        {
            if (pInstance == null || pMethod == null || pMsg == null || pThrowable == null)
            {
                throw new IllegalArgumentException("Null input parameter");
            }

            // Jlog takes the throwable before the message, the reverse of this method's parameter
            // order.
            mLogger.exception(sPriorityTranslation[pLevel], pInstance, pMethod, pThrowable, pMsg);
        }
    }

    /**
     * @see {@link com.ibm.logger.Log#isLevelLogging(int)}
     */
    public boolean isLevelLogging(int pLevel)
    {
        assertLogLevel(pLevel);
        // Whether a level is enabled is decided by the Jlog logger itself, including any level set
        // through its configuration.
        return mLogger.isLoggable(sPriorityTranslation[pLevel]);
    }

    /**
     * @param level <DL> <DT> <b>condition: </b>
     * @param level <DD> pLevelType is valid log level </DT> </DL>
     * @see {@link com.ibm.logger.Log#setLoggingLevel(int)}
     */
    public void setLoggingLevel(int level)
    {
        assertLogLevel(level);
        // LEVEL_DEBUG maps to Jlog DEBUG_MAX, so setting debug enables the most detailed debug
        // output.
        mLogger.setLevel(sPriorityTranslation[level]);
    }

    /**
     * @see {@link com.ibm.logger.Log#turnOff()}
     */
    public void turnOff()
    {
        mLogger.setLogging(false);
    }

    /**
     * @see {@link com.ibm.logger.Log#turnOn()}
     */
    public void turnOn()
    {
        mLogger.setLogging(true);
    }

    /**
     * hold PDLogger
     */
    private final PDLogger mLogger;

    /**
     * Logger.
     * 
     * @return the logger.
     */
    public PDLogger getLogger()
    {
        return mLogger;
    }

}
