/*
 * Pager presenter contract that adds a search action to tab handling.
 */
package com.syrefen.attendees.ui.pager

import com.syrefen.pager.TabsPresenter

interface AttendeesPresenter : TabsPresenter {
    fun onSearch()
}
