/*
 * Sends every log call through log, which writes one line to logcat and then passes the call to
 * each sink. The many short names map onto five levels. The vararg overloads go through format
 * first, so a message is read as a format string only when arguments are given. Sinks are kept in
 * a copy-on-write list, so they can be added from any thread while lines are being logged.
 */
package logging

import android.util.Log
import log.LogSink
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log: each line goes to logcat and to every added [LogSink] (the log files among them).
 * A message with arguments is a format string; a throwable passed as the third argument is logged
 * with its stack trace.
 */
object Logger {

    /**
     * Level codes that sinks receive. log maps them to logcat priorities.
     */
    const val VERBOSE = 1
    const val DEBUG = 2
    const val INFO = 3
    const val WARN = 4
    const val ERROR = 5

    /**
     * addIfAbsent keeps one entry per sink, compared by equals, so adding the same sink twice does
     * not double its lines.
     */
    private val sinks = CopyOnWriteArrayList<LogSink>()

    @JvmStatic
    fun addSink(sink: LogSink) {
        sinks.addIfAbsent(sink)
    }

    /**
     * Hands the exceptions that no thread catches to the sinks, then to the handler installed before.
     */
    @JvmStatic
    fun catchUncaughtExceptions() {
        // The handler that was present before this call is kept and called last, so the default
        // crash handling still runs. A second call wraps the first wrapper, and each sink then
        // sees the crash twice.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Each sink is wrapped in runCatching, so a sink that throws does not stop the other sinks
        // or the earlier handler.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            sinks.forEach { runCatching { it.logUncaught(thread, throwable) } }
            previous?.uncaughtException(thread, throwable)
        }
    }

    @JvmStatic
    fun log(level: Int, tag: String?, message: String?, throwable: Throwable?) {
        // Any code outside 1 to 5, such as 0 or 9, is written as an error.
        val priority = when (level) {
            VERBOSE -> Log.VERBOSE
            DEBUG -> Log.DEBUG
            INFO -> Log.INFO
            WARN -> Log.WARN
            else -> Log.ERROR
        }
        // A null tag falls back to "Syrefen", and a null message is written as the text null. The
        // stack trace is added after a newline, and only in the logcat line.
        Log.println(priority, tag ?: "Syrefen", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        // Sinks get the message and the throwable separately, so each sink decides how to render
        // the trace.
        sinks.forEach { it.log(tag, level, message, throwable) }
    }

    private fun format(level: Int, tag: String?, message: String?, args: Array<out Any?>) {
        // Formats only when there are arguments and a message. "took %d ms" with 12 gives "took 12
        // ms", but with "12" the format throws and "took %d ms" is logged as is.
        val text = if (args.isEmpty() || message == null) message else runCatching { String.format(message, *args) }.getOrDefault(message)
        // A Throwable given as the last argument becomes the logged throwable. String.format
        // ignores extra arguments, so ("failed %s", 42, e) logs "failed 42" with e's trace.
        log(level, tag, text, args.lastOrNull() as? Throwable)
    }

    /**
     * When the third argument is a Throwable, both Kotlin and Java pick this fixed-arity overload
     * over the vararg one, so the message is not formatted. JvmOverloads also gives Java a
     * two-argument form.
     */
    @JvmStatic @JvmOverloads fun d(tag: String?, message: String?, throwable: Throwable? = null) = log(DEBUG, tag, message, throwable)
    @JvmStatic fun d(tag: String?, message: String?, vararg args: Any?) = format(DEBUG, tag, message, args)
    @JvmStatic @JvmOverloads fun debug(tag: String?, message: String?, throwable: Throwable? = null) = log(DEBUG, tag, message, throwable)
    @JvmStatic fun debug(tag: String?, message: String?, vararg args: Any?) = format(DEBUG, tag, message, args)

    @JvmStatic @JvmOverloads fun i(tag: String?, message: String?, throwable: Throwable? = null) = log(INFO, tag, message, throwable)
    @JvmStatic @JvmOverloads fun info(tag: String?, message: String?, throwable: Throwable? = null) = log(INFO, tag, message, throwable)
    @JvmStatic fun info(tag: String?, message: String?, vararg args: Any?) = format(INFO, tag, message, args)
    /**
     * notice and this form of log are INFO aliases, the same as i and info.
     */
    @JvmStatic @JvmOverloads fun notice(tag: String?, message: String?, throwable: Throwable? = null) = log(INFO, tag, message, throwable)
    @JvmStatic @JvmOverloads fun log(tag: String?, message: String?, throwable: Throwable? = null) = log(INFO, tag, message, throwable)
    @JvmStatic fun log(tag: String?, message: String?, vararg args: Any?) = format(INFO, tag, message, args)
    @JvmStatic fun logFormat(tag: String?, message: String?, vararg args: Any?) = format(INFO, tag, message, args)

    @JvmStatic @JvmOverloads fun w(tag: String?, message: String?, throwable: Throwable? = null) = log(WARN, tag, message, throwable)
    @JvmStatic fun w(tag: String?, message: String?, vararg args: Any?) = format(WARN, tag, message, args)
    @JvmStatic @JvmOverloads fun warn(tag: String?, message: String?, throwable: Throwable? = null) = log(WARN, tag, message, throwable)
    @JvmStatic fun warn(tag: String?, message: String?, vararg args: Any?) = format(WARN, tag, message, args)
    @JvmStatic @JvmOverloads fun warning(tag: String?, message: String?, throwable: Throwable? = null) = log(WARN, tag, message, throwable)
    @JvmStatic @JvmOverloads fun logW(tag: String?, message: String?, throwable: Throwable? = null) = log(WARN, tag, message, throwable)

    @JvmStatic @JvmOverloads fun e(tag: String?, message: String?, throwable: Throwable? = null) = log(ERROR, tag, message, throwable)
    @JvmStatic fun e(tag: String?, message: String?, vararg args: Any?) = format(ERROR, tag, message, args)
    @JvmStatic @JvmOverloads fun error(tag: String?, message: String?, throwable: Throwable? = null) = log(ERROR, tag, message, throwable)
    @JvmStatic fun error(tag: String?, message: String?, vararg args: Any?) = format(ERROR, tag, message, args)
    @JvmStatic @JvmOverloads fun logError(tag: String?, message: String?, throwable: Throwable? = null) = log(ERROR, tag, message, throwable)
    @JvmStatic @JvmOverloads fun loge(tag: String?, message: String?, throwable: Throwable? = null) = log(ERROR, tag, message, throwable)
    /**
     * Uses the throwable's own message, which may be null, as the text of the line.
     */
    @JvmStatic fun e(tag: String?, throwable: Throwable) = log(ERROR, tag, throwable.message, throwable)
    @JvmStatic fun error(tag: String?, throwable: Throwable) = log(ERROR, tag, throwable.message, throwable)
}

/**
 * Top-level shortcuts that never format their message.
 */
fun logInfo(tag: String?, message: String?) = Logger.log(Logger.INFO, tag, message, null)

fun logWarning(tag: String?, message: String?) = Logger.log(Logger.WARN, tag, message, null)
