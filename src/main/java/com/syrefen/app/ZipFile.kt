/*
 * Maps an archive URL to a versioned local cache per event. The MD5 hex of the URL becomes the
 * name, and files named "<name>-<version>" sit in a directory per event under filesDir, next to
 * "<name>-<version>-unpacked" directories. fromUrl picks the highest version on disk,
 * openArchiveStream fills a missing file from assets, nextVersion raises the number and
 * deleteOldVersions removes lower versions with their unpacked directories.
 */
package com.syrefen.app

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.sink
import okio.source

data class ZipFile(val eventId: Long, val name: String, val version: Int) {
    companion object {

        fun fromUrl(context: Context, eventId: Long, url: String): ZipFile {
            val name = url.encodeUtf8().md5().hex()
            val version = context.createContentDir(eventId)
                .listFiles { _, filename -> filename.startsWith(name) }
                .maxVersion()

            return ZipFile(eventId, name, version)
        }

        // Highest version number found at the end of the file names, or 0
        fun Array<File>?.maxVersion(): Int {
            if (this == null || isEmpty()) return 0
            // "n-3" yields 3, while "n-3-unpacked" ends in "unpacked" and is dropped; so files
            // "n-1" and "n-2" give 2.
            return mapNotNull { file ->
                file.name
                    .split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .lastOrNull()
                    ?.toIntOrNull()
            }.maxOrNull() ?: 0
        }

        private fun Context.createContentDir(eventId: Long): File {
            val contentDir =
                File(filesDir, "event-zip-content-%s".format(Locale.US, eventId))
            // A plain file at this path is removed so that mkdirs can create the directory; file
            // and unpackedDir both come through here, so the directory exists before use.
            if (contentDir.exists() && contentDir.isFile) {
                contentDir.delete()
            }

            if (!contentDir.exists()) {
                contentDir.mkdirs()
            }

            return contentDir
        }
    }

    fun openArchiveStream(context: Context, eventArchivesPath: String): InputStream {
        val file = file(context)

        // The asset is copied only when the versioned file is missing; an existing file is reused
        // without checking its contents.
        if (!file.exists()) {
            context.assets.open("$eventArchivesPath/$name").source().use { input ->
                file.sink().buffer().use { sink ->
                    sink.writeAll(input)
                }
            }
        }

        return FileInputStream(file)
    }

    fun file(context: Context): File = File(context.createContentDir(eventId), "$name-$version")

    fun unpackedDir(context: Context): File =
        File(context.createContentDir(eventId), "%s-unpacked".format(Locale.US, file(context).name))

    fun nextVersion(): ZipFile = copy(version = version + 1)

    fun deleteOldVersions(context: Context) {
        context.createContentDir(eventId).listFiles { _, filename ->
            filename.startsWith(name)
        }
            .entries()
            .forEach { entry ->
                entry.file(context).deleteRecursively()
                entry.unpackedDir(context).deleteRecursively()
            }
    }

    // Copies of this file for every version older than the current one
    fun Array<File>?.entries(): List<ZipFile> {
        if (this == null || isEmpty()) return emptyList()
        // With current version 3 and files "n-1", "n-2", "n-3" and "n-3-unpacked", versions 1, 2
        // and 3 parse, and only 1 and 2 become copies.
        return mapNotNull { file ->
            file.name
                .split("-".toRegex())
                .dropLastWhile { it.isEmpty() }
                .lastOrNull()
                ?.toIntOrNull()
        }
            .filter { it < version }
            .map { copy(version = it) }
    }
}
