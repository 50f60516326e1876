package com.syrefen.chats.data

/**
 * The chat server's id of a message or room.
 */
typealias Id = String
