/*
 * Gathers a device-info file and an exported log archive, then opens an email with them attached.
 * send does the file work on the IO dispatcher and the email launch on Main. It maps failures to
 * FeedbackSender.Exception, which carries a string resource id. writeInfoFile writes device facts
 * and the caller's properties as one JSON object into info.txt, replacing it on each call.
 */
package com.syrefen.feedback

import com.clean.country.R

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.gson.stream.JsonWriter
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.LogExporter
import app.net.isConnected
import app.ui.util.getAvailableWindowSize
import app.util.ActivityLauncher
import app.util.getVersionLabel
import app.util.sendEmail

class FeedbackSender(
    private val logger: LogExporter,
    private val properties: Map<String, String>
) {

    /**
     * Inside this class, the bare name Exception refers to this type, not kotlin.Exception.
     */
    class Exception(val error: Int, throwable: Throwable? = null) : kotlin.Exception(throwable)

    suspend fun send(launcher: ActivityLauncher, feedback: Feedback) {
        withContext(Dispatchers.IO) {
            val files = try {
                buildList<File> {
                    add(writeInfoFile(launcher.context))

                    // logs.zip is attached only if it exists after the export, so an export that
                    // writes no file still sends the info file.
                    val logs = File(launcher.context.feedbackDir, "logs.zip").apply { logger.exportLogs(this) }
                    if (logs.exists()) {
                        add(logs)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw e
            } catch (e: Throwable) {
                throw Exception(R.string.feedback_message_error, e)
            }

            try {
                // sendEmail runs on the main thread; any failure there except cancellation maps to
                // feedback_title_error.
                withContext(Dispatchers.Main) {
                    launcher.sendEmail(
                        feedback.address,
                        feedback.subject,
                        attachments = *files.toTypedArray(),
                        authority = launcher.context.feedbackName
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw Exception(R.string.feedback_title_error, e)
            }
        }
    }

    private fun writeInfoFile(context: Context): File {
        val infoFile = File(context.feedbackDir, "info.txt")
        with(JsonWriter(infoFile.writer(Charsets.UTF_8).buffered())) {
            // use closes the writer, which flushes the buffered output before the file is
            // returned.
            use {
                beginObject()
                name("date").value(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault()).format(Date()))
                name("packageName").value(context.packageName)
                name("appVersion").value(context.getVersionLabel())
                name("androidVersion").value(Build.VERSION.RELEASE)
                name("androidBuildId").value(Build.DISPLAY)
                // getTotalRam returns bytes, so dividing by 1048576 gives whole megabytes, e.g.
                // 3,997,065,216 bytes becomes "3811 MB".
                name("ramTotal").value("${getTotalRam() / 1048576L} MB")
                name("ramFree").value("${getAvailableRam(context) / 1048576L} MB")
                name("diskTotal").value("${getDiskTotal()} GB")
                name("diskFree").value("${getDiskFree()} GB")
                name("deviceModel").value("${Build.MANUFACTURER} ${Build.MODEL}")
                name("hardware").value(Build.HARDWARE)
                name("isRooted").value("${isRooted(context)}")
                name("hasNetwork").value("${isConnected(ContextCompat.getSystemService(context, ConnectivityManager::class.java))}")
                with(context.getAvailableWindowSize()) { name("screenSize").value("$width x $height") }
                name("locale").value(Locale.getDefault().toString())

                // Caller properties come after the built-in keys, in the map's iteration order.
                for ((prop, value) in properties) {
                    name(prop).value(value)
                }

                endObject()
            }
        }

        return infoFile
    }
}
