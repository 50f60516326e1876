package app.logging2

import org.koin.core.logger.Level

/**
 * An abstract base class for logging messages.
 *
 * This class provides a framework for logging messages with different severity levels.
 * It allows subclasses to define how messages are displayed while providing a consistent
 * interface for logging. The logging behavior can be configured with a specified log level.
 *
 * @property level The minimum log level required for a message to be logged.
 */
abstract class LevelLogger(private var level: Level) {

    /**
     * Determines whether a message with the given level should be logged.
     *
     * @param lvl The log level to check.
     * @return `true` if the level is enabled, `false` otherwise.
     */
    private fun isEnabled(lvl: Level): Boolean {
        // Levels compare by enum declaration order. With a threshold of INFO, DEBUG is dropped and
        // ERROR is shown. A threshold of NONE drops every real level.
        return level <= lvl
    }

    /**
     * Logs a message at the specified level.
     *
     * If the level is enabled, the message will be displayed using the [display] method.
     *
     * @param lvl The log level of the message.
     * @param msg The message to log.
     */
    private fun log(lvl: Level, msg: String) {
        // Every public logging call passes through this check, so display only ever receives
        // enabled levels.
        if (isEnabled(lvl)) {
            display(lvl, msg)
        }
    }

    /**
     * Logs a debug message.
     *
     * @param msg The debug message to log.
     */
    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    /**
     * Logs an error message.
     *
     * @param msg The error message to log.
     */
    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    /**
     * Logs an informational message.
     *
     * @param msg The informational message to log.
     */
    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    /**
     * Checks if logging is enabled for the specified level.
     *
     * @param lvl The log level to check.
     * @return `true` if logging is enabled for the level, `false` otherwise.
     */
    fun isEnabledFor(lvl: Level): Boolean {
        // Uses the same rule as isEnabled, so callers can check before building costly messages.
        return level <= lvl
    }

    /**
     * Abstract method to display the log message.
     *
     * Subclasses must implement this method to define how messages are displayed.
     *
     * @param level The log level of the message.
     * @param msg The message to display.
     */
    abstract fun display(level: Level, msg: String)

    /**
     * Logs a message lazily at the specified level.
     *
     * The message will only be computed if the level is enabled.
     *
     * @param lvl The log level of the message.
     * @param msg A lambda that generates the message to log.
     */
    fun logLazy(lvl: Level, msg: () -> String) {
        // msg() runs only when the level is enabled, so a disabled level costs no string building.
        // log repeats the check.
        if (isEnabledFor(lvl)) {
            log(lvl, msg())
        }
    }
}
