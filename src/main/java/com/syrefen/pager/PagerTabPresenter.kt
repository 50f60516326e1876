/*
 * Shows a badge and a title on one pager tab by collecting two flows. bind stores the view holder
 * and collects badge values; setActive sets the view's state from its current badge; bindTab
 * writes title values into a TabLayout.Tab. All collectors run in one shared scope, which release
 * cancels. setActive does nothing until bind has run.
 */
package com.syrefen.pager

import com.syrefen.ioScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PagerTabPresenter(
        private val title: TabItem.TabTitle,
        private val badge: TabItem.TabSubtitle
) : TabItem.TabStateListener {

    private var view: TabItem.TabViewHolder? = null
    private val scope = ioScope()

    override fun bind(view: TabItem.TabViewHolder) {
        this.view = view

        // A non-empty value such as "3" sets the badge and calls onSelectionEnded; an empty value
        // clears it and calls onSelectionStarted; a selected view ignores values.
        badge.value()
                .flowOn(Dispatchers.IO)
                .onEach { value ->
                    when {
                        view.isSelected -> {
                            // badge is left untouched while the tab is selected
                        }
                        value.isNotEmpty() -> {
                            view.badgeValue = value
                            view.onSelectionEnded()
                        }
                        else -> {
                            view.badgeValue = null
                            view.onSelectionStarted()
                        }
                    }
                }
                .launchIn(scope)
    }

    override fun setActive(active: Boolean) {
        // Returns early before bind and after release.
        val view = this.view ?: return

        when {
            view.isSelected -> {
                view.badgeValue = null
                view.onSelectionStarted()
            }
            view.badgeValue.isNullOrEmpty().not() -> view.onSelectionEnded()
        }
    }

    fun bindTab(tab: TabLayout.Tab) {
        scope.launch {
            // first() suspends until the title flow emits, so the text is set once before a second
            // collection keeps it updated.
            tab.text = title.value().first()
            title.value()
                    .flowOn(Dispatchers.IO)
                    .onEach { tab.text = it }
                    .launchIn(scope)
        }
    }

    override fun release() {
        view = null
        // Only the child jobs are cancelled, so the scope can still run a later bind.
        scope.coroutineContext.cancelChildren()
    }
}
