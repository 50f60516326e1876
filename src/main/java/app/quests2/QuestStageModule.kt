/*
 * Adapter module for QuestStageItem rows. It matches rows by stage id, compares their content
 * through QuestStageItem.equals, and binds the stage name, an optional comment and a tinted icon.
 * A disabled item's text is shown at half opacity, and the click action is passed on to
 * AdapterModule.
 */
package app.quests2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.quests.databinding.QuestStageBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

class QuestStageModule(
    clickAction: (item: QuestStageItem, position: Int) -> Unit
) : AdapterModule<BindingViewHolder<QuestStageBinding>, QuestStageItem>(clickAction) {

    /**
     * Matching on the stage id keeps a stage that goes from locked to available as the same row,
     * while areContentsTheSame reports its new look.
     */
    override fun areItemsTheSame(oldItem: QuestStageItem, newItem: QuestStageItem): Boolean {
        return oldItem.stage.id == newItem.stage.id
    }

    override fun areContentsTheSame(oldItem: QuestStageItem, newItem: QuestStageItem): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<QuestStageBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = QuestStageBinding.inflate(layoutInflater)

        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<QuestStageBinding>, item: QuestStageItem) {
        holder.binding.apply {
            name.text = item.stage.name
            name.alpha = if (item.isEnabled) 1f else 0.5f

            stageDescription.text = item.stage.comment
            stageDescription.alpha = if (item.isEnabled) 1f else 0.5f
            // An empty comment hides the description with GONE, so it takes up no space.
            stageDescription.visibility =
                if (item.stage.comment.isNotEmpty()) View.VISIBLE else View.GONE

            stageIcon.setImageResource(item.icon)
            // A tint of 0, as from QuestStageItem.locked, passes null here, which clears any tint
            // list a reused view still holds.
            ImageViewCompat.setImageTintList(stageIcon, if (item.tint > 0)
                ColorStateList.valueOf(ContextCompat.getColor(stageIcon.context, item.tint))
            else
                null)
        }
    }
}
