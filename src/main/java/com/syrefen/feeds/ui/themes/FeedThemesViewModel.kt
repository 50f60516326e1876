/*
 * Contract between the themes view and its state holder.
 */
package com.syrefen.feeds.ui.themes

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface FeedThemesViewModel {
  val themes: Flow<List<FeedTheme>>

  fun openTheme(context: Context, item: FeedTheme)
}
