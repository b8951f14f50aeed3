package com.ibm.log;

/**
 * Stand-in for the Jlog logging API, which no registry serves: the levels of a logger, from the
 * most detailed, DEBUG_MAX, to ERROR.
 */
public enum Level
{
    /**
     * Most detailed debug output, the lowest level.
     */
    DEBUG_MAX,

    /**
     * Information.
     */
    INFO,

    /**
     * Warnings.
     */
    WARN,

    /**
     * Errors, the highest level.
     */
    ERROR
}
