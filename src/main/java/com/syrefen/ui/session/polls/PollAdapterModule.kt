/*
 * Connects poll items to the list adapter. It tells the diffing which rows hold the same poll,
 * binds a poll's name and status into a PollItemView and creates those views, and it passes clicks
 * to the action given in the constructor.
 */
package com.syrefen.ui.session.polls

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

/**
 * The module of poll in the adapter.
 */
class PollAdapterModule(
	clickAction: (PollItem, Int) -> Unit,
) : AdapterModule<SimpleViewHolder<PollItemView>, PollItem>(clickAction) {

	/**
	 * Rows count as the same poll when their ids match, even if the name or status changed.
	 */
	override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem) = oldItem.id == newItem.id

	override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem) = oldItem == newItem

	override fun bindItem(holder: SimpleViewHolder<PollItemView>, item: PollItem) {
		holder.view.setName(item.name)
		holder.view.setStatus(item.status)
	}

	override fun createViewHolder(parent: ViewGroup) = SimpleViewHolder(PollItemView(parent.context))
}
