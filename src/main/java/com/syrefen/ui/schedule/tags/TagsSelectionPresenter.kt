/*
 * Mediates between a tags view and its data source. Attaching the view starts the model, and
 * appearing subscribes the view to the tag list and the selection count. Disappearing cancels
 * those subscriptions. Skip, confirm and select-all each launch model work and a tag refresh on
 * the IO scope, and release drops the view and clears the model.
 */
package com.syrefen.ui.schedule.tags

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TagsSelectionPresenter(
    private val model: TagsDataSource,
    private val router: TagsRefresher
) : TagsPresenter {

    private val scope = ioScope()
    private var view: TagsView? = null

    override fun start() {
        scope.launch { router.refreshTags() }
    }

    override fun attachView(view: TagsView) {
        this.view = view

        model.start()
    }

    override fun onTagClicked(item: TagItem) {
        model.select(item)
    }

    override fun stop() {
        scope.launch {
            model.refresh()
            router.refreshTags()
        }
    }

    override fun reload() {
        scope.launch {
            model.sync()
            router.refreshTags()
        }
    }

    override fun release() {
        view = null

        model.clear()
    }

    override fun onViewAppeared() {
        // Later emissions use this local copy, so they keep reaching the view even after release
        // clears the field.
        val view = this.view ?: return

        model.observeTags()
            .onEach { items ->
                if (items.size > 1) {
                    view.hideError()
                    view.showTags(items)
                } else {
                    view.hideProgress()
                    view.showError()
                }
            }
            .launchIn(scope)

        model.observeSelectedCount()
            .onEach {
                if (it > 0) {
                    view.showCount(it)
                } else {
                    view.showEmpty()
                }
            }
            .launchIn(scope)

        if (model.isLoading) {
            view.showProgress()
        } else {
            view.showRetry()
        }
    }

    override fun onViewDisappeared() {
        // Only the child coroutines are cancelled, so the scope stays alive and a later appearance
        // can collect again.
        scope.coroutineContext.cancelChildren()
    }
}
