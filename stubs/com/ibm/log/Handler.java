package com.ibm.log;

import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.util.ErrorProtocol;
import com.ibm.log.util.MessageErrorProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Jlog logging API, which no registry serves: writes the events of the loggers that
 * list it to standard output or, with a fileName, appends them to a file that it rolls by size.
 * Failed writes and events that reach it once closed go to its error protocol.
 */
public class Handler
{
    /**
     * Name of the handler in its data store
     */
    private final String mName;

    /**
     * File written, or null for standard output
     */
    private File mFile = null;

    /**
     * Size in bytes past which the file is rolled, 0 for none
     */
    private long mMaxFileSize = 0;

    /**
     * Number of files kept in all when rolling
     */
    private int mMaxFiles = 1;

    /**
     * Receives the errors of this handler
     */
    private ErrorProtocol mErrorProtocol = new MessageErrorProtocol();

    /**
     * Whether the handler was closed
     */
    private boolean mClosed = false;

    /**
     * Creates a handler writing to standard output until it is configured.
     * 
     * @param pName name of the handler in its data store
     */
    public Handler(String pName)
    {
        mName = pName;
    }

    /**
     * Takes the properties fileName, fileDir, maxFileSize, maxFiles and errorProtocol from its configuration.
     * 
     * @param pConfig the handler's configuration
     */
    public synchronized void configure(DataStoreConfig pConfig)
    {
        String fileName = pConfig.getProperty("fileName");
        String fileDir = pConfig.getProperty("fileDir");
        String maxFileSize = pConfig.getProperty("maxFileSize");
        String maxFiles = pConfig.getProperty("maxFiles");
        String protocol = pConfig.getProperty("errorProtocol");
        mFile = fileName == null ? null : new File(fileDir == null ? "." : fileDir, fileName);
        mMaxFileSize = maxFileSize == null ? 0 : Long.parseLong(maxFileSize.trim());
        mMaxFiles = maxFiles == null ? 1 : Integer.parseInt(maxFiles.trim());
        try
        {
            mErrorProtocol = protocol == null ? new MessageErrorProtocol()
                : (ErrorProtocol) Class.forName(protocol.trim()).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("Cannot create the error protocol " + protocol, e);
        }
    }

    /**
     * Writes one event, or hands it to the error protocol when closed or when the write fails.
     */
    synchronized void write(LogEvent pEvent)
    {
        if (mClosed)
        {
            mErrorProtocol.error(this, pEvent);
            return;
        }
        String text = pEvent.format();
        if (mFile == null)
        {
            System.out.print(text);
            System.out.flush();
            return;
        }
        try
        {
            byte[] bytes = text.getBytes();
            if (mMaxFileSize > 0 && mFile.length() > 0 && mFile.length() + bytes.length > mMaxFileSize)
            {
                roll();
            }
            try (FileOutputStream out = new FileOutputStream(mFile, true))
            {
                out.write(bytes);
            }
        }
        catch (IOException e)
        {
            mErrorProtocol.error(this, pEvent, e);
        }
    }

    /**
     * Moves the file to name.1, name.1 to name.2 and so on, keeping at most mMaxFiles files in all.
     */
    private void roll() throws IOException
    {
        for (int i = mMaxFiles - 1; i >= 1; i--)
        {
            File from = i == 1 ? mFile : new File(mFile.getPath() + "." + (i - 1));
            if (from.exists())
            {
                Files.move(from.toPath(), new File(mFile.getPath() + "." + i).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.deleteIfExists(mFile.toPath());
    }

    /**
     * Closes the handler; later events go to the error protocol, which is cleaned up if it needs it.
     */
    public synchronized void close()
    {
        mClosed = true;
        if (mErrorProtocol.isCleanupRequired())
        {
            mErrorProtocol.cleanup(this);
        }
    }

    /**
     * @return the name of the handler.
     */
    public String toString()
    {
        return mName;
    }
}
