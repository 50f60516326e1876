/*
 * Holds a chat error's reason, type, code and message; toString prints it labelled Error.
 */
package com.syrefen.chats.service

data class ChatError(
    val reason: String,
    val errorType: String,
    val code: String,
    val message: String
) {
    override fun toString(): String =
        "Error(reason=$reason, errorType=$errorType, code=$code, message=$message)"
}
