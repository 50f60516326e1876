package app.database

/**
 * Represents an SQLite statement bound to a specific connection.
 *
 * @see [SqlCursor]
 * @see [SqlDriver]
 */
interface SqlPreparedStatement {

    /**
     * Binds the string to a parameter for the statement.
     */
    fun bindString(index: Int, value: String?)

    /**
     * Binds the double to a parameter for the statement.
     */
    fun bindDouble(index: Int, value: Double?)

    /**
     * Binds the long to a parameter for the statement.
     */
    fun bindLong(index: Int, value: Long?)
}
