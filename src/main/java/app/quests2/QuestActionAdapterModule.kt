/*
 * Supplies the view holder for the single QuestActionItem row: it inflates QuestActionBinding into
 * a BindingViewHolder and forwards the click callback to the AdapterModule base. Binding does
 * nothing, and both diff checks return true because the item is one shared object.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import questbinding.QuestActionBinding

internal class QuestActionAdapterModule(
    clickAction: (QuestActionItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<QuestActionBinding>, QuestActionItem>(clickAction) {
    override fun createViewHolder(parent: ViewGroup) =
        parent.context
            .run(LayoutInflater::from)
            .run(QuestActionBinding::inflate)
            .let { BindingViewHolder(it) }

    override fun bindItem(holder: BindingViewHolder<QuestActionBinding>, item: QuestActionItem) = Unit

    override fun areItemsTheSame(oldItem: QuestActionItem, newItem: QuestActionItem) = true

    override fun areContentsTheSame(oldItem: QuestActionItem, newItem: QuestActionItem) = true
}
