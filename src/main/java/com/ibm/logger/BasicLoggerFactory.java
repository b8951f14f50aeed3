package com.ibm.logger;

import com.ibm.logger.util.NullLoggerFactoryImp;

/**
 * Loggers Framework base implementation for a LoggerFactory.
 * 
 */
public abstract class BasicLoggerFactory implements LoggerFactory
{

    /**
     * Holds the most recently created logger factory. If no factory is created then it defaults to a factory
     * that returns no loggers.
     */
    private static LoggerFactory sFactoryInstance = new NullLoggerFactoryImp();

    /**
     * @return - LoggerFactory
     */
    public static LoggerFactory getCreatedFactory()
    {
        // Returns the factory registered last, the no-logger default if none was built, or null
        // once the registered factory's clear() has run.
        return sFactoryInstance;
    }

    /**
     * Registers this instance as the current LoggerFactory.
     */
    protected BasicLoggerFactory()
    {
        // Every subclass constructor registers its instance, so the last factory constructed
        // replaces the previous one for all callers of getCreatedFactory().
        sFactoryInstance = this;
    }

    /**
     * Sets the current LoggerFactory to null if it is this instance.
     */
    protected void clear()
    {
        // After this, getCreatedFactory() returns null rather than the no-logger default, so
        // callers must check for null. A newer factory that is still registered stays.
        if (sFactoryInstance == this)
        {
            sFactoryInstance = null;
        }
    }

    /**
     * Flag that the factory has been initialized.
     */
    private boolean mIsInitialized = false;

    /**
     * Throws IllegalArgumentException if the factory is not initialized.
     */
    protected void assertInitialized()
    {
        if (!isInitialized())
        {
            // Thrown by getLogger and close in subclasses until open() has called
            // setInitialized(true).
            throw new IllegalArgumentException("The BasicLoggerFactory is not yet Initialized");
        }

    }

    /**
     * @return boolean flag that the factory has been initialized.
     */
    protected boolean isInitialized()
    {
        return mIsInitialized;
    }

    /**
     * Sets whether the factory is initialized.
     * 
     * @param pIsInitialized boolean flag that the factory has been initialized.
     */
    protected void setInitialized(boolean pIsInitialized)
    {
        mIsInitialized = pIsInitialized;
    }

    /**
     * For the path specified by the <code>pLoggerPathFromClass</code> returns the logger.
     * 
     * @param pLoggerPathFromClass class whose name is used as the logger path; must not be null
     */
    public Log getLogger(Class pLoggerPathFromClass)
    {
        // A null class throws NullPointerException here, before the string overload sees it.
        return getLogger(pLoggerPathFromClass.getName());
    }

}
