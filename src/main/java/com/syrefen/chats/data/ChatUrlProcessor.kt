package com.syrefen.chats.data

interface ChatUrlProcessor {

    suspend fun processUrl(chatUrl: ChatUrl)

    /**
     * A message keeps one link preview: the first of its urls.
     */
    suspend fun processFirstUrl(urls: List<ChatUrl>) {
        urls.firstOrNull()?.let { processUrl(it) }
    }
}
