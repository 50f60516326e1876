package app.net

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import uri.toFile
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.IDN
import java.util.Locale

/**
 * Get display name of the file which is referenced by the content URI.
 *
 * @param uri URI referencing some content.
 * @param context Context used to get a content resolver.
 *
 * @return Name of the file referenced by the given URI.
 */
fun getDisplayName(uri: Uri, context: Context): String? {
    val contentResolver: ContentResolver = context.contentResolver
    var result: String? = null

    // A null cursor leaves the result null.
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // A NULL display name stays null rather than becoming an empty string.
        if (!cursor.isNull(columnIndex)) {
            result = cursor.getString(columnIndex)
        }
    }

    return result
}

/**
 * Get size of the image without decoding the bitmap.
 *
 * @param uri URI to get the size from.
 * @param context Context used to get access to [Uri].
 *
 * @return the size of an image or `null` when it cannot be determined.
 */
fun getImageSize(uri: Uri, context: Context): Size? {
    return if (uri.scheme == ContentResolver.SCHEME_FILE) {
        val options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth/outHeight without allocating pixels. The returned
        // bitmap is null and is ignored.
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(uri.toFile().absolutePath, options)

        // Dimensions stay negative when the file can't be decoded, so negative means unknown size.
        if (options.outWidth < 0 || options.outHeight < 0) {
            return null
        }

        Size(options.outWidth, options.outHeight)
    } else {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null

        inputStream.use {
            // Non-file URIs are sized from EXIF tags only. Pixel dimensions are preferred, then
            // the primary image width/length.
            val exif = ExifInterface(inputStream)
            val width = exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION)
                ?: exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
            val height = exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION)
                ?: exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)

            if (width != null && height != null) {
                // toInt throws NumberFormatException if a tag holds a non-numeric value.
                Size(width.toInt(), height.toInt())
            } else {
                null
            }
        }
    }
}

/**
 * Get MIME type of the file by the URI.
 *
 * @param uri File URI to get the type from.
 * @param context Context used to resolve content URI.
 *
 * @return MIME type of the file.
 */
fun getMimeType(uri: Uri, context: Context): String? {
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(uri)
    } else {
        // Locale.US keeps lowercasing independent of the device locale, e.g. "photo.JPG" gives
        // "jpg" and then "image/jpeg".
        val extension = MimeTypeMap
            .getFileExtensionFromUrl(uri.toString())
            .lowercase(Locale.US)

        MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(extension)
    }
}

/**
 * Get size of the file referenced by URI.
 *
 * @param uri URI referencing the file.
 * @param context Context used to get a content resolver.
 *
 * @return Size of the file referenced by the given URI.
 */
fun getFileSize(uri: Uri, context: Context): Long? {
    val contentResolver: ContentResolver = context.contentResolver
    var result: Long? = null

    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
        // A NULL size means the provider doesn't know the size, and the result stays null.
        if (!cursor.isNull(columnIndex)) {
            result = cursor.getLong(columnIndex)
        }
    }

    return result
}

/**
 * Copy contents of a file referenced by the `uri` to a `destFile`.
 *
 * @param uri Content URI referencing a file.
 * @param context Context used to get a content resolver.
 * @param destFile File where uri content should be copied.
 *
 * @throws IOException When copying failed.
 */
fun copyUriToFile(uri: Uri, context: Context, destFile: File) {
    context.contentResolver.openInputStream(uri)?.use { inputStream ->
        val outputStream = BufferedOutputStream(FileOutputStream(destFile))
        outputStream.use {
            inputStream.copyTo(outputStream)
        }
    } ?: throw FileNotFoundException("Unable to open input stream for uri: $uri")
}

/**
 * Saves image on the device. This function adds an extension taken from the MIME type
 * to the name of the file if it does not end with `.jpeg`, `.jpg` or `.png`.
 *
 * @param uri Image URi to save.
 * @param context Context used to get a content resolver and open streams.
 * @param mimeType MIME type of the image.
 * @param fileName Name of the new file. When `null` - `photo-` and current time stamp will be used.
 */
