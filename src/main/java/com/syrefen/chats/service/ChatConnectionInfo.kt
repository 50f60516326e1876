/*
 * Holds the server URL, ids and optional token used to open a chat session.
 */
package com.syrefen.chats.service

public class ChatConnectionInfo(
    public val serverUrl: String,
    public val userId: Long,
    public val eventId: Long,
    public val token: String?
)
