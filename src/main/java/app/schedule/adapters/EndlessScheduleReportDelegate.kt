package app.schedule.adapters

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleReportView
import scheduleres.DrawableIds
import scheduleres.LayoutIds
import viewholder.BindingViewHolder

/**
 * Report items use the endless report layout, and clicks pass the item and its adapter position.
 */
class EndlessScheduleReportDelegate(
    clickAction: (AgendaItem.ContentItem.ReportItem, position: Int) -> Unit
) : ItemModule<EndlessScheduleReportView, AgendaItem.ContentItem.ReportItem>(
    LayoutIds.endlessScheduleReport,
    clickAction
) {
    /**
     * This method is called when creating a view holder for the report view.
     *
     * @param parent The parent ViewGroup of the view holder.
     * @return The created view holder with the specified layout.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<EndlessScheduleReportView> {
        return super.createViewHolder(parent).apply {
            ViewCompat.setElevation(view, 0f)
            // Set after the base holder is built, so it replaces the background from the layout.
            view.setBackgroundResource(DrawableIds.endlessScheduleReportBackground)
        }
    }
}
