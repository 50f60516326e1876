package com.syrefen.chats.ui.chat.messages.adapter

import com.brarotix.adapter.g_2

/**
 * A single object, so every spacer in the list equals every other.
 */
object SpacerItem : g_2
