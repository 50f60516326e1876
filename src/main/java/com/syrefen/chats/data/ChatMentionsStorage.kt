/*
 * Suspending write of a list of mentions.
 */
package com.syrefen.chats.data

interface ChatMentionsStorage {

    suspend fun saveMentions(mentions: List<ChatMention>)
}
