/*
 * Formats each record as "(yyyy/MM/dd HH:mm:ss:SSS) LEVEL/message" plus a line separator, followed
 * by the thrown exception's stack trace when there is one.
 */
package app.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Formatter
import java.util.logging.LogRecord

internal class LogFormatter : Formatter() {

    /**
     * SimpleDateFormat is not thread-safe, so one formatter instance must not format records at
     * the same time.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.US)
    private val lineSeparator: String = System.lineSeparator()

    override fun format(record: LogRecord): String {
        val builder = StringBuilder()
        builder.append("(")
        builder.append(dateFormat.format(Date(record.millis)))
        builder.append(") ")

        builder.append(record.level.localizedName)
        builder.append("/")

        // formatMessage applies any resource bundle and parameters to the record's message.
        builder.append(formatMessage(record))
        builder.append(lineSeparator)

        // FileLogger puts traces into the message text, so thrown is null for its records.
        if (record.thrown != null) {
            try {
                val stackTrace = StringWriter()
                PrintWriter(stackTrace).use { w -> record.thrown.printStackTrace(w) }
                builder.append(stackTrace.toString())
            } catch (ignored: Exception) {
            }

        }

        return builder.toString()
    }
}
