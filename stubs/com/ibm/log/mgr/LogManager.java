package com.ibm.log.mgr;

import com.ibm.log.Handler;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the Jlog logging API, which no registry serves: hands out the loggers configured by a
 * DataStore, one per name while it is out, and the handlers they share, one per name. A logger takes
 * each property from its own name's configuration, else from its nearest configured ancestor, else
 * the default: INFO, logging on, one console handler.
 */
public class LogManager
{
    /**
     * Name of the handler of a logger whose listenerNames nothing sets
     */
    private static final String DEFAULT_HANDLER = "handler.console";

    /**
     * The global manager
     */
    private static LogManager sManager = null;

    /**
     * Configuration of the loggers and handlers
     */
    private final DataStore mDataStore;

    /**
     * Live loggers by name
     */
    private final Map mLoggers = new HashMap();

    /**
     * Number of hand-outs not yet returned, by logger name
     */
    private final Map mHandOuts = new HashMap();

    /**
     * Open handlers by name
     */
    private final Map mHandlers = new HashMap();

    /**
     * Creates a manager on a store, which then tells it of its updates.
     */
    private LogManager(DataStore pDataStore)
    {
        mDataStore = pDataStore;
        pDataStore.mManager = this;
    }

    /**
     * @return the global manager, made on an empty store where there is none.
     */
    public static synchronized LogManager getManager()
    {
        return getManager(new DataStore(new Properties()), false);
    }

    /**
     * @param pDataStore store of a new manager
     * @param pReplace whether a new manager replaces the global one
     * @return the global manager, made on pDataStore where there is none or pReplace is true.
     */
    public static synchronized LogManager getManager(DataStore pDataStore, boolean pReplace)
    {
        if (pReplace)
        {
            deleteManager();
        }
        if (sManager == null)
        {
            sManager = new LogManager(pDataStore);
        }
        return sManager;
    }

    /**
     * Closes the handlers of the global manager and forgets it.
     */
    public static synchronized void deleteManager()
    {
        if (sManager != null)
        {
            sManager.closeAll();
            sManager = null;
        }
    }

    /**
     * @return the store of this manager.
     */
    public DataStore getDataStore()
    {
        return mDataStore;
    }

    /**
     * Hands out the logger of that name, made from the store when none is out.
     */
    public synchronized PDLogger getLogger(String pName)
    {
        PDLogger logger = (PDLogger) mLoggers.get(pName);
        Integer handOuts = (Integer) mHandOuts.get(pName);
        if (logger == null)
        {
            logger = new PDLogger(pName);
            configure(logger, pName);
            mLoggers.put(pName, logger);
            handOuts = Integer.valueOf(0);
        }
        mHandOuts.put(pName, Integer.valueOf(handOuts.intValue() + 1));
        return logger;
    }

    /**
     * Takes one hand-out back; once all are back the logger is forgotten and the handlers that no live
     * logger uses are closed.
     */
    public synchronized void returnLogger(PDLogger pLogger)
    {
        Iterator it = mLoggers.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == pLogger)
            {
                int handOuts = ((Integer) mHandOuts.get(entry.getKey())).intValue() - 1;
                if (handOuts > 0)
                {
                    mHandOuts.put(entry.getKey(), Integer.valueOf(handOuts));
                }
                else
                {
                    mHandOuts.remove(entry.getKey());
                    it.remove();
                    closeUnusedHandlers();
                }
                return;
            }
        }
    }

    /**
     * Applies a stored change of an object's configuration to its handler and to the live loggers
     * named by it or below it.
     */
    synchronized void apply(String pObjectName)
    {
        Handler handler = (Handler) mHandlers.get(pObjectName);
        if (handler != null)
        {
            handler.configure(mDataStore.getConfig(pObjectName));
        }
        Iterator it = mLoggers.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            if (name.equals(pObjectName) || name.startsWith(pObjectName + "."))
            {
                configure((PDLogger) entry.getValue(), name);
            }
        }
    }

    /**
     * Forgets all loggers and closes all handlers.
     */
    private synchronized void closeAll()
    {
        mLoggers.clear();
        mHandOuts.clear();
        closeUnusedHandlers();
    }

    /**
     * Closes and forgets the handlers that no live logger lists.
     */
    private void closeUnusedHandlers()
    {
        Set used = new HashSet();
        Iterator names = mLoggers.keySet().iterator();
        while (names.hasNext())
        {
            used.addAll(listenerNames((String) names.next()));
        }
        Iterator it = mHandlers.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (!used.contains(entry.getKey()))
            {
                ((Handler) entry.getValue()).close();
                it.remove();
            }
        }
    }

    /**
     * Sets a logger's level, logging flag and handlers from the store.
     */
    private void configure(PDLogger pLogger, String pName)
    {
        String level = resolve(pName, "level");
        String logging = resolve(pName, "isLogging");
        List handlers = new ArrayList();
        Iterator names = listenerNames(pName).iterator();
        while (names.hasNext())
        {
            String name = (String) names.next();
            Handler handler = (Handler) mHandlers.get(name);
            if (handler == null)
            {
                handler = new Handler(name);
                handler.configure(mDataStore.getConfig(name));
                mHandlers.put(name, handler);
            }
            handlers.add(handler);
        }
        pLogger.configure(level == null ? Level.INFO : Level.valueOf(level.trim()),
            logging == null || Boolean.parseBoolean(logging.trim()), handlers);
    }

    /**
     * @return the names of the handlers of a logger.
     */
    private List listenerNames(String pName)
    {
        String names = resolve(pName, "listenerNames");
        List list = new ArrayList();
        if (names == null)
        {
            list.add(DEFAULT_HANDLER);
            return list;
        }
        String[] split = names.trim().split("[\\s,]+");
        for (int i = 0; i < split.length; i++)
        {
            if (split[i].length() > 0)
            {
                list.add(split[i]);
            }
        }
        return list;
    }

    /**
     * @return the value of a logger's property from its own name or its nearest configured ancestor,
     *         or null where none sets it.
     */
    private String resolve(String pName, String pProperty)
    {
        for (String name = pName; name != null; name = name.lastIndexOf('.') < 0 ? null : name.substring(0, name.lastIndexOf('.')))
        {
            String value = mDataStore.getConfig(name).getProperty(pProperty);
            if (value != null)
            {
                return value;
            }
        }
        return null;
    }
}
