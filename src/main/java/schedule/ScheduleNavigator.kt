package schedule

import com.syrefen.pager.PageCloseable

/**
 * Where the schedule pager goes: the schedule search, or back out of the schedule.
 */
interface ScheduleNavigator : PageCloseable {

    fun openSchedule()
}
