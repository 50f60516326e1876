/*
 * Defines the user actions and header binding that a session details screen handles.
 */
package com.syrefen.ui.session

internal interface SessionDetailsScreen {

    fun onFavoriteButtonChecked(checked: Boolean)

    fun bind(view: SessionHeaderView)

    fun onTabSelected(tab: SessionDetailsTab)

    fun onAddToCalendarClicked()

    fun refreshTabs()
}
