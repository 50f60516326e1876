package com.syrefen.ui.schedule.tags

import com.brarotix.adapter.g_2

/**
 * Display callbacks for tag list, progress, count, empty and error states.
 */
interface TagsView {
    fun showTags(items: List<g_2>)

    fun showProgress()
    fun hideProgress()

    fun showCount(selected: Int)
    fun showEmpty()

    fun showError()
    fun hideError()

    fun showRetry()
}
