package com.ibm.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Jlog logging API, which no registry serves: a named logger that filters calls by
 * level and hands each loggable one, as a LogEvent, to its handlers.
 */
public class PDLogger
{
    /**
     * Name of the logger
     */
    private final String mName;

    /**
     * Lowest level logged
     */
    private Level mLevel = Level.INFO;

    /**
     * Whether logging is on
     */
    private boolean mLogging = true;

    /**
     * Handlers receiving the events
     */
    private List mHandlers = new ArrayList();

    /**
     * Creates a logger at INFO with no handler until it is configured.
     * 
     * @param pName name of the logger
     */
    public PDLogger(String pName)
    {
        mName = pName;
    }

    /**
     * Applies the logger's configuration.
     * 
     * @param pLevel lowest level logged
     * @param pLogging whether logging is on
     * @param pHandlers the Handlers receiving the events
     */
    public synchronized void configure(Level pLevel, boolean pLogging, List pHandlers)
    {
        mLevel = pLevel;
        mLogging = pLogging;
        mHandlers = new ArrayList(pHandlers);
    }

    /**
     * @return whether logging is on and pLevel is at or above the logger's level.
     */
    public synchronized boolean isLoggable(Level pLevel)
    {
        return mLogging && pLevel.compareTo(mLevel) >= 0;
    }

    /**
     * @param pLevel the lowest level logged from now on
     */
    public synchronized void setLevel(Level pLevel)
    {
        mLevel = pLevel;
    }

    /**
     * @param pLogging whether logging is on
     */
    public synchronized void setLogging(boolean pLogging)
    {
        mLogging = pLogging;
    }

    /**
     * Logs a message if pLevel is loggable.
     */
    public void text(Level pLevel, Object pInstance, String pMethod, String pMsg)
    {
        exception(pLevel, pInstance, pMethod, null, pMsg);
    }

    /**
     * Logs a message and an exception, when not null, if pLevel is loggable.
     */
    public void exception(Level pLevel, Object pInstance, String pMethod, Throwable pThrowable, String pMsg)
    {
        List handlers;
        synchronized (this)
        {
            if (!isLoggable(pLevel))
            {
                return;
            }
            handlers = mHandlers;
        }
        LogEvent event = new LogEvent(pLevel, mName, pInstance, pMethod, pMsg, pThrowable);
        Iterator it = handlers.iterator();
        while (it.hasNext())
        {
            ((Handler) it.next()).write(event);
        }
    }
}
