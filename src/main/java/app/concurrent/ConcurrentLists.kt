/*
 * Factory helpers returning copy-on-write lists, which iterate over a snapshot while other threads
 * write, plus the current thread's id.
 */
package app.concurrent

import java.util.concurrent.CopyOnWriteArrayList
import com.squareup.sqldelight.Query

fun createTypedList(): List<Query<*>> = CopyOnWriteArrayList()

fun <T> createList(): List<T> = CopyOnWriteArrayList()

fun currentThreadId(): Long = Thread.currentThread().id
