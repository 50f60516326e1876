/*
 * Sealed event type whose only case, Dialog, holds texts and an optional callback.
 */
package com.syrefen.quests.scorm

sealed interface ScormEvent {
    class Dialog(
        val title: CharSequence? = null,
        val message: CharSequence,
        val button: CharSequence,
        val callback: (() -> Unit)? = null
    ) : ScormEvent
}
