/*
 * TextView helpers for clickable links and for observing text as a Flow.
 */
package com.syrefen.view

import android.text.method.LinkMovementMethod
import android.widget.TextView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TextView.enableLinkMovement() {
    // Keeps an existing LinkMovementMethod and does nothing when linksClickable is off.
    if (movementMethod !is LinkMovementMethod && linksClickable)
        movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Observes changes of a text.
 */
@ExperimentalCoroutinesApi
fun TextView.textFlow(): Flow<CharSequence> = callbackFlow {
    // Emits the current text first; the watcher is removed once the collector cancels.
    trySend(text?.toString().orEmpty())
    val watcher = TextChangeWatcher { trySend(it) }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
