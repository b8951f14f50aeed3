package com.ibm.log.util;

import com.ibm.log.Handler;
import com.ibm.log.LogEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the Jlog logging API, which no registry serves: the default error protocol, which
 * reports each error in one line on standard error and holds nothing to clean up.
 */
public class MessageErrorProtocol implements ErrorProtocol
{
    /**
     * Name as set
     */
    private String mName = null;

    /**
     * Configuration as set
     */
    private Properties mConfig = null;

    /**
     * Default description
     */
    private String mDescription = null;

    /**
     * Descriptions by locale string
     */
    private final Map mDescriptions = new HashMap();

    /**
     * Nothing is held, so nothing is freed.
     */
    public void cleanup(Handler pHandler)
    {
    }

    /**
     * Writes one line on standard error naming the handler and the event.
     */
    public void error(Handler pHandler, LogEvent pEvent)
    {
        System.err.println("Handler " + pHandler + " is closed, event not logged: " + pEvent);
    }

    /**
     * Writes one line on standard error naming the handler, the event and the exception.
     */
    public void error(Handler pHandler, LogEvent pEvent, Throwable pException)
    {
        System.err.println("Handler " + pHandler + " failed to log: " + pEvent + " - " + pException);
    }

    /**
     * @return false, as nothing is held.
     */
    public boolean isCleanupRequired()
    {
        return false;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#getConfig()
     */
    public Properties getConfig()
    {
        return mConfig;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#setConfig(Properties)
     */
    public void setConfig(Properties pConfig)
    {
        mConfig = pConfig;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#getName()
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#setName(String)
     */
    public void setName(String pName)
    {
        mName = pName;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#getDescription()
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#getDescription(Locale)
     */
    public String getDescription(Locale pLocale)
    {
        String description = (String) mDescriptions.get(pLocale.toString());
        return description == null ? mDescription : description;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#setDescription(String)
     */
    public void setDescription(String pDescription)
    {
        mDescription = pDescription;
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#setDescription(String, String)
     */
    public void setDescription(String pLocale, String pDescription)
    {
        mDescriptions.put(pLocale, pDescription);
    }
}
