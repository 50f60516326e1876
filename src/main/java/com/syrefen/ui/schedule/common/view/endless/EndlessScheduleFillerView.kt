/*
 * Shows a filler agenda item as an optional icon and a title that ends in a hair space. The
 * binding is created in onFinishInflate and used by setItem, so items can only be set after
 * inflation.
 */
package com.syrefen.ui.schedule.common.view.endless

import app.agenda.AgendaItem.ContentItem.FillerItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.EndlessScheduleFillerBinding
import app.recycler.ItemView
import resources.toResourceId

/**
 * The endless schedule filler view.
 */
class EndlessScheduleFillerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemView<FillerItem> {

    private lateinit var binding: EndlessScheduleFillerBinding

    override fun setItem(item: FillerItem) {
        // -1 is the fallback given to toResourceId and means no icon; the icon is then GONE, so it
        // takes no space.
        val iconId = item.icon.toResourceId(-1)
        if (iconId != -1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(iconId)
        } else {
            binding.iconView.visibility = View.GONE
        }

        // For example, "Break" is shown as "Break" followed by U+200A, while an empty title is
        // shown empty.
        binding.title.text = item.title.appendHairSpace()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EndlessScheduleFillerBinding.bind(this)
    }

    /**
     * An empty receiver is returned as is, so an empty title never becomes a lone space; otherwise
     * a new String is built with the hair space appended.
     */
    private fun CharSequence.appendHairSpace() = if (isNotEmpty()) {
        "$this\u200A"
    } else {
        this
    }
}
