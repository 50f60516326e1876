/*
 * Describes the regular schedule screen as a parcelable navigation key that builds its own view.
 * createView wires a RegularScheduleView to a pager presenter, whose model gets the schedule id,
 * the component id and two routers, and passes a separate endless-schedule router as the
 * presenter's navigator.
 */
package com.syrefen.ui.schedule.regular

import android.content.Context
import android.os.Parcelable
import com.syrefen.flow.FlowKey
import com.syrefen.flow.ViewKey
import com.syrefen.ui.schedule.common.DefaultScheduleRouter
import com.syrefen.ui.schedule.tags.button.TagsScreenRouter
import kotlinx.parcelize.Parcelize
import com.syrefen.ui.schedule.endless.DefaultEndlessScheduleRouter
import org.koin.core.component.KoinComponent

@Parcelize
internal data class RegularScheduleKey(
    private val scheduleId: Long,
    override val componentId: String
) : ViewKey, FlowKey, Parcelable, KoinComponent {

    override fun createView(context: Context): RegularScheduleView {
        return with(RegularScheduleView(context)) {
            presenter = RegularSchedulePagerPresenter(
                context,
                RegularSchedulePagerModel(
                    scheduleId,
                    componentId,
                    DefaultScheduleRouter(context, scheduleId),
                    TagsScreenRouter(context, scheduleId, componentId)
                ),
                DefaultEndlessScheduleRouter(context, scheduleId)
            )

            setSwipeEnabled(false)
            this
        }
    }

    /**
     * A fixed label, so every key prints the same text whatever its schedule id or component id.
     */
    override fun toString(): String {
        return "RegularSchedule"
    }
}
