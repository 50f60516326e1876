package storage

import android.os.StatFs
import java.io.File

private const val MIN_DISK_CACHE_SIZE = 5L * 1024 * 1024
private const val MAX_DISK_CACHE_SIZE = 50L * 1024 * 1024

/**
 * A disk cache size for this directory: 2% of its file system, kept between 5 and 50 MiB. A file
 * system that can't be read gets the smallest size.
 */
fun File.calculateDiskCacheSize(): Long {
    val size = try {
        val stat = StatFs(absolutePath)
        stat.blockCountLong * stat.blockSizeLong / 50
    } catch (e: IllegalArgumentException) {
        MIN_DISK_CACHE_SIZE
    }
    return size.coerceIn(MIN_DISK_CACHE_SIZE, MAX_DISK_CACHE_SIZE)
}
