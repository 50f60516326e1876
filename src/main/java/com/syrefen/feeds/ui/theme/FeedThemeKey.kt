/*
 * Navigation key for a feed theme screen that carries the event, feed and theme ids, a title and
 * the organizer flag, and builds a FeedThemeView with a Koin-resolved view model taking those
 * values as Params.
 */
package com.syrefen.feeds.ui.theme

import android.content.Context
import androidx.lifecycle.getViewModel
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize
import app.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

@Parcelize
class FeedThemeKey(private val eventId: Long,
                   private val feedId: Long,
                   private val themeId: Long,
                   private val title: String,
                   private val isOrganizer: Boolean) : ViewKey {

    override fun createView(context: Context): FeedThemeView {
        val view = FeedThemeView(context)
        // The new view itself is passed as the view model owner, since FeedThemeView is a
        // ViewModelStoreOwner.
        view.setViewModel(view.getViewModel(null, FeedThemeViewModel::class,
            { ViewModelOwner.from(view) },
            { parametersOf(FeedThemeViewModel.Params(eventId, feedId, themeId, title, isOrganizer)) }))
        return view
    }

    override fun toString(): String = "FeedTheme[eventId=$eventId, feedId=$feedId, themeId=$themeId]"
}
