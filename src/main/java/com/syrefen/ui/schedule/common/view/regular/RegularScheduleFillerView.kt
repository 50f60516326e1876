/*
 * Shows a filler row with an optional icon and a title passed through addHairSpace.
 * onFinishInflate creates the binding, so setItem must run after inflation.
 */
package com.syrefen.ui.schedule.common.view.regular

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.agenda.AgendaItem
import app.recycler.ItemView
import app.recycler.addHairSpace
import app.ui.binding2.ScheduleFillerBinding
import util.ResourceHelper

class RegularScheduleFillerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemView<AgendaItem.ContentItem.FillerItem> {

    private lateinit var binding: ScheduleFillerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ScheduleFillerBinding.bind(this)
    }

    override fun setItem(item: AgendaItem.ContentItem.FillerItem) {
        // The icon name is resolved with -1 as the fallback. Getting -1 back hides the image with
        // GONE, so an icon from an earlier item never stays visible.
        val iconResId = ResourceHelper.getResourceId(item.icon, -1)

        if (iconResId != -1) {
            binding.image.visibility = View.VISIBLE
            binding.image.setImageResource(iconResId)
        } else {
            binding.image.visibility = View.GONE
        }

        binding.text.text = item.title.addHairSpace()
    }
}
