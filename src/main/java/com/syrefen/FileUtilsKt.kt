/*
 * makeDirectories wipes the path and recreates it empty; ensureDirectory creates only when nothing
 * exists. Both return false on failure.
 */
package com.syrefen

import java.io.File

fun File.makeDirectories(): Boolean {
    if (!deleteRecursively()) {
        return false
    }
    if (!mkdirs()) {
        return false
    }
    return true
}

fun File.ensureDirectory(): Boolean {
    return if (exists()) {
        true
    } else {
        mkdirs()
    }
}
