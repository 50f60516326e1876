/*
 * Adds schedule behaviour to the generic pager presenter. Each bind starts two jobs in a scope the
 * presenter owns. One is a one-shot watch that closes the screen on the first false from the
 * favourites flow. The other is an exact alarm permission check, and unbind cancels both.
 */
package com.syrefen.ui.schedule.regular

import android.content.Context
import com.syrefen.ioScope
import com.syrefen.pager.PagerPresenter
import com.syrefen.pager.TabsView
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import schedule.ScheduleModel
import schedule.ScheduleNavigator
import schedule.SchedulePresenter

internal class RegularSchedulePagerPresenter(
    context: Context,
    model: ScheduleModel,
    router: ScheduleNavigator
) :
    PagerPresenter<ScheduleModel, ScheduleNavigator>(context, model, router),
    SchedulePresenter {

    private val scope = ioScope()

    override fun openSchedule() {
        model.analyticsEvents().searchActivated()
        router.openSchedule()
    }

    override fun bind(view: TabsView) {
        super.bind(view)

        // Close the screen once the schedule reports itself unavailable
        model
            .observeHasFavourites()
            .filter { !it }
            .take(1)
            .onEach { router.close() }
            .launchIn(scope)

        scope.launch {
            model.checkExactAlarmPermission(context)
        }
    }

    override fun unbind() {
        super.unbind()
        // Cancels only the children and not the scope itself, so a later bind can launch into the
        // same scope again.
        scope.coroutineContext.cancelChildren()
    }
}
