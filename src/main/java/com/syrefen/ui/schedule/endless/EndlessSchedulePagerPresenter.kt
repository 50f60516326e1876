/*
 * Ties the endless schedule model to a tabs view. On bind it closes the screen when favourites run
 * out and starts the exact-alarm permission check. All work runs in a single IO scope, whose
 * children are cancelled on unbind.
 */
package com.syrefen.ui.schedule.endless

import android.content.Context
import com.syrefen.ioScope
import com.syrefen.pager.PagerPresenter
import com.syrefen.pager.TabsView
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import schedule.EndlessScheduleModel
import schedule.ScheduleNavigator
import schedule.SchedulePresenter

class EndlessSchedulePagerPresenter(
    context: Context,
    model: EndlessScheduleModel,
    router: ScheduleNavigator,
) : PagerPresenter<EndlessScheduleModel, ScheduleNavigator>(context, model, router),
    SchedulePresenter {

    private val scope = ioScope()

    override fun openSchedule() {
        model.scopeProvider.searchActivated()
        router.openSchedule()
    }

    override fun bind(view: TabsView) {
        super.bind(view)
        // Only false values pass, and the first one is dropped. For example, the sequence true,
        // false, true, false closes the screen once, on the second false.
        model.getFavouritesFlow()
            .filter(false::equals)
            .drop(1)
            .onEach { router.close() }
            .launchIn(scope)

        scope.launch {
            model.checkExactAlarmPermission(context)
        }
    }

    override fun unbind() {
        super.unbind()
        // Cancelling only the children keeps the scope usable, so a later bind can launch again.
        scope.coroutineContext.cancelChildren()
    }
}
