/*
 * Extends LogSink with exporting the collected logs to a file, and holds LoggerSettings, whose
 * defaults split 20 MiB across 10 files of 2 MiB each.
 */
package app.logging

import java.io.File
import java.io.IOException
import java.util.logging.Formatter
import log.LogSink

interface LogExporter : LogSink {

    @Throws(IOException::class)
    fun exportLogs(destination: File)

    class LoggerSettings(
            val name: String,
            val dir: () -> File?,
            val encrypted: Boolean,
            val maxTotalBytes: Int = 1024 * 1024 * 20,
            val maxFiles: Int = 10,
            val formatter: Formatter = LogFormatter()
    )
}
