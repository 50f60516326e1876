package com.syrefen.ui.session

/**
 * View contract covering the loading state, header, a single shown tab, errors and tab refresh.
 */
internal interface SessionDetailsScreen {

    fun setLoading(loading: Boolean)

    fun setHeader(header: SessionHeaderView)

    fun showTab(tab: SessionDetailsTab)

    fun showError()

    fun refreshTabs()
}
