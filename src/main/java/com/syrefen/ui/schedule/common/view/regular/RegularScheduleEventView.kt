/*
 * Shows an event row: the title, the favourite button's item and callback, and an icon that
 * appears only when its name resolves. onFinishInflate creates the binding, so setFavoriteAction
 * and setItem must run after inflation.
 */
package com.syrefen.ui.schedule.common.view.regular

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.agenda.AgendaItem
import app.recycler.FavoriteActionView
import app.recycler.ItemView
import app.ui.binding2.ScheduleEventBinding
import util.ResourceHelper

class RegularScheduleEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemView<AgendaItem.ContentItem.EventItem>, FavoriteActionView {

    private lateinit var binding: ScheduleEventBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ScheduleEventBinding.bind(this)
    }

    override fun setFavoriteAction(action: ((AgendaItem.ContentItem, Boolean) -> Unit)?) {
        binding.favoriteButton.action = action
    }

    override fun setItem(item: AgendaItem.ContentItem.EventItem) {
        binding.text.text = item.title
        binding.favoriteButton.item = item

        // -1 is the fallback given to getResourceId, and getting it back hides the icon with GONE
        // so an icon from an earlier item does not stay on screen.
        val iconResId = ResourceHelper.getResourceId(item.icon, -1)

        if (iconResId != -1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(iconResId)
        } else {
            binding.iconView.visibility = View.GONE
        }
    }
}
