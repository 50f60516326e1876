/*
 * Copies image data from a content or file URI into a local file, and creates an empty, uniquely
 * named JPEG file under the app's external pictures directory. The target folder can be a
 * subfolder named in a React Native options map.
 */
package app.media.files

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.facebook.react.bridge.ReadableMap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.UUID

/**
 * Content URIs are streamed through the ContentResolver with a buffered copy, and file URIs are
 * copied directly. Any other scheme throws.
 */
fun Uri.copyUriToFile(context: Context, file: File) {
    when (scheme) {
        "content" -> {
            val resolver = context.contentResolver
            (resolver.openInputStream(this) ?: throw FileNotFoundException()).use { inputStream ->
                BufferedOutputStream(FileOutputStream(file), DEFAULT_BUFFER_SIZE).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        "file" -> {
            val srcPath = path ?: throw IllegalArgumentException("uri path cannot be null")
            val srcFile = File(srcPath)
            // With overwrite set, an existing target, such as an empty file made beforehand, is
            // replaced instead of raising FileAlreadyExistsException.
            srcFile.copyTo(file, overwrite = true)
        }
        else -> throw Exception("Image not supported")
    }
}

/**
 * Returns null instead of throwing when the options cannot be read or the file cannot be created.
 */
fun Context.createImageFile(options: ReadableMap?): File? {
    val path = try {
        options?.getMap("storageOptions")?.getString("path")
    } catch (e: Throwable) {
        null
    }
    val directory = if (path != null) {
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), path)
    } else {
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }
    val filename = "image-${UUID.randomUUID()}.jpg"

    return try {
        // The mkdirs result is ignored, so a directory that cannot be created shows up as a
        // failure in createNewFile.
        directory?.mkdirs()
        File(directory, filename).also { it.createNewFile() }
    } catch (e: Throwable) {
        null
    }
}
