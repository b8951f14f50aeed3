/*
 * Drives JlogLoggerFactoryImp through its public API and checks what reaches the outside: files in
 * a temporary folder, captured standard output and error, or the output of a child JVM that runs
 * its main. The helpers props, read, capture and runMain build the inputs and read the outputs.
 * Each test builds its own factory from a property file and fetches its logs from that factory. A
 * test that calls capture has its streams put back by the After method.
 */
package com.ibm.logger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.logger.BasicLoggerFactory;
import com.ibm.logger.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of JlogLoggerFactoryImp over the com.ibm.log stand-in: start, configuration file, data-store
 * system property, fallback, level control, live edits and close.
 */
public class JlogLoggerFactoryImpTest
{
    /**
     * Folder of the test's property and log files
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Standard output and error before a capture
     */
    private final PrintStream mOut = System.out;
    /**
     * JUnit makes a new instance for each test, so these hold the streams as they were before that
     * test.
     */
    private final PrintStream mErr = System.err;

    /**
     * Restores standard output and error.
     */
    @After
    public void restore()
    {
        // Runs even after a failed assertion, so later tests do not print into a buffer nobody
        // reads.
        System.setOut(mOut);
        System.setErr(mErr);
    }

    /**
     * Sends standard output and error to the returned buffer.
     */
    private ByteArrayOutputStream capture()
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Error goes into the same buffer as output, so a report and the log lines that follow it
        // can be matched in the order they were written.
        System.setErr(System.out);
        return buffer;
    }

    /**
     * Writes a property file in the test folder, with @DIR@ standing for that folder.
     */
    private String props(String pName, String pText) throws IOException
    {
        File file = mTmp.newFile(pName);
        // Replacing @DIR@ lets fileDir properties name the temporary folder, e.g.
        // "handler.a.fileDir=@DIR@" becomes that folder's path.
        Files.writeString(file.toPath(), pText.replace("@DIR@", mTmp.getRoot().getPath()));
        return file.getPath();
    }

    /**
     * @return the text of a file in the test folder, empty when it is missing.
     */
    private String read(String pName) throws IOException
    {
        File file = new File(mTmp.getRoot(), pName);
        // Files.readString would throw on a missing file; returning "" instead makes a negative
        // contains check pass when the file was never written.
        return file.exists() ? Files.readString(file.toPath()) : "";
    }

    /**
     * Runs main in a new JVM as a user does and returns what it prints.
     */
    private String runMain(String pClassPath, String... pOptions) throws Exception
    {
        // Uses the java binary of the running JVM, so the child runs on the same Java.
        List command = new ArrayList(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", pClassPath));
        // Options go before the class name so the JVM takes them, e.g. -D system properties,
        // rather than main.
        command.addAll(Arrays.asList(pOptions));
        command.add(JlogLoggerFactoryImp.class.getName());
        // Merging error into output and reading all of it before waitFor keeps the child from
        // blocking on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /**
     * main logs INFO, WARN and ERROR, the last with its trace, through the default data store.
     */
    @Test
    public void mainLogsTheLevelsOfTheDefaultDataStore() throws Exception
    {
        String out = runMain(System.getProperty("java.class.path"));
        // Lines read: level, logger name, instance class.method, message; here the logger is
        // com.ibm.logger.util and the instance a JlogLoggerImp.
        String where = " com.ibm.logger.util com.ibm.logger.util.JlogLoggerImp.methodName ";
        assertTrue(out, out.contains(" INFO" + where + "INFO Text message"));
        assertTrue(out, out.contains(" WARN" + where + "WARN Text message"));
        assertTrue(out, out.contains(" ERROR" + where + "ERROR Text message" + System.lineSeparator() + "java.lang.Exception"
            + System.lineSeparator() + "\tat com.ibm.logger.util.JlogLoggerFactoryImp.main"));
        // DEBUG is absent because no level is configured, so the default INFO hides it.
        assertFalse(out, out.contains("DEBUG"));
    }

    /**
     * open() reads the classpath resource named by the system property.
     */
    @Test
    public void openReadsTheDataStoreOfTheSystemProperty() throws Exception
    {
        props("store.properties", "com.ibm.logger.level=DEBUG_MAX\n");
        // Putting the temporary folder first on the classpath lets "/store.properties" resolve as
        // a resource; com.ibm.logger's DEBUG_MAX then reaches the child logger com.ibm.logger.util
        // as its nearest configured ancestor.
        String out = runMain(mTmp.getRoot() + File.pathSeparator + System.getProperty("java.class.path"),
            "-D" + JlogLoggerFactoryImp.LOGGER_DATASTORE_PROPERTY + "=/store.properties");
        assertTrue(out, out.contains(" DEBUG_MAX com.ibm.logger.util com.ibm.logger.util.JlogLoggerImp.methodName DEBUG Text message"));
        assertFalse(out, out.contains("Error while opening"));
    }

    /**
     * A configuration file sends the configured levels of its loggers to a file handler.
     */
    @Test
    public void configurationFileSendsLevelsToItsHandler() throws Exception
    {
        // Level and handler are set only on com.ibm, so every logger below it inherits WARN and
        // handler.file.
        JlogLoggerFactoryImp factory = new JlogLoggerFactoryImp(props("file.properties",
            "com.ibm.level=WARN\ncom.ibm.listenerNames=handler.file\nhandler.file.fileName=app.log\nhandler.file.fileDir=@DIR@\n"));
        Log byName = factory.getLogger("com.ibm.app");
        assertSame(byName, factory.getLogger("com.ibm.app"));
        // The null name gives a logger named com.ibm, as the third assertion below checks, and the
        // class gives one named by the class's full name.
        Log[] logs = {byName, factory.getLogger(JlogLoggerFactoryImpTest.class), factory.getLogger((String) null)};
        for (int i = 0; i < logs.length; i++)
        {
            logs[i].log(Log.LEVEL_INFO, this, "m", "info");
            logs[i].log(Log.LEVEL_WARN, this, "m", "warn");
            logs[i].log(Log.LEVEL_ERROR, this, "m", "error", new Exception("boom"));
        }
        String text = read("app.log");
        String where = " " + getClass().getName() + ".m ";
        assertTrue(text, text.contains(" WARN com.ibm.app" + where + "warn"));
        assertTrue(text, text.contains(" ERROR " + getClass().getName() + where + "error"));
        assertTrue(text, text.contains(" WARN com.ibm" + where + "warn"));
        assertTrue(text, text.contains("java.lang.Exception: boom"));
        // INFO is below the inherited WARN, so no logger writes "info".
        assertFalse(text, text.contains("info"));
    }

    /**
     * A missing configuration file is reported and the default manager logs instead.
     */
    @Test
    public void missingFileFallsBackToTheDefaultManager() throws Exception
    {
        // Capture comes first because the missing file is reported while the factory is built.
        ByteArrayOutputStream out = capture();
        Log log = new JlogLoggerFactoryImp(new File(mTmp.getRoot(), "missing.properties").getPath()).getLogger("com.ibm.x");
        log.log(Log.LEVEL_INFO, this, "m", "still logging");
        String text = out.toString();
        assertTrue(text, text.contains("Error while opening a logger factory!" + System.lineSeparator() + "java.io.FileNotFoundException"));
        assertTrue(text, text.contains(" INFO com.ibm.x " + getClass().getName() + ".m still logging"));
    }

    /**
     * Level checks, debug on, off and on, and the arguments refused.
     */
    @Test
    public void levelControlOnALog() throws Exception
    {
        // The factory is built before capture, so only the log calls below go into the buffer.
        Log log = new JlogLoggerFactoryImp(props("level.properties", "com.ibm.level=INFO\n")).getLogger("com.ibm.levels");
        ByteArrayOutputStream out = capture();
        assertFalse(log.isLevelLogging(Log.LEVEL_DEBUG));
        log.log(Log.LEVEL_DEBUG, this, "m", "hidden");
        // Debug events are written under the level name DEBUG_MAX, on the console since no
        // listenerNames is set.
        log.setLoggingLevel(Log.LEVEL_DEBUG);
        log.log(Log.LEVEL_DEBUG, this, "m", "shown");
        // Turning off silences even ERROR; turning on brings back the DEBUG level set before.
        log.turnOff();
        assertFalse(log.isLevelLogging(Log.LEVEL_ERROR));
        log.log(Log.LEVEL_ERROR, this, "m", "off");
        log.turnOn();
        assertTrue(log.isLevelLogging(Log.LEVEL_ERROR));
        String text = out.toString();
        assertTrue(text, text.contains(" DEBUG_MAX com.ibm.levels " + getClass().getName() + ".m shown"));
        assertFalse(text, text.contains("hidden") || text.contains("off"));
        assertThrows(IllegalArgumentException.class, () -> log.isLevelLogging(0));
        assertThrows(IllegalArgumentException.class, () -> log.setLoggingLevel(5));
        assertThrows(IllegalArgumentException.class, () -> log.log(Log.LEVEL_ERROR, null, "m", "x"));
        assertThrows(IllegalArgumentException.class, () -> log.log(Log.LEVEL_ERROR, this, "m", "x", null));
    }

    /**
     * Each live edit changes what the next log call does.
     */
    @Test
    public void liveEditsTakeEffectOnTheNextCall() throws Exception
    {
        File logs = mTmp.newFolder("logs");
        // handler.b is configured but unused until a logger names it.
        JlogLoggerFactoryImp factory = new JlogLoggerFactoryImp(props("edit.properties", "com.ibm.listenerNames=handler.a\n"
            + "handler.a.fileName=a.log\nhandler.a.fileDir=@DIR@\nhandler.b.fileName=b.log\nhandler.b.fileDir=@DIR@\n"));
        Log log = factory.getLogger("com.ibm.logger.util");
        // The property is set on the ancestor com.ibm, yet the log fetched above sees it at once.
        factory.setLoggerProperty("com.ibm", "level", "DEBUG_MAX");
        assertTrue(log.isLevelLogging(Log.LEVEL_DEBUG));
        log.log(Log.LEVEL_INFO, this, "m", "one");
        // Replaces the handler list: "two" goes only to b.log.
        factory.setListenersForLogger("com.ibm", "handler.b");
        log.log(Log.LEVEL_INFO, this, "m", "two");
        // The value becomes "handler.b,handler.a", which is split at commas and spaces into both
        // handlers.
        factory.addPostfixToProperty("com.ibm", "listenerNames", ",handler.a");
        log.log(Log.LEVEL_INFO, this, "m", "three");
        // a.log becomes new-a.log, so "four" goes to b.log and new-a.log.
        factory.addPrefixToProperty("handler.a", "fileName", "new-");
        log.log(Log.LEVEL_INFO, this, "m", "four");
        assertTrue(read("a.log").contains("one") && read("a.log").contains("three") && !read("a.log").contains("two"));
        assertTrue(read("b.log").contains("two") && read("b.log").contains("four") && !read("b.log").contains("one"));
        assertTrue(read("new-a.log").contains("four"));

        // Arguments are file name, number of files, size limit and folder: at most 3 files of 300
        // bytes in logs.
        factory.changeFileHandlerProperties("handler.a", "c.log", "3", "300", logs.getPath());
        // Nulls leave the earlier values, as the later checks on logs/c.log show.
        factory.changeFileHandlerProperties("handler.a", null, null, null, null);
        // Each line is about 104 bytes, so c.log holds two before the third forces a roll, and
        // twenty lines roll past the three-file limit.
        for (int i = 0; i < 20; i++)
        {
            log.log(Log.LEVEL_INFO, this, "m", "roll " + i);
        }
        assertTrue(read("logs/c.log").contains("roll 19"));
        assertTrue(new File(logs, "c.log.2").exists());
        // Rolling moves c.log to c.log.1 and c.log.1 to c.log.2, so c.log.3 is never made.
        assertFalse(new File(logs, "c.log.3").exists());
        assertTrue(new File(logs, "c.log").length() <= 300);
    }

    /**
     * getLogger and close need open(); close hands the loggers back and unregisters the factory.
     */
    @Test
    public void closeHandsBackTheLoggersAndUnregisters() throws Exception
    {
        // A factory built without a file is not open, so getLogger and close refuse with
        // IllegalArgumentException.
        JlogLoggerFactoryImp unopened = new JlogLoggerFactoryImp();
        assertThrows(IllegalArgumentException.class, () -> unopened.getLogger("com.ibm"));
        assertThrows(IllegalArgumentException.class, () -> unopened.close());
        JlogLoggerFactoryImp factory = new JlogLoggerFactoryImp(props("close.properties", "com.ibm.listenerNames=handler.f\n"
            + "handler.f.fileName=f.log\nhandler.f.fileDir=@DIR@\nhandler.f.errorProtocol=com.ibm.logger.LoggerErrorProtocol\n"));
        Log log = factory.getLogger("com.ibm.c");
        factory.close();
        // After close the registry returns null, not the null factory it returns before any
        // factory is built.
        assertNull(BasicLoggerFactory.getCreatedFactory());
        // handed back, the logger's handler was closed
        RuntimeException e = assertThrows(RuntimeException.class, () -> log.log(Log.LEVEL_INFO, this, "m", "late"));
        assertEquals("Error while logging", e.getMessage());
    }
}
