package app.schedule.adapters

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvTextView
import scheduleres.LayoutIds
import viewholder.BindingViewHolder

/**
 * A delegate for the adapter responsible for handling text-based advertisements.
 */
class ScheduleAdvTextDelegate(
    clickAction: (AgendaItem.AdvertisementItem.TextAdvertisement, Int) -> Unit
) : ItemModule<RegularScheduleAdvTextView, AgendaItem.AdvertisementItem.TextAdvertisement>(
    LayoutIds.regularScheduleAdvText,
    clickAction
) {
    /**
     * Creates a view holder for the text advertisement item.
     *
     * @param parent The parent view group.
     * @return A view holder for the text advertisement item.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RegularScheduleAdvTextView> {
        // Runs once per created holder, before binding, so every recycled text advertisement view
        // keeps this setup.
        return super.createViewHolder(parent).apply {
            ViewCompat.setElevation(view, 0f)
            // Replaces any background set by the layout.
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
