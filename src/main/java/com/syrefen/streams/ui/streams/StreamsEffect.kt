/*
 * Effect type whose only case carries a callback, which StreamsView passes to an error dialog.
 */
package com.syrefen.streams.ui.streams

sealed interface StreamsEffect {

    class RunActionEffect(val action: () -> Unit) : StreamsEffect
}
