/*
 * Runs a collection of Task operations in iteration order inside one SQLDelight transaction on the
 * IO dispatcher. It logs the start, each operation's index, completion and commit. Any exception,
 * cancellation included, is logged and rethrown, so the transaction does not commit.
 */
package com.syrefen.db

import com.squareup.sqldelight.Transacter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.CancellationException

internal suspend fun Transacter.transaction(operations: Collection<Task>) {
    withContext(Dispatchers.IO) {
        this@transaction.transaction {
            Logger.log("SQLDelight", "begin transaction")
            try {
                // Registered before any operation runs, and fires only after a successful commit.
                afterCommit {
                    Logger.log("SQLDelight", "close transaction")
                }
                operations.forEachIndexed { index, operation ->
                    ensureActive()
                    Logger.log("SQLDelight", "execute operation $index")
                    // runBlocking lets the suspending execute run inside the non-suspending
                    // transaction block, holding the IO thread until it returns.
                    runBlocking { operation.execute() }
                }
                Logger.log("SQLDelight", "all operations executed")
            } catch (exception: CancellationException) {
                Logger.log("SQLDelight", "transaction cancelled")
                throw exception
            } catch (error: Throwable) {
                Logger.logError("SQLDelight", "transaction failed", error)
                throw error
            }
        }
    }
}
