package com.ibm.log.util;

import com.ibm.log.Handler;
import com.ibm.log.LogEvent;

import java.util.Locale;
import java.util.Properties;

/**
 * Stand-in for the Jlog logging API, which no registry serves: what a handler does with the errors
 * it meets. A handler names its protocol's class in its errorProtocol property.
 */
public interface ErrorProtocol
{
    /**
     * Frees what the protocol holds for a handler that closes.
     */
    public void cleanup(Handler pHandler);

    /**
     * Reports an event that reached a closed handler.
     */
    public void error(Handler pHandler, LogEvent pEvent);

    /**
     * Reports a failed write of an event.
     */
    public void error(Handler pHandler, LogEvent pEvent, Throwable pException);

    /**
     * @return whether a closing handler must call cleanup.
     */
    public boolean isCleanupRequired();

    /**
     * @return the configuration as set.
     */
    public Properties getConfig();

    /**
     * @param pConfig the configuration
     */
    public void setConfig(Properties pConfig);

    /**
     * @return the name as set.
     */
    public String getName();

    /**
     * @param pName the name
     */
    public void setName(String pName);

    /**
     * @return the default description.
     */
    public String getDescription();

    /**
     * @return the description for the locale, else the default one.
     */
    public String getDescription(Locale pLocale);

    /**
     * @param pDescription the default description
     */
    public void setDescription(String pDescription);

    /**
     * @param pLocale the locale, as Locale.toString() gives it
     * @param pDescription the description for that locale
     */
    public void setDescription(String pLocale, String pDescription);
}
