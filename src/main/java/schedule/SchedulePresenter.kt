package schedule

import com.syrefen.pager.TabsPresenter

/**
 * The schedule pager's presenter; openSchedule answers the toolbar's search item.
 */
interface SchedulePresenter : TabsPresenter {

    fun openSchedule()
}
