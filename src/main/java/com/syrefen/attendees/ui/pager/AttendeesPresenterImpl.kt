/*
 * Uses PagerPresenter for tab and page handling and sends the search action to the router's
 * openSearch.
 */
package com.syrefen.attendees.ui.pager

import android.content.Context
import com.syrefen.pager.PagerPresenter
import com.syrefen.pager.TabsProvider

class AttendeesPresenterImpl(context: Context, model: TabsProvider, router: AttendeesRouting) :
    PagerPresenter<TabsProvider, AttendeesRouting>(context, model, router), AttendeesPresenter {

    override fun onSearch() = router.openSearch()
}
