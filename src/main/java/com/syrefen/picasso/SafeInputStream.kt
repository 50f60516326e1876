/*
 * Wraps a stream so that read and skip never throw. The IOException is stored in error, and the
 * call reports end of stream (-1) or nothing skipped (0). Callers must check error after reading
 * to tell a failure from a real end; available, close, mark and reset still throw.
 */
package com.syrefen.picasso

import java.io.IOException
import java.io.InputStream

class SafeInputStream(private val stream: InputStream) : InputStream() {

    /**
     * Holds only the latest failure and is never cleared.
     */
    var error: IOException? = null
        private set

    override fun available() = stream.available()

    override fun close() = stream.close()

    override fun mark(readlimit: Int) = stream.mark(readlimit)

    override fun markSupported() = stream.markSupported()

    override fun read() = try {
        stream.read()
    } catch (error: IOException) {
        this.error = error
        -1
    }

    override fun read(buffer: ByteArray) = try {
        stream.read(buffer)
    } catch (error: IOException) {
        this.error = error
        -1
    }

    override fun read(buffer: ByteArray, off: Int, len: Int) = try {
        stream.read(buffer, off, len)
    } catch (error: IOException) {
        this.error = error
        -1
    }

    @Synchronized
    override fun reset() = stream.reset()

    override fun skip(n: Long) = try {
        stream.skip(n)
    } catch (error: IOException) {
        this.error = error
        0L
    }
}
