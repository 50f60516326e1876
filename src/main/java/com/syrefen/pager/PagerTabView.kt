/*
 * Builds the views shown inside pager tabs for a TabItem. inflateTabView inflates a layout and,
 * while that view is attached to a window, collects the item's title flow into the tab text.
 * createPresenterTabView binds a PagerTabPresenter, built from the item's title and subtitle, to
 * the tab and installs a PagerTabTextView as the tab's custom view.
 */
package com.syrefen.pager

import com.clean.country.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.syrefen.ioScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun TabItem.inflateTabView(
    context: Context,
    tab: TabLayout.Tab,
    @LayoutRes layout: Int = R.layout.mchildren_pager_tab
): View {

    val title = createTitle(context)
    val tabView = LayoutInflater.from(context).inflate(layout, null, false)
    tabView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        // One scope per inflated view, created with the listener and kept across detach and
        // reattach cycles.
        private val scope = ioScope()

        override fun onViewDetachedFromWindow(view: View) {
            // Only the children are cancelled, so the scope stays usable and the next attach can
            // launch a new collection.
            scope.coroutineContext.cancelChildren()
        }

        override fun onViewAttachedToWindow(view: View) {
            // Each attach starts a fresh collection, so the tab text catches up with the current
            // title after reattaching.
            title.value()
                .onEach {
                    tab.text = it
                    tabView.requestLayout()
                }
                .launchIn(scope)
        }

    })
    return tabView
}

internal fun TabItem.createPresenterTabView(context: Context, tab: TabLayout.Tab): View {

    val presenter = PagerTabPresenter(
        title = createTitle(context),
        badge = createSubtitle(context)
    )
    presenter.bindTab(tab)

    val view = PagerTabTextView(context).apply { setPresenter(presenter) }
    // This function installs the custom view itself, whereas inflateTabView leaves that to its
    // caller.
    tab.customView = view
    return view
}
