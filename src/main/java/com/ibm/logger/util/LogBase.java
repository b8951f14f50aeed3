package com.ibm.logger.util;

import com.ibm.logger.Log;

/**
 * Abstract implementation of a LoggableObject for a logger.
 */
abstract class LogBase implements Log
{
   
    /**
     * Ensures the log level is within range of available settings.
     * 
     * @param pLevel - used on log interface where level is required.
     * @throws IllegalArgumentException
     *  <DL> <DT> <b>condition: </b> <DD> pLevel is within the range of specified parameters 1-4 </DT> </DL>
     */
    protected void assertLogLevel(int pLevel)
    {
        // Valid levels are 1 to 4; 0, 5 and negative values throw, which also keeps array lookups
        // in subclasses within bounds.
        if (pLevel < Log.LEVEL_DEBUG || pLevel > Log.LEVEL_ERROR)
        {
            throw new IllegalArgumentException(
                "The log level should be LEVEL_DEBUG, LEVEL_INFO," + " LEVEL_WARN, or LEVEL_ERROR");
        }
    }


    /**
     * Constructs a string in the form: <br>
     * &nbsp;&nbsp;&nbsp;&nbsp;[<i>&lt;className&gt;</i>.<i>&lt;method&gt;</i>]&nbsp;<i>&lt;msg&gt;</i>
     * 
     * @param pInstance - class pointer, used to obtain class name
     * @param pMethod
     * @param pMsg - message being logged
     * @return <DL> <DT> <b>postcondition: </b> <DD> Will not return a null object. </DT> <DL>
     */
    protected String formatMessage(Object pInstance, String pMethod, final String pMsg)
    {
        // The extra 100 characters of capacity leave room for the brackets, class name and method
        // name. A null message throws NullPointerException here.
        StringBuffer sb = new StringBuffer(pMsg.length() + 100);
        sb.append('[');
        // Uses the runtime class of the instance. For an instance of java.lang.String, method
        // "run" and message "hi", the result is "[java.lang.String.run] hi".
        sb.append(pInstance.getClass().getName());
        sb.append('.');
        sb.append(pMethod);
        sb.append(']');
        sb.append(' ');
        sb.append(pMsg);

        return sb.toString();
    }
}