fun saveImage(uri: Uri, context: Context, mimeType: String, fileName: String? = null) {
    val fileNameWithSuffix = fileName ?: ("photo-" + System.currentTimeMillis())
    val fileNameFinal = if (!fileNameWithSuffix.endsWith(".jpeg") &&
        !fileNameWithSuffix.endsWith(".jpg") &&
        !fileNameWithSuffix.endsWith(".png")
    ) {
        // The extension is the MIME subtype, e.g. "cat" with "image/png" becomes "cat.png". The
        // suffix check is case-sensitive, so "cat.PNG" also gets ".png" appended. A MIME type
        // without '/' throws IndexOutOfBoundsException.
        fileNameWithSuffix + "." + mimeType.split("/")[1]
    } else {
        fileNameWithSuffix
    }

    // Below API 29 (Q) the file is written straight into the public Pictures directory and then
    // handed to the media scanner so it appears in galleries.
    if (VERSION.SDK_INT < VERSION_CODES.Q) {
        @Suppress("DEPRECATION")
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        directory.mkdirs()
        val imageFile = File(directory, fileNameFinal)

        BufferedOutputStream(FileOutputStream(imageFile)).use { outputStream ->
            context.contentResolver.openInputStream(uri)?.use {
                it.copyTo(outputStream)
            } ?: throw FileNotFoundException("Unable to open input stream for uri: $uri")
        }

        MediaScannerConnection.scanFile(context, arrayOf(imageFile.absolutePath), arrayOf(mimeType), null)
    } else {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameFinal)
            put(MediaStore.MediaColumns.TITLE, fileNameFinal)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // IS_PENDING=1 keeps the entry hidden from other apps while the bytes are written. It
            // is reset to 0 after the copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val resolver = context.contentResolver
        // insert returns null on failure, and this turns that into IllegalStateException.
        val imageContentUri = resolver.insert(imageUri, values)
            ?: error("Unable to insert values to MediaStore")

        resolver.openOutputStream(imageContentUri)?.buffered()?.use { imageOutputStream ->
            context.contentResolver.openInputStream(uri)?.use {
                it.copyTo(imageOutputStream)
            } ?: throw FileNotFoundException("Unable to open input stream for uri: $uri")
        } ?: error("Unable to open an output stream for writing an image")

        // Clearing the earlier columns lets the update change IS_PENDING alone.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(imageContentUri, values, null, null)
    }
}

/**
 * Prepares URI by normalizing authority part to be valid for API calls.
 *
 * @param uri Uri to prepare.
 *
 * @return Normalized URI.
 */
fun normalizeAuthority(uri: Uri): Uri {
    return if (uri.authority.isNullOrEmpty()) {
        uri
    } else {
        uri.buildUpon()
            .authority(IDN.toASCII(uri.authority))
            .build()
    }
}

/**
 * Makes sure that URI will have HTTP scheme if it has not. If scheme is missing,
 * this function replaces it by HTTP.
 *
 * @param uri Uri to check and handle.
 *
 * @return URI with HTTP scheme.
 */
fun withHttpScheme(uri: Uri) = withScheme(uri, "http")

/**
 * Makes sure that URI will have defined scheme if it has not. If scheme is missing,
 * this function sets the given scheme.
 *
 * @param uri Uri to check and handle.
 * @param scheme The scheme to set when the scheme is missing.
 *
 * @return URI with specified scheme.
 */
fun withScheme(uri: Uri, scheme: String): Uri {
    // Only a missing or empty scheme is replaced. An existing one such as https is kept.
    return if (uri.scheme.isNullOrEmpty()) {
        uri.buildUpon().scheme(scheme).build()
    } else {
        uri
    }
}

/**
 * The helpers above under the static form that callers name them by.
 */
object ContentUtils {

    fun getDisplayName(uri: Uri, context: Context): String? = app.net.getDisplayName(uri, context)

    fun getImageSize(uri: Uri, context: Context): Size? = app.net.getImageSize(uri, context)

    fun getMimeType(uri: Uri, context: Context): String? = app.net.getMimeType(uri, context)

    fun getFileSize(uri: Uri, context: Context): Long? = app.net.getFileSize(uri, context)

    fun copyUriToFile(uri: Uri, context: Context, destFile: File) = app.net.copyUriToFile(uri, context, destFile)

    fun saveImage(uri: Uri, context: Context, mimeType: String, fileName: String? = null) =
        app.net.saveImage(uri, context, mimeType, fileName)

    fun withHttpScheme(uri: Uri) = app.net.withHttpScheme(uri)
}
