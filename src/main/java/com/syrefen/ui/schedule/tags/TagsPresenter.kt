/*
 * Lifecycle and event contract for a presenter that drives a TagsView, including reloading and
 * release.
 */
package com.syrefen.ui.schedule.tags

interface TagsPresenter {
    fun start()
    fun stop()
    fun attachView(view: TagsView)
    fun onViewAppeared()
    fun onViewDisappeared()
    fun onTagClicked(item: TagItem)
    fun reload()
    fun release()
}
