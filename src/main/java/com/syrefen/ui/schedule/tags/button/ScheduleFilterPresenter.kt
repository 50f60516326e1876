package com.syrefen.ui.schedule.tags.button

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScheduleFilterPresenter(
        private val model: FilterModel,
        private val router: TagsFilterRouter
) : ScheduleFilterPresenterContract {

    private var view: FilterView? = null

    private val scope = ioScope()

    override fun attach(view: FilterView) {
        this.view = view

        model.showFilters()
                .onEach { if (it) view.show() else view.hide() }
                .launchIn(scope)

        model.getLabel()
                .onEach {
                    // An empty label hides the content instead of showing blank text.
                    if (it.isEmpty()) {
                        view.hideContent()
                    } else {
                        view.setLabel(it)
                        view.showContent()
                    }
                }
                .launchIn(scope)
    }

    override fun onFilterClicked() {
        router.openTags()
    }

    override fun detach() {
        view = null
        // Cancelling the scope's children is what stops both collectors, since they hold the
        // attached view directly rather than the field; the next attach collects again.
        scope.coroutineContext.cancelChildren()
    }
}
