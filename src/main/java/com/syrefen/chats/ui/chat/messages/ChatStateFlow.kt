/*
 * Yields the session's state flow; a null session gets a flow emitting one null.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf

@ExperimentalCoroutinesApi
internal val ChatSession?.chatStateFlow get() = this?.state ?: flowOf(null)
