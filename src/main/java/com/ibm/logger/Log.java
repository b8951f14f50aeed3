package com.ibm.logger;

/**
 * Interface for a log object. Allows determination of
 * what level of logging will be done.
 *
 */
public interface Log {

    /**
     * Debug level constant.
     */
    public static final int LEVEL_DEBUG = 1;

    /**
     * Information level constant.
     */
    public static final int LEVEL_INFO = 2;

    /**
     * Warning level constant.
     */
    public static final int LEVEL_WARN = 3;

    /**
     * Error level constant.
     */
    public static final int LEVEL_ERROR = 4;

    /**
     * Loggers have different levels of output verbosity that can be set during configuration.
     * When logging occurs, must state at what level the log is operating at and whether the
     * message will or must be logged. Can qualify logging level options further by using a
     * <CODE> (logger.isLevelLogging(Log.LEVEL_DEBUG))</CODE> before logging.
     * If the message is only suppose to log if Info level logging is enabled, then
     * <DL><DD><CODE> logger.isLevelLogging(Log.LEVEL_INFO) </CODE> </DD></DL>
     * 
     * @param pLevelType - LEVEL_DEBUG = 1, LEVEL_INFO = 2, LEVEL_WARN = 3, LEVEL_ERROR = 4 <DL> <DT> <b>condition: </b> <DD>
     *          pLevelType is between LEVEL_DEBUG(1) and LEVEL_ERROR(4) inclusive. <DD> pMethodName != null <DD> pMsg != null </DT> </DL>
     */
    public void log(int pLevelType, Object pInstance, String pMethodName, String pMsg);

    /**
     * Loggers have different levels of output verbosity that can be set during configuration.
     * When logging occurs, must state at what level the log is operating at and whether the
     * message will or must be logged. Can qualify logging level options further by using a
     * <CODE> (logger.isLevelLogging(Log.LEVEL_DEBUG))</CODE> before logging.<br> <br>
     * If the message is only suppose to log if Info level logging is enabled, then
     * <DL><DD> {@link com.ibm.logger.Log#isLevelLogging(int)} </DL></DD>
     * 
     * @param pLevelType - LEVEL_DEBUG = 1, LEVEL_INFO = 2, LEVEL_WARN = 3, LEVEL_ERROR = 4
     * @param pThrowable -
     *      for exception logged at level
     * @param pMethodName - name of method were an exception was thrown
     * @param pMsg - message being logged
     *  <DL> <DT> <b>condition: </b> <DD> pMethodName != null <DD> pMsg != null <DD> pThrowable != null </DT> </DL>
     */
    public void log(int pLevelType, Object pInstance, String pMethodName, String pMsg, Throwable pThrowable);

    /**
     * Loggers have different levels of output verbosity that can be set during configuration.
     * When logging occurs, must state at what level the log is operating at and whether the
     * message will or must be logged. Can qualify logging level options further by using a
     * <CODE> logger.isLevelLogging(Log.LEVEL_DEBUG)</CODE> before logging.
     * 
     * @return boolean - will return true if given log level is currently active.
     * @param pLevelType - LEVEL_DEBUG = 1, LEVEL_INFO = 2, LEVEL_WARN = 3, LEVEL_ERROR = 4
     */
    public boolean isLevelLogging(int pLevelType);

    /**
     * Further qualifies what logging level the object is operating at.
     * 
     * @param pLevelType - LEVEL_DEBUG = 1, LEVEL_INFO = 2, LEVEL_WARN = 3, LEVEL_ERROR = 4
     */
    public void setLoggingLevel(int pLevelType);

    /**
     * Disables logging.
     */
    public void turnOff();

    /**
     * Enables logging.
     */
    public void turnOn();
}
