/*
 * Shows each Item's title in a single TextView, and items are matched by key. A title change
 * yields a true payload, and bindWithPayloads then reruns bindItem. No click action is passed to
 * AdapterModule.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrefen.polls.data.PollQuestionKey
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularItem
import viewholder.BindingViewHolder as TypedViewHolder
import polls.R

class TextOptionAdapter : AdapterModule<TypedViewHolder<TextView>, TextOptionAdapter.Item>() {
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.key == newItem.key
    }

    override fun getChangePayload(oldItem: Item, newItem: Item): Boolean {
        return oldItem.title != newItem.title
    }

    override fun bindItem(holder: TypedViewHolder<TextView>, item: Item) {
        // Here binding is the TextView itself, because the holder wraps the inflated view
        // directly.
        val binding = holder.binding
        binding.text = item.title
    }

    override fun bindWithPayloads(holder: TypedViewHolder<TextView>, item: Item, payloads: List<Any?>) {
        for (payload in payloads) if (payload as Boolean) {
            bindItem(holder, item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<TextView> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // The cast needs the layout's root view to be a TextView; any other root type throws here.
        val view = inflater.inflate(R.layout.poll_option_list_item_text, parent, false) as TextView
        return TypedViewHolder(view)
    }

    data class Item(
        val key: PollQuestionKey,
        val title: String
    ): ModularItem
}
