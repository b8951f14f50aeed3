package com.ibm.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.logger.util.JlogLoggerFactoryImp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LoggerErrorProtocol named as a handler's errorProtocol.
 */
public class LoggerErrorProtocolTest
{
    /**
     * Folder of the test's property and log files
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Opens a factory on a file handler of that name in pDir, with the given error protocol, and
     * returns its com.ibm.p log.
     */
    private Log open(String pHandler, String pDir, String pProtocol) throws IOException
    {
        // TemporaryFolder.newFile throws when the file already exists, so each handler name may be
        // opened only once per test.
        File file = mTmp.newFile(pHandler + ".properties");
        Files.writeString(file.toPath(), "com.ibm.listenerNames=" + pHandler + "\n" + pHandler + ".fileName=" + pHandler
            + ".log\n" + pHandler + ".fileDir=" + pDir + "\n" + (pProtocol == null ? "" : pHandler + ".errorProtocol=" + pProtocol + "\n"));
        return new JlogLoggerFactoryImp(file.getPath()).getLogger("com.ibm.p");
    }

    /**
     * A write that fails throws to the caller of log.
     */
    @Test
    public void failedWriteThrowsToTheCaller() throws Exception
    {
        // A folder that does not exist makes opening the log file fail, so the write reaches the
        // error protocol.
        Log log = open("strict", mTmp.getRoot() + "/no/such/dir", LoggerErrorProtocol.class.getName());
        RuntimeException e = assertThrows(RuntimeException.class, () -> log.log(Log.LEVEL_INFO, this, "m", "lost"));
        // The message names the cause's class first, so the check is on that prefix alone.
        assertTrue(e.getMessage(), e.getMessage().startsWith("Exception while logging - java.io.FileNotFoundException"));
    }

    /**
     * An event on a handler closed by a later factory throws with this protocol; the default one
     * reports it in one line on standard error.
     */
    @Test
    public void eventOnClosedHandler() throws Exception
    {
        Log strict = open("strict", mTmp.getRoot().getPath(), LoggerErrorProtocol.class.getName());
        Log lenient = open("lenient", mTmp.getRoot().getPath(), null);
        // The third factory closes the handlers of the first two, so both earlier logs now log on
        // closed handlers.
        open("later", mTmp.getRoot().getPath(), null);
        RuntimeException e = assertThrows(RuntimeException.class, () -> strict.log(Log.LEVEL_INFO, this, "m", "late"));
        assertEquals("Error while logging", e.getMessage());
        // Standard error is swapped only around the lenient call and restored in finally, even if
        // that call throws.
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true));
        try
        {
            lenient.log(Log.LEVEL_INFO, this, "m", "late");
        }
        finally
        {
            System.setErr(err);
        }
        String text = buffer.toString();
        // The default protocol must report the late event in exactly one line that holds the
        // handler's name and the event's line.
        assertEquals(text, 1, text.lines().count());
        assertTrue(text, text.contains("lenient") && text.contains(" INFO com.ibm.p " + getClass().getName() + ".m late"));
    }
}
