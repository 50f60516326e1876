/*
 * Open base for chat errors: it keeps the optional ChatError private and passes no message to
 * Exception.
 */
package com.syrefen.chats.service

open class ChatException(private val error: ChatError?) : Exception()
