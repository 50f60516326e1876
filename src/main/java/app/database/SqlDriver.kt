package app.database

import com.squareup.sqldelight.Transacter
import java.io.Closeable

/**
 * Provides control over the current connection to a database.
 *
 * @see [SqlPreparedStatement]
 * @see [SqlCursor]
 */
interface SqlDriver : Closeable {

    /**
     * Issues a [sql] statement that does not return results.
     *
     *
     * @param identifier If non-null, a unique identifier calculated from the statement string.
     *                   This can be used for caching the compiled form of the statement.
     * @param binders Callback function that implements [SqlPreparedStatement] to bind parameters for
     *                the statement.
     *
     */
    fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: ((statement: SqlPreparedStatement) -> Unit)? = null
    )

    /**
     * Issues a [sql] statement that returns a result.
     *
     * @param identifier If non-null, a unique identifier calculated from the statement string.
     *                   This can be used for caching the compiled form of the statement.
     * @param binders Callback function that implements [SqlPreparedStatement] to bind parameters for
     *                the statement.
     */
    fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: ((statement: SqlPreparedStatement) -> Unit)? = null
    ): SqlCursor

    /**
     * Represents the database schema last deployed to the database of this driver.
     */
    interface Schema {

        /**
         * The version number of the last deployed schema.
         */
        val version: Int

        /**
         * Creates the schema in the database, encapsulated by [driver].
         */
        fun create(driver: SqlDriver)

        /**
         * Migrates the given database, represented by [driver] from [oldVersion] to
         * [newVersion].
         */
        fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int)
    }

    /**
     * Both return Transacter.Transaction. newTransaction yields a fresh one on each call.
     */
    fun newTransaction(): Transacter.Transaction
    fun currentTransaction(): Transacter.Transaction
}
