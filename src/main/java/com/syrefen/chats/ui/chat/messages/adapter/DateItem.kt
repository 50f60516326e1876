/*
 * Carries the text of a date row in the message list, which toString prints.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import com.brarotix.adapter.ModularItem

internal data class DateItem(val dateText: CharSequence) : ModularItem {

    override fun toString(): String = "Item(dateText=$dateText)"
}
