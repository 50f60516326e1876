/*
 * Shows a filler agenda item in the modal schedule. It displays an optional icon resolved from the
 * item and a title passed through addHairSpace. The binding comes from onFinishInflate, so setItem
 * may run only after inflation.
 */
package com.syrefen.ui.schedule.common.view.modal

import app.agenda.AgendaItem.ContentItem.FillerItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ModalScheduleFillerBinding
import app.recycler.ItemView
import app.recycler.addHairSpace
import resources.toResourceId

/**
 * The modal schedule filler view.
 */
class ModalScheduleFillerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemView<FillerItem> {

    private lateinit var binding: ModalScheduleFillerBinding

    override fun setItem(item: FillerItem) {
        val iconId = item.icon.toResourceId(-1)
        // -1 is the fallback handed to toResourceId and means no icon, which makes the icon view
        // GONE.
        if (iconId != -1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(iconId)
        } else {
            binding.iconView.visibility = View.GONE
        }

        // Unlike the endless filler view, this one uses the shared addHairSpace helper from
        // app.recycler.
        binding.title.text = item.title.addHairSpace()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModalScheduleFillerBinding.bind(this)
    }
}
