/*
 * Extracts a zip stream into a directory, keeping only entries that land inside it. Also packs a
 * flat array of files into a zip with one entry per file name.
 */
package com.syrefen

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Any failure deletes the whole destination, including anything it held before extraction, and is
 * then thrown to the caller.
 */
fun InputStream.extractZip(destination: File) {
    // runCatching also catches errors; onFailure wipes destination, and getOrThrow rethrows the
    // original failure.
    runCatching {
        if (!destination.exists()) {
            destination.mkdirs()
        }

        // Canonical paths resolve "..", so an entry such as "../x" maps outside the destination
        // and is skipped.
        val destinationPath = destination.canonicalPath

        with(if (this is BufferedInputStream) this else BufferedInputStream(this, DEFAULT_BUFFER_SIZE)) {
            // use closes the ZipInputStream, and with it the receiver stream.
            ZipInputStream(this).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val file = File(destination, entry.name)

                    // Entries resolving outside of the destination directory are skipped
                    val filePath = file.canonicalPath
                    // The separator suffix stops a sibling such as "/data/out2" from passing as
                    // inside "/data/out".
                    val insideDestination = filePath == destinationPath ||
                        filePath.startsWith(destinationPath + File.separator)

                    if (entry.isDirectory) {
                        if (insideDestination) file.mkdirs()
                    } else if (insideDestination) {
                        val dir = file.parentFile

                        if (!dir.exists()) dir.mkdirs()

                        // copyTo stops at the end of the current entry, so each file receives only
                        // its own bytes.
                        BufferedOutputStream(FileOutputStream(file), DEFAULT_BUFFER_SIZE).use { output ->
                            zip.copyTo(output)
                        }
                    }

                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
        }
    }.onFailure {
        destination.deleteRecursively()
    }.getOrThrow()
}

@Throws(IOException::class)
fun Array<File>.zipFiles(destination: File) {
    // An empty array returns before an existing destination is touched.
    if (isEmpty()) {
        return
    }

    if (destination.exists()) {
        destination.delete()
    }

    ZipOutputStream(BufferedOutputStream(FileOutputStream(destination), DEFAULT_BUFFER_SIZE)).use { zipOut ->
        forEach { file ->
            val entry = ZipEntry(file.name)
            // Entries take only the file name, so two files sharing a name make putNextEntry throw
            // ZipException.
            zipOut.putNextEntry(entry)

            BufferedInputStream(FileInputStream(file), DEFAULT_BUFFER_SIZE).use { input ->
                input.copyTo(zipOut)
            }

            zipOut.closeEntry()
        }
    }
}
