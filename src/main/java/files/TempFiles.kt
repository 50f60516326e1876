package files

import java.io.File
import java.io.IOException

/** New empty files in the temporary directory (the app's cache on Android). */
object TempFiles {

    fun create(): File = File.createTempFile("tmp", null)

    fun createFile(): File = create()
}

/** Makes sure this file exists as a file (creating its folders); true when it does. */
fun File.ensureFile(): Boolean = try {
    parentFile?.mkdirs()
    isFile || createNewFile()
} catch (e: IOException) {
    false
}
