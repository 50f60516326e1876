package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.polls.data.PollQuestionKey
import com.google.android.material.textfield.TextInputLayout
import com.brarotix.adapter.AdapterModule
import resources.Layouts

class TextInputAdapter
constructor(
	private val onTextChanged: (PollQuestionKey, String) -> Unit
) :
	AdapterModule<TextInputHolder, PollItem>() {

	override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem) = oldItem == newItem

	override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem) =
		oldItem.key == newItem.key

	// Bit mask: PAYLOAD_ENABLE when the enabled state flipped, PAYLOAD_TEXT when the text changed, otherwise 0.
	override fun getChangePayload(oldItem: PollItem, newItem: PollItem) =
		(if (oldItem.isEnabled != newItem.isEnabled) PAYLOAD_ENABLE else 0) or
			(if (oldItem.text != newItem.text) PAYLOAD_TEXT else 0)

	override fun bindItem(holder: TextInputHolder, item: PollItem) {

		// The item is set before the text so the watcher fired by setText compares against this
		// item, not the previous one.
		holder.item = item
		holder.bindText(item.text)
		holder.view.isEnabled = item.isEnabled
	}

	// Every payload is cast to Int, so any other payload type throws; the enabled and text bits
	// are applied.
	override fun bindWithPayloads(holder: TextInputHolder, item: PollItem, payloads: List<Any?>) {
		payloads.forEach {
			val mode = it as Int
			if (mode and PAYLOAD_TEXT == PAYLOAD_TEXT) {
				holder.item = item
				holder.bindText(item.text)
			}
			if (mode and PAYLOAD_ENABLE == PAYLOAD_ENABLE) holder.view.isEnabled =
				item.isEnabled
		}
	}

	override fun createViewHolder(parent: ViewGroup): TextInputHolder =
		TextInputHolder(
			LayoutInflater.from(parent.context)
				.inflate(Layouts.itemTextInput, parent, false) as TextInputLayout, onTextChanged
		)

	private companion object {

		// Payload flag: only the enabled state has changed
		const val PAYLOAD_ENABLE = 1 shl 0

		// Payload flag: the text has changed
		const val PAYLOAD_TEXT = 1 shl 1
	}
}
