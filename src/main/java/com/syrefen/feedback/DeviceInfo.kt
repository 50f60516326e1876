/*
 * Reports device facts: free and total storage on the data partition in gigabytes, available and
 * total RAM in bytes, and emulator and root checks. Total RAM comes from /proc/meminfo through a
 * line parser and a unit-scaling helper; the other values come from Android system APIs. The
 * functions keep no state and can be called in any order.
 */
package com.syrefen.feedback

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.ContextCompat
import logging.Logger
import java.io.File
import java.util.Locale

fun getDiskFree(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    // Bytes are block size times block count; dividing by 1024^3 gives gigabytes, e.g. 4096 ×
    // 1,000,000 = 4,096,000,000 bytes is formatted as "3.81", with the decimal separator set by
    // the default locale.
    val bytesAvailable: Long = stat.blockSizeLong * stat.availableBlocksLong
    return String.format(Locale.getDefault(), "%.2f", bytesAvailable / 1073741824.0f)
}

fun getAvailableRam(context: Context): Long {
    val mi = ActivityManager.MemoryInfo().also {
        ContextCompat.getSystemService(context, ActivityManager::class.java)?.getMemoryInfo(it)
    }
    return mi.availMem
}

fun getTotalRam(): Long {
    val file = File("/proc/meminfo")
    var result = 0L

    val value = readProperty(file, "MemTotal")
    if (value != null) {
        val line: String = value.uppercase(Locale.US)
        try {
            // A value such as "3903384 kB" is uppercased to "3903384 KB" and returns 3903384 ×
            // 1024 = 3,997,065,216 bytes; an unknown unit, a non-numeric number, or a missing file
            // or line gives 0.
            result = when {
                line.contains("KB") -> return parseMemValue(line, "KB", 1024)
                line.contains("MB") -> return parseMemValue(line, "MB", 1048576)
                line.contains("GB") -> return parseMemValue(line, "GB", 1073741824)
                else -> {
                    Logger.warn("Feedback", "Unexpected meminfo format while computing RAM: $line")
                    0
                }
            }
        } catch (nfe: NumberFormatException) {
            Logger.warn("Feedback", "Unexpected meminfo format while computing RAM: $line")
        }
    }

    return result
}

// The number precedes the unit, e.g. "3903384 KB"
private fun parseMemValue(line: String, memSpec: String, multiplier: Int): Long {
    return line.substringBefore(memSpec).trim().toLong() * multiplier
}

/**
 * Each line is split at its first colon, with spaces around it trimmed; the text after the colon
 * on the first line whose key equals prop exactly is returned, and read errors are logged and give
 * null.
 */
private fun readProperty(file: File, prop: String): String? = if (file.exists()) {
    try {
        file.useLines { sequence ->
            sequence
                .map { it.split("\\s*:\\s*".toRegex(), limit = 2) }
                .firstOrNull { it.size > 1 && it[0] == prop }
                ?.get(1)
        }
    } catch (e: Exception) {
        Logger.error("Feedback", "Error parsing $file", e)
        null
    }
} else null

fun getDiskTotal(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    val bytesAvailable: Long = stat.blockSizeLong * stat.blockCountLong
    return String.format(Locale.getDefault(), "%.2f", bytesAvailable / 1073741824.0f)
}

@SuppressLint("HardwareIds")
fun isEmulator(context: Context): Boolean {
    return Build.PRODUCT == "sdk" || Build.PRODUCT == "google_sdk" ||
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null
}

fun isRooted(context: Context): Boolean {
    // True when the device is not an emulator and the build has test-keys or /system/xbin/su
    // exists, or whenever /system/app/Superuser.apk exists.
    return !isEmulator(context) && ((Build.TAGS ?: "").contains("test-keys") || File("/system/xbin/su").exists()) ||
            File("/system/app/Superuser.apk").exists()
}
