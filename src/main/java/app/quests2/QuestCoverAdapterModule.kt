/*
 * Renders a QuestCover by inflating QuestCoverBinding and loading the item's URL into coverView,
 * with quest_cover_placeholder as the fallback drawable. Any two covers count as the same item. A
 * changed URL therefore shows up as a content change through data-class equality, which rebinds
 * the existing row instead of replacing it.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import questbinding.QuestCoverBinding
import questres.R

internal class QuestCoverAdapterModule : AdapterModule<BindingViewHolder<QuestCoverBinding>, QuestCover>() {
    override fun createViewHolder(parent: ViewGroup) =
        parent.context
            .run(LayoutInflater::from)
            .run(QuestCoverBinding::inflate)
            .let { BindingViewHolder(it) }

    override fun bindItem(
        holder: BindingViewHolder<QuestCoverBinding>, item: QuestCover
    ) {
        holder.binding.run {
            coverView.loadImage(item.url, R.drawable.quest_cover_placeholder)
        }
    }

    override fun areItemsTheSame(
        oldItem: QuestCover, newItem: QuestCover
    ) = true

    override fun areContentsTheSame(
        oldItem: QuestCover, newItem: QuestCover
    ) = oldItem == newItem
}
