/*
 * Three cases: Start, End, or LastRead carrying an integer position.
 */
package com.syrefen.chats.ui.chat.messages

sealed class ReadPosition {
    object Start : ReadPosition()
    object End : ReadPosition()
    data class LastRead(val position: Int) : ReadPosition()
}
