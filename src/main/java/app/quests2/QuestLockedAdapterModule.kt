/*
 * Shows QuestLockedItem as the fixed quest_locked layout inside a SimpleViewHolder, with no data
 * bound. The view is inflated without a parent, so its root layout params are not resolved.
 * Because the item is one shared object, both diff checks always return true.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.AdapterModule
import questres.R
import viewholder.SimpleViewHolder

internal class QuestLockedAdapterModule :
    AdapterModule<RecyclerView.ViewHolder, QuestLockedItem>() {
    override fun createViewHolder(parent: ViewGroup) =
        parent.context
            .run(LayoutInflater::from)
            .inflate(R.layout.quest_locked, null, false)!!
            .let { SimpleViewHolder(it) }

    override fun bindItem(
        holder: RecyclerView.ViewHolder, item: QuestLockedItem
    ) = Unit

    override fun areItemsTheSame(
        oldItem: QuestLockedItem, newItem: QuestLockedItem
    ) = true

    override fun areContentsTheSame(
        oldItem: QuestLockedItem, newItem: QuestLockedItem
    ) = true
}
