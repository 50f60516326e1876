/*
 * Shows QuestEmptyItem as the static quest_empty layout in a SimpleViewHolder, with nothing to
 * bind. The layout is inflated with no parent, so layout params on its root are not resolved
 * against the RecyclerView. Both diff checks return true since the item is a singleton.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.AdapterModule
import questres.R
import viewholder.SimpleViewHolder

internal class QuestEmptyAdapterModule :
    AdapterModule<RecyclerView.ViewHolder, QuestEmptyItem>() {
    override fun createViewHolder(parent: ViewGroup) =
        parent.context
            .run(LayoutInflater::from)
            .inflate(R.layout.quest_empty, null, false)!!
            .let { SimpleViewHolder(it) }

    override fun bindItem(
        holder: RecyclerView.ViewHolder, item: QuestEmptyItem
    ) = Unit

    override fun areItemsTheSame(
        oldItem: QuestEmptyItem, newItem: QuestEmptyItem
    ) = true

    override fun areContentsTheSame(
        oldItem: QuestEmptyItem, newItem: QuestEmptyItem
    ) = true
}
