/*
 * An adapter module that shows a TextSizeItem as a single title, applying its text size and title
 * text to the bound view.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.ItemTitleBinding
import com.syrefen.recyclerview.BindingViewHolder as BindingHolder
import com.brarotix.adapter.AdapterModule

class TitleAdapter : AdapterModule<BindingHolder<ItemTitleBinding>, TextSizeItem>() {

	/**
	 * Items compare equal only when the whole TextSizeItem is equal.
	 */
	override fun areContentsTheSame(oldItem: TextSizeItem, newItem: TextSizeItem) = oldItem == newItem

	/**
	 * Every pair counts as the same item, so a changed title is rebound in place rather than
	 * removed and inserted.
	 */
	override fun areItemsTheSame(oldItem: TextSizeItem, newItem: TextSizeItem) = true

	override fun createViewHolder(parent: ViewGroup): BindingHolder<ItemTitleBinding> =
		BindingHolder(ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun bindItem(holder: BindingHolder<ItemTitleBinding>, item: TextSizeItem) {
		holder.binding.run {
			title.textSize = item.textSize
			title.text = item.title
		}
	}
}
