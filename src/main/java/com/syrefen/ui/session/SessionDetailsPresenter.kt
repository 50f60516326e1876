/*
 * Connects the session details view to its store. View events launch store calls on an IO scope,
 * while bind streams tab data and favorite state back into the view. The streams run until
 * refreshTabs drops the view and cancels the scope's context, after which this scope no longer
 * starts work.
 */
package com.syrefen.ui.session

import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

internal class SessionDetailsPresenter(
    private val model: SessionDetailsStore
) : SessionDetailsScreen {

  private var view: SessionHeaderView? = null

  private val scope = ioScope()

  override fun onFavoriteButtonChecked(checked: Boolean) {
    scope.launch { model.setFavorite(checked) }
  }

  override fun bind(view: SessionHeaderView) {
    // This guard makes repeat binds no-ops while a view is held, so flows are never collected
    // twice into the same view.
    if (this.view == null) {
      this.view = view

      model
        .observeTabs()
        .onEach { view.setData(it) }
        .catch { Logger.log("Session", "Unable to show session tabs: ${it.message}") }
        .launchIn(scope)

      // Nothing catches errors here, so a failure in the favorite stream ends its collection
      // without being logged.
      model
        .observeFavorite()
        .onEach { view.setFavoriteButtonChecked(it) }
        .launchIn(scope)
    }
  }

  override fun onAddToCalendarClicked() {
    scope.launch { model.reload() }
  }

  override fun onTabSelected(tab: SessionDetailsTab) {
    scope.launch { model.selectTab(tab) }
  }

  override fun refreshTabs() {
    view = null
    scope.coroutineContext.cancel()
  }
}
