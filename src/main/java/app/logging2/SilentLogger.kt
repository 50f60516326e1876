package app.logging2

import org.koin.core.logger.Level

/**
 * A logger that does not output any logging information.
 *
 * This logger extends [LevelLogger] and sets the log level to [Level.NONE], which means
 * it will not display any log messages.
 */
class SilentLogger : LevelLogger(Level.NONE) {

    /**
     * Overrides the display method to do nothing, effectively silencing the logger.
     *
     * @param level The log level of the message (ignored).
     * @param msg The message to display (ignored).
     */
    override fun display(level: Level, msg: String) {
        // Do nothing
    }
}
