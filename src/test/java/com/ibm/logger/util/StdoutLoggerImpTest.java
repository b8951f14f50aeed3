/*
 * Sends standard output and error into one buffer, logs through a WARN-level StdoutLoggerImp and
 * the shared NullLoggerImp, puts the streams back and checks what was printed.
 */
package com.ibm.logger.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.logger.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Logging to standard output.
 */
public class StdoutLoggerImpTest
{
    /**
     * Prints at or above its level, with the exception and its trace; off, on, level change, and the
     * error-only NullLoggerImp.
     */
    @Test
    public void printsAtOrAboveItsLevel()
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Error shares the buffer, so the exception trace and the messages are matched together.
        System.setErr(System.out);
        try
        {
            StdoutLoggerImp log = new StdoutLoggerImp(Log.LEVEL_WARN);
            // Each line names the instance's class and the method, so "s" prints as
            // [java.lang.String.run].
            log.log(Log.LEVEL_INFO, "s", "run", "quiet");
            log.log(Log.LEVEL_WARN, "s", "run", "loud");
            log.log(Log.LEVEL_ERROR, "s", "run", "failed", new IllegalStateException("bad"));
            log.turnOff();
            log.log(Log.LEVEL_ERROR, "s", "run", "off");
            log.turnOn();
            log.setLoggingLevel(Log.LEVEL_DEBUG);
            log.log(Log.LEVEL_DEBUG, "s", "run", "debug");
            NullLoggerImp.INSTANCE.log(Log.LEVEL_WARN, "s", "run", "null warn");
            // NullLoggerImp prints ERROR but not WARN.
            NullLoggerImp.INSTANCE.log(Log.LEVEL_ERROR, "s", "run", "null error");
        }
        finally
        {
            // Restored in finally so a failure does not leave other tests' output redirected.
            System.setOut(out);
            System.setErr(err);
        }
        String text = buffer.toString();
        assertTrue(text, text.contains("[java.lang.String.run] loud"));
        // The message is followed at once by the exception's text, with no separator.
        assertTrue(text, text.contains("[java.lang.String.run] failedjava.lang.IllegalStateException: bad"));
        assertTrue(text, text.contains("\tat " + getClass().getName() + ".printsAtOrAboveItsLevel"));
        assertTrue(text, text.contains("[java.lang.String.run] debug"));
        assertTrue(text, text.contains("[java.lang.String.run] null error"));
        assertFalse(text, text.contains("quiet") || text.contains("off") || text.contains("null warn"));
    }
}
