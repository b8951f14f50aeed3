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
     * The text written for the event: its line, then the exception's stack trace if any
     */
    private final String mText;

    /**
     * Makes the event of a call.
     */
    LogEvent(Level pLevel, String pLoggerName, Object pInstance, String pMethod, String pMsg, Throwable pThrowable)
    {
        mLine = String.format("%1$tF %1$tT.%1$tL %2$s %3$s %4$s.%5$s %6$s", Long.valueOf(System.currentTimeMillis()),
            pLevel, pLoggerName, pInstance.getClass().getName(), pMethod, pMsg);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println(mLine);
        if (pThrowable != null)
        {
            pThrowable.printStackTrace(pw);
        }
        pw.flush();
        mText = sw.toString();
    }

    /**
     * @return the text written for this event, made once for all its handlers.
     */
    String format()
    {
        return mText;
    }

    /**
     * @return the line of the event.
     */
    public String toString()
    {
        return mLine;
    }
}
