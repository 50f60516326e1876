/*
 * View model that exposes the theme rows for one event and feed as a shared state flow. It also
 * opens a chosen theme by handing a FeedThemeKey to Flow.get(context).
 */
package com.syrefen.feeds.ui.themes

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.feeds.ui.theme.FeedThemeKey
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class FeedThemesViewModelImpl(
  private val params: Params,
  themes: FeedThemesUseCase
) : ViewModel(), FeedThemesViewModel {

  /**
   * Mapping runs on Dispatchers.Default. Upstream work runs only while there are collectors. New
   * collectors first see an empty list.
   */
  override val themes: StateFlow<List<FeedTheme>> =
    themes.themes(params.eventId, params.feedId)
      .flowOn(Dispatchers.Default)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

  override fun openTheme(context: Context, item: FeedTheme) {
    // The key combines event and organizer flag from Params with the item's feed, theme id and
    // name.
    Flow.get(context).set(FeedThemeKey(params.eventId, item.feedId, item.themeId, item.name, params.isOrganizer))
  }

  data class Params(val eventId: Long, val feedId: Long, val isOrganizer: Boolean)
}
