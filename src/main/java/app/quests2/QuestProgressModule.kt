/*
 * Adapter module that shows one QuestProgress as a title, a formatted progress text and a progress
 * bar. List diffing treats any two progress items as the same entry, and content changes are
 * detected through equals.
 */
package app.quests2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.quests.R
import app.quests.databinding.QuestProgressBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class QuestProgressModule :
    AdapterModule<BindingViewHolder<QuestProgressBinding>, QuestProgress>() {

    /**
     * This returns true for any pair, so identity never separates two progress items; only
     * areContentsTheSame tells them apart.
     */
    override fun areItemsTheSame(oldItem: QuestProgress, newItem: QuestProgress): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: QuestProgress, newItem: QuestProgress): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<QuestProgressBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = QuestProgressBinding.inflate(layoutInflater)

        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<QuestProgressBinding>, item: QuestProgress) {
        holder.binding.apply {
            title.text = item.title
            // One progress value feeds both the string resource and the bar, so the text and the
            // bar show the same number.
            progressText.text = progressText.context.getString(R.string.quest_progress, item.progress)
            progressBar.progress = item.progress
        }
    }
}
