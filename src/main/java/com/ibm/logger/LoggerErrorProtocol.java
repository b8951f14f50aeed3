package com.ibm.logger;

import com.ibm.log.Handler;
import com.ibm.log.LogEvent;
import com.ibm.log.util.ErrorProtocol;
import com.ibm.log.util.MessageErrorProtocol;

import java.util.Locale;
import java.util.Properties;

/**
 * Implementation to catch runtime errors in Jlog and to take suitable action. Logging errors are reported
 * by throwing a RuntimeException; all other calls are delegated to a MessageErrorProtocol.
 * 
 */

public class LoggerErrorProtocol implements ErrorProtocol
{

    /**
     * Delegate for the non-error ErrorProtocol calls
     */
    MessageErrorProtocol msgErrProtocol = new MessageErrorProtocol();

    /**
     * @param aHandler <DL> <DT> <b>condition: </b>
     * @param aHandler <DD> aHandler != null </DT> </DL>
     * @see com.ibm.log.util.ErrorProtocol#cleanup(Handler)
     */
    public void cleanup(Handler aHandler)
    {
        msgErrProtocol.cleanup(aHandler);
    }

    /**
     * Reports errors.
     * 
     * @param aHandler - handler of events
     * @param event - event to be logged
     * @throws RuntimeException
     */
    public void error(Handler aHandler, LogEvent event)
    {
        // Any logging error becomes an unchecked exception thrown back into the code that made the
        // logging call, rather than being reported and ignored.
        throw new RuntimeException("Error while logging");
    }

    /**
     * Reports errors.
     * 
     * @param aHandler - handler of events
     * @param event - event to be logged
     * @throws RuntimeException
     */
    public void error(Handler aHandler, LogEvent event, Throwable exception)
    {
        // The throwable's text goes into the message and the throwable itself is kept as the
        // cause. A null exception throws NullPointerException here instead.
        throw new RuntimeException("Exception while logging - " + exception.toString(), exception);
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#isCleanupRequired()
     */
    public boolean isCleanupRequired()
    {
        // Cleanup, configuration, name and description are all forwarded to the delegate, so only
        // the two error methods behave differently from a MessageErrorProtocol.
        return msgErrProtocol.isCleanupRequired();
    }

    /**
     * @see com.ibm.log.util.ErrorProtocol#getConfig()
     */
    public Properties getConfig()
    {
        return msgErrProtocol.getConfig();
    }

    /**
     * @see com.ibm.log.Filter#getDescription()
     */
    public String getDescription()
    {
        return msgErrProtocol.getDescription();
    }

    /**
     * @see com.ibm.log.Filter#getDescription(Locale)
     */
    public String getDescription(Locale pLocale)
    {
        return msgErrProtocol.getDescription(pLocale);
    }

    /**
     * @see com.ibm.log.Filter#getName()
     */
    public String getName()
    {
        return msgErrProtocol.getName();
    }

    /**
     * @param aConfig
     * @see com.ibm.log.util.ErrorProtocol#setConfig(Properties)
     */
    public void setConfig(Properties aConfig)
    {
        msgErrProtocol.setConfig(aConfig);
    }

    /**
     * @see com.ibm.log.Filter#setDescription(java.lang.String)
     */
    public void setDescription(String pDescription)
    {
        msgErrProtocol.setDescription(pDescription);
    }

    /**
     * @param pLocale
     * @param pDescription <DL> <DT> <b>condition: </b>
     * @param pDescription <DD> pLocale != null <DD> pDescription != null </DT> </DL>
     * @see com.ibm.log.Filter#setDescription(String, String)
     */
    public void setDescription(String pLocale, String pDescription)
    {
        msgErrProtocol.setDescription(pLocale, pDescription);
    }

    /**
     * @param aName
     * @see com.ibm.log.Filter#setName(String)
     */
    public void setName(String aName)
    {
        msgErrProtocol.setName(aName);
    }
}
