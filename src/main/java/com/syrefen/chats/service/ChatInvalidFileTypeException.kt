/*
 * ChatException subtype holding an optional ChatError; it adds no fields or methods.
 */
package com.syrefen.chats.service

class ChatInvalidFileTypeException(error: ChatError?) : ChatException(error)
