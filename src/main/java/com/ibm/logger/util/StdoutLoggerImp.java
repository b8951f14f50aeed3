package com.ibm.logger.util;

/**
 * Implementation of Log that writes any data to be logged to standard output.
 * 
 */
public class StdoutLoggerImp extends LogBase
{
    /**
     * Logging level
     */
    private int mLevel;
    private boolean active = true;

    /**
     * Create a logger that outputs to stdio
     * 
     * @param pLevel - one of the level constants of Log
     */
    public StdoutLoggerImp(int pLevel)
    {
        super();
        // The level is not checked here; an out-of-range value such as 0 enables every level, and
        // 5 disables every level.
        mLevel = pLevel;
    }

    /**
     * Log that enables a object instance, simple message the desired logging level.
     * 
     * @param pLevel - Loggable.LEVEL_DEBUG
     * @param pInstance - instance pointer for the log name association
     * @param pMethod - name of the calling method
     * @param pMsg - message to log depending on verboseness
     *  <DL> <DT> <b>condition: </b> <DD> pLevel is valid <DD> pInstance != null <br>
     *            pMethod != null <br>
     *            pMsg != null </DT> </DL>
     * @see {@link com.ibm.logger.Log#log(int, Object, java.lang.String, java.lang.String)}
     */
    public void log(int pLevel, Object pInstance, String pMethod, final String pMsg)
    {
        if (isLevelLogging(pLevel))
        {
            if (pInstance == null || pMethod == null || pMsg == null)
            {
                throw new IllegalArgumentException("Null input parameter");
            }
            // Printed in one println call, so each message appears as a single line on standard
            // output.
            System.out.println(formatMessage(pInstance, pMethod, pMsg));
        }
    }

    /**
     * Log that enables a object instance, simple message the desired logging level.
     * 
     * @param pLevel - Loggable.LEVEL_DEBUG
     * @param pInstance - instance pointer for the log name association
     * @param pMethod - name of the calling method
     * @param pMsg - message to log depending on verboseness
     *  <DL> <DT> <b>condition: </b> <DD> pLevel is valid <DD> pInstance != null <br>
     *            pMethod != null <br> pMsg != null <br>
     *            pThrowable != null </DT> </DL>
     * @see {@link com.ibm.logger.Log#log(int, Object, java.lang.String, java.lang.String, java.lang.Throwable)}
     */
    public void log(int pLevel, Object pInstance, String pMethod, final String pMsg, Throwable pThrowable)
    {
        if (isLevelLogging(pLevel))
        {
            if (pInstance == null || pMethod == null || pMsg == null || pThrowable == null)
            {
                throw new IllegalArgumentException("Null input parameter");
            }

            // Holding the stdout lock keeps the message and the exception line together; the stack
            // trace goes to System.err, so it can still interleave with other output.
            synchronized (System.out)
            {
                // Format the message
                System.out.print(formatMessage(pInstance, pMethod, pMsg));

                // Print the exception information
                System.out.println(pThrowable);

                // Print the exception's stack trace
                pThrowable.printStackTrace();
            }
        }
    }

    /**
     * This method can be used to qualify other calls on this object to avoid overhead.
     * 
     * @see {@link com.ibm.logger.Log#isLevelLogging(int)}
     */
    public boolean isLevelLogging(int pLevel)
    {
        assertLogLevel(pLevel);
        // A level is enabled when it is at least the configured level, e.g. with level WARN(3),
        // WARN and ERROR print but INFO(2) does not; turnOff suppresses every level.
        if (pLevel >= mLevel && active)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method is used to configure the log level from within the log so that any further logging will be ignored if it is not
     * at the configured log level.
     * 
     * @param level <DL> <DT> <b>condition: </b>
     * @param level <DD> pLevelType is valid log level </DT> </DL>
     * @see {@link com.ibm.logger.Log#setLoggingLevel(int level)}
     */
    public void setLoggingLevel(int level)
    {
        assertLogLevel(level);
        mLevel = level;
    }

    /**
     * If all logging needs to be stopped this is once place to stop it, the other is in
     * each class that uses the logger.
     * 
     * @see Log#turnOff()
     */
    public void turnOff()
    {
        // The configured level is kept, so turnOn() restores the previous filtering.
        active = false;
    }

    /**
     * If all logging needs to be stop this is once place to stop it, the other is in each
     * class that uses the logger.
     * 
     * @see Log#turnOn()
     */
    public void turnOn()
    {
        active = true;
    }

}
