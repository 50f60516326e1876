/*
 * Binds an agenda event item to a ConstraintLayout row. The binding is created in onFinishInflate.
 * setItem then copies the title, subtitle and favorite target, and shows or hides the icon.
 * setFavoriteAction forwards a callback to the favorite child view. Both methods use the binding,
 * so they can only be called after inflation has finished.
 */
package com.syrefen.ui.schedule.common.view.endless

import app.agenda.AgendaItem.ContentItem
import app.agenda.AgendaItem.ContentItem.EventItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.EndlessScheduleEventBinding
import app.recycler.FavoriteActionView
import app.recycler.ItemView
import resources.toResourceId

/**
 * The endless schedule event view.
 */
class EndlessScheduleEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ItemView<EventItem>,
    FavoriteActionView {

    /**
     * Assigned in onFinishInflate; calling setItem or setFavoriteAction before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EndlessScheduleEventBinding

    /**
     * @inheritDoc
     */
    override fun setItem(item: EventItem) {
        binding.title.text = item.title
        binding.favorite.item = item
        binding.subtitle.text = item.subtitle

        // -1 is the fallback passed to toResourceId and is read below as "no icon"; GONE lets the
        // text take the icon's space.
        val iconId = item.icon.toResourceId(-1)
        if (iconId != -1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(iconId)
        } else {
            binding.iconView.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once the children are inflated, so the binding can find them in this view.
        binding = EndlessScheduleEventBinding.bind(this)
    }

    /**
     * @inheritDoc
     */
    override fun setFavoriteAction(action: ((ContentItem, Boolean) -> Unit)?) {
        // The action, including null, is handed unchanged to the favorite view.
        binding.favorite.action = action
    }
}
