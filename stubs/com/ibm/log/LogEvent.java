package com.ibm.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the Jlog logging API, which no registry serves: one loggable call of a PDLogger, as
 * handed to the handlers and to their error protocols.
 */
public class LogEvent
{
    /**
     * The line of the event: time, level, logger name, class.method and message
     */
    private final String mLine;

    /**
     * The exception of the call, or null
     */
    private final Throwable mThrowable;

    /**
     * Makes the event of a call.
     */
    LogEvent(Level pLevel, String pLoggerName, Object pInstance, String pMethod, String pMsg, Throwable pThrowable)
    {
        mLine = String.format("%1$tF %1$tT.%1$tL %2$s %3$s %4$s.%5$s %6$s", Long.valueOf(System.currentTimeMillis()),
            pLevel, pLoggerName, pInstance.getClass().getName(), pMethod, pMsg);
        mThrowable = pThrowable;
    }

    /**
     * @return the text written for this event: its line, then the exception's stack trace if any.
     */
    String format()
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println(mLine);
        if (mThrowable != null)
        {
            mThrowable.printStackTrace(pw);
        }
        pw.flush();
        return sw.toString();
    }

    /**
     * @return the line of the event.
     */
    public String toString()
    {
        return mLine;
    }
}
