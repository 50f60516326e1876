/*
 * Implements LogExporter on top of java.util.logging: log and logUncaught build a message line and
 * hand it to a Logger that is created on first use, and exportLogs zips every .log file in the
 * settings directory into destination. getLogger builds the Logger under a lock, choosing
 * EncryptedFileHandler or a plain FileHandler by settings.encrypted, and wraps the handler in
 * AsyncHandler so writes run on one background thread in submission order. If the directory
 * supplier returns null or setup throws, messages are dropped and setup is tried again on the next
 * call.
 */
package app.logging

import com.syrefen.zipFiles
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.FileHandler
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

internal class FileLogger(private val settings: LogExporter.LoggerSettings) : LogExporter {

    private var logger: Logger? = null

    /**
     * Only files whose path ends in .log are exported.
     */
    private fun isLogFile(file: File) = file.absolutePath.endsWith(".log")

    @Throws(IOException::class)
    override fun exportLogs(destination: File) {

        val directory = settings.dir()

        // A null directory raises IllegalStateException, not the declared IOException.
        if (directory == null) {
            throw IllegalStateException("Missing logs directory")
        }

        // A plain file at the directory path is deleted and replaced by an empty directory, so the
        // export then zips no log files.
        if (!directory.exists() || !directory.isDirectory) {
            directory.delete()
            directory.mkdirs()
        }

        (directory.listFiles(::isLogFile) ?: emptyArray()).zipFiles(destination)
    }

    override fun log(tag: String?, level: Int, message: String?, throwable: Throwable?) {

        // The stack trace follows the message after a single space.
        val trace = if (throwable != null) " ${stackTraceToString(throwable)}" else ""

        // For example, tag "Net", thread id 12 and message "ok" give "Net(12): ok".
        getLogger()?.log(level.toLevel(), "$tag(${Thread.currentThread().id}): $message$trace")
    }

    override fun logUncaught(thread: Thread?, throwable: Throwable?) {

        if (throwable == null) return

        getLogger()?.log(Level.SEVERE, "FATAL EXCEPTION: ${stackTraceToString(throwable)}")
    }

    /**
     * Maps integer priorities to JUL levels, e.g. 4 to WARNING and 5 to SEVERE; 6 and any unlisted
     * value map to FINE.
     */
    private fun Int.toLevel() = when (this) {
        1 -> Level.FINER
        2 -> Level.FINE
        3 -> Level.FINEST
        4 -> Level.WARNING
        5 -> Level.SEVERE
        6 -> Level.FINE
        else -> Level.FINE
    }

    /**
     * The lock makes concurrent first calls build a single Logger and add handlers only once.
     */
    @Synchronized
    private fun getLogger(): Logger? {

        if (logger != null) return logger

        val directory = settings.dir() ?: return null

        if (!directory.exists() || !directory.isDirectory) {
            directory.delete()
            directory.mkdirs()
        }

        try {
            // Logger.getLogger returns the shared logger for this name; turning off parent
            // handlers keeps records out of the root logger's handlers.
            val instance = Logger.getLogger(settings.name)

            instance.useParentHandlers = false

            instance.level = Level.ALL

            if (settings.encrypted) {

                val fileHandler = EncryptedFileHandler(
                        filePath = directory.absolutePath,
                        fileName = "log",
                        limit = settings.maxTotalBytes / settings.maxFiles,
                        fileCount = settings.maxFiles
                )

                fileHandler.formatter = settings.formatter

                // One worker thread with an unbounded queue keeps records in order and never
                // blocks the calling thread.
                instance.addHandler(AsyncHandler(fileHandler, ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())))

            } else {

                // In the FileHandler pattern, %g is the rotation generation and %u is a number
                // that keeps concurrent writers apart; true makes it append to existing files.
                val file = directory.absolutePath + "/log-%g-%u.log"
                val limit = settings.maxTotalBytes / settings.maxFiles
                val count = settings.maxFiles

                val fileHandler = FileHandler(file, limit, count, true)

                fileHandler.formatter = settings.formatter

                instance.addHandler(AsyncHandler(fileHandler, ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())))
            }

            logger = instance

        } catch (ignored: Throwable) {
        }

        return logger
    }

    /**
     * Renders the full stack trace, including causes, as printStackTrace writes it.
     */
    private fun stackTraceToString(e: Throwable): String {

        StringWriter().use { writer ->

            val printWriter = PrintWriter(writer, false)

            e.printStackTrace(printWriter)

            printWriter.flush()

            return writer.toString()
        }
    }

    // Forwards records to the wrapped handler on a single background thread.
    private class AsyncHandler(
            private val handler: Handler,
            private val executor: ThreadPoolExecutor
    ) : Handler() {

        /**
         * shutdownNow returns queued tasks that have not started; running them here writes pending
         * records before the wrapped handler closes, and each failure is ignored so the rest still
         * run.
         */
        override fun close() {

            executor.shutdownNow().forEach {

                try {

                    it.run()

                } catch (ex: Exception) {
                }
            }

            handler.close()
        }

        override fun flush() {

            // The flush is queued behind earlier publishes, so it runs after them.
            executor.execute { handler.flush() }
        }

        override fun publish(record: LogRecord) {

            executor.execute { handler.publish(record) }
        }
    }
}
