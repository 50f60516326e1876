package uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Returns a File object for this file Uri.
 *
 * @throws IllegalArgumentException If scheme of this Uri is not "file" or its path is null.
 */
fun Uri.toFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) {
        "Uri lacks '${ContentResolver.SCHEME_FILE}' scheme: $this"
    }
    // Copied to a local so the null check can smart-cast it for File.
    val path = this.path
    require(path != null) { "Uri path is null: $this" }
    return File(path)
}
