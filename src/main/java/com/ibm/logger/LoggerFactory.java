package com.ibm.logger;

/**
 * Abstract factory interface of factory creator for all different loggers.
 * 
 */
public interface LoggerFactory
{

    /**
     * Allocates resource needed.
     */
    public void open();

    /**
     * For the path specified by the <code>pLoggerPathFromClass</code> returns the logger.
     */
    public Log getLogger(final String pLoggerPathFromClass);

    /**
     * For the path specified by the <code>pLoggerPathFromClass</code> returns the logger.
     */
    public Log getLogger(final Class pLoggerPathFromClass);

    /**
     * Close when no longer needed.
     */
    public void close();
}
