/*
 * A stateless singleton item; ItemOffsetDecoration gives it and the following row large spacing.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import com.brarotix.adapter.ModularItem

object SpacerItem : ModularItem
