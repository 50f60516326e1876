/*
 * Binds a single hint row whose text and icon tint follow the item's status: EMPTY and
 * DEFAULT_FULL each pick their own string and color state list, and any other status leaves the
 * row as it was last bound. Because areItemsTheSame always returns true, any two hint items count
 * as the same row, and only a change of status is reported as changed content.
 */
package meetings.intervals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.syrefen.meetings.ui.intervals.HintItem
import com.syrefen.meetings.ui.intervals.MeetingsIntervalsSettings.Status
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.HintBinding
import resources.ColorRes
import resources.StringRes
import java.util.NoSuchElementException

/**
 * A hint adapter.
 */
internal class HintAdapter : AdapterModule<BindingViewHolder<HintBinding>, HintItem>() {

    override fun areContentsTheSame(oldItem: HintItem, newItem: HintItem) =
        oldItem.status == newItem.status

    override fun areItemsTheSame(oldItem: HintItem, newItem: HintItem) = true

    override fun bindItem(holder: BindingViewHolder<HintBinding>, item: HintItem) {
        holder.binding.apply {
            when (item.status) {
                Status.EMPTY -> {
                    hintTextView.setText(StringRes.hintEmpty)
                    // A null color state list becomes a NoSuchElementException naming the resource
                    // id, so a missing tint resource fails at bind time instead of leaving the
                    // icon untinted.
                    val tint = ContextCompat.getColorStateList(root.context, ColorRes.hintEmptyTint)
                        ?: throw NoSuchElementException("ColorStateList for id = ${ColorRes.hintEmptyTint} not found")
                    ImageViewCompat.setImageTintList(addHintIconView, tint)
                }
                Status.DEFAULT_FULL -> {
                    hintTextView.setText(StringRes.hintFull)
                    val tint = ContextCompat.getColorStateList(root.context, ColorRes.hintFullTint)
                        ?: throw NoSuchElementException("ColorStateList for id = ${ColorRes.hintFullTint} not found")
                    ImageViewCompat.setImageTintList(addHintIconView, tint)
                }
                else -> Unit
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HintBinding> {
        val binding = HintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
