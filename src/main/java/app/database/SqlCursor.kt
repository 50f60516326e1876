package app.database

import java.io.Closeable

/**
 * Provides typed access for all the columns iterated by [next].
 *
 * @see [SqlPreparedStatement]
 */
interface SqlCursor : Closeable {

    /**
     * Sets the cursor to the next row, and returns true if there is a row available.
     */
    operator fun next(): Boolean

    /**
     * Retrieves a string value from the specified column index.
     */
    fun getString(index: Int): String?

    /**
     * Retrieves a long value from the specified column index.
     */
    fun getLong(index: Int): Long?

    /**
     * Retrieves a double value from the specified column index.
     */
    fun getDouble(index: Int): Double?
}
