package log

/**
 * Receives the lines that [logging.Logger] writes, and the exceptions that no thread caught once
 * [logging.Logger.catchUncaughtExceptions] has run.
 */
interface LogSink {

    /**
     * [level] is one of the [logging.Logger] level codes.
     */
    fun log(tag: String?, level: Int, message: String?, throwable: Throwable?)

    fun logUncaught(thread: Thread?, throwable: Throwable?)
}
