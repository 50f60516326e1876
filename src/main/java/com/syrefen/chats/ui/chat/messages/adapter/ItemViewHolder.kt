/*
 * Keeps an ItemIconTextBinding so ActionItemModule can reach its title, icon and background.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding4.ItemIconTextBinding

class ItemViewHolder(val binding: ItemIconTextBinding) : RecyclerView.ViewHolder(binding.root)
