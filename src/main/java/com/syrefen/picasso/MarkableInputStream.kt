package com.syrefen.picasso

import java.io.IOException
import java.io.InputStream

/**
 * Lets a stream be read ahead and rewound: [markPosition] starts keeping the bytes read from the
 * current offset on, and [reset] goes back to such a mark. While capturing is on, a mark expires
 * once more than its read limit has been read past it; while it is off, the bytes are kept.
 */
class MarkableInputStream(private val stream: InputStream) : InputStream() {

    private var kept = ByteArray(0)
    private var keptCount = 0
    private var keptFrom = -1L
    private var offset = 0L
    private var limit = 0L
    private var capturing = true

    fun setCapturing(capturing: Boolean) {
        this.capturing = capturing
    }

    /**
     * Returns the offset to hand to [reset] to come back here.
     */
    fun markPosition(readLimit: Int): Long {
        if (keptFrom < 0 || offset < keptFrom) {
            keptFrom = offset
            keptCount = 0
        } else {
            // Bytes before the new mark are no longer needed.
            val drop = (offset - keptFrom).toInt().coerceAtMost(keptCount)
            System.arraycopy(kept, drop, kept, 0, keptCount - drop)
            keptCount -= drop
            keptFrom += drop
        }
        limit = offset + readLimit
        return offset
    }

    @Throws(IOException::class)
    fun reset(mark: Long) {
        if (keptFrom < 0 || mark < keptFrom || mark > keptFrom + keptCount) throw IOException("Cannot reset")
        offset = mark
    }

    override fun mark(readlimit: Int) {
        markPosition(readlimit)
    }

    override fun markSupported() = true

    override fun reset() = reset(keptFrom)

    override fun read(): Int {
        val one = ByteArray(1)
        return if (read(one, 0, 1) == -1) -1 else one[0].toInt() and 0xff
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        // Replay kept bytes first.
        if (keptFrom >= 0 && offset < keptFrom + keptCount) {
            val start = (offset - keptFrom).toInt()
            val count = minOf(len, keptCount - start)
            System.arraycopy(kept, start, buffer, off, count)
            offset += count
            return count
        }
        val count = stream.read(buffer, off, len)
        if (count == -1) return -1
        if (keptFrom >= 0) {
            if (capturing && offset + count > limit) {
                // The mark expired.
                keptFrom = -1
                keptCount = 0
            } else {
                if (keptCount + count > kept.size) kept = kept.copyOf(maxOf(kept.size * 2, keptCount + count))
                System.arraycopy(buffer, off, kept, keptCount, count)
                keptCount += count
            }
        }
        offset += count
        return count
    }

    override fun skip(n: Long): Long {
        val skipBuffer = ByteArray(4096)
        var skipped = 0L
        while (skipped < n) {
            val count = read(skipBuffer, 0, minOf(skipBuffer.size.toLong(), n - skipped).toInt())
            if (count == -1) break
            skipped += count
        }
        return skipped
    }

    override fun available() = stream.available()

    override fun close() = stream.close()
}
