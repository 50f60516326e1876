/*
 * Display contract for the tags screen, covering the tag list, the selected count, and the
 * progress, empty, error and retry states.
 */
package com.syrefen.ui.schedule.tags

import com.brarotix.adapter.ModularItem

interface TagsView {
    fun showTags(items: List<ModularItem>)

    fun showProgress()
    fun hideProgress()

    fun showCount(selected: Int)
    fun showEmpty()

    fun showError()
    fun hideError()

    fun showRetry()
}
