package com.ibm.logger;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.logger.util.JlogLoggerFactoryImp;
import com.ibm.logger.util.NullLoggerFactoryImp;

import org.junit.Test;

/**
 * The factory registry.
 */
public class BasicLoggerFactoryTest
{
    /**
     * The registry gives the null factory until a factory is built, then the last one built.
     */
    @Test
    public void registryGivesTheNullFactoryThenTheLastBuilt()
    {
        // Expects the null factory here, so no factory may have been built earlier in the same
        // JVM, or this check fails.
        LoggerFactory initial = BasicLoggerFactory.getCreatedFactory();
        assertTrue(initial instanceof NullLoggerFactoryImp);
        assertNull(initial.getLogger("com.ibm"));
        // The first factory built is dropped; the registry must give the second, so each
        // construction replaces the registered one.
        new JlogLoggerFactoryImp();
        LoggerFactory last = new JlogLoggerFactoryImp();
        assertSame(last, BasicLoggerFactory.getCreatedFactory());
    }
}
