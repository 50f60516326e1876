/*
 * Shows QuestHeaderItem as the fixed quest_header layout wrapped in a SimpleViewHolder, and
 * binding is a no-op. Inflation passes no parent, so root layout params from the XML are not
 * applied. The singleton item makes both diff checks always true.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.AdapterModule
import questres.R
import viewholder.SimpleViewHolder

internal class QuestHeaderAdapterModule :
    AdapterModule<RecyclerView.ViewHolder, QuestHeaderItem>() {
    override fun createViewHolder(parent: ViewGroup) =
        parent.context
            .run(LayoutInflater::from)
            .inflate(R.layout.quest_header, null, false)!!
            .let { SimpleViewHolder(it) }

    override fun bindItem(
        holder: RecyclerView.ViewHolder, item: QuestHeaderItem
    ) = Unit

    override fun areItemsTheSame(
        oldItem: QuestHeaderItem, newItem: QuestHeaderItem
    ) = true

    override fun areContentsTheSame(
        oldItem: QuestHeaderItem, newItem: QuestHeaderItem
    ) = true
}
