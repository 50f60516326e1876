package app.schedule.adapters

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvImageView
import scheduleres.LayoutIds
import viewholder.BindingViewHolder

/**
 * A delegate for the adapter to handle image advertisements in the schedule.
 *
 * @param clickAction The action to perform when an advertisement is clicked.
 */
class ScheduleAdvImageDelegate(
    clickAction: (AgendaItem.AdvertisementItem.ImageAdvertisement, Int) -> Unit
) : ItemModule<RegularScheduleAdvImageView, AgendaItem.AdvertisementItem.ImageAdvertisement>(
    LayoutIds.regularScheduleAdvImage,
    clickAction
) {
    /**
     * Creates a view holder for the image advertisement item.
     *
     * @param parent The parent ViewGroup.
     * @return A [SimpleViewHolder] for the image advertisement view.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RegularScheduleAdvImageView> {
        // Runs once on each newly created holder, before any item is bound, so every image
        // advertisement view gets the same setup.
        return super.createViewHolder(parent).apply {
            // Called after the base holder is built, so it acts on the inflated view.
            ViewCompat.setElevation(view, 0f)
        }
    }
}
