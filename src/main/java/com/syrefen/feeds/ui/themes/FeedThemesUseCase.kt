/*
 * Turns the repository's theme records into display-ready FeedTheme rows for one event and feed.
 * The locale flow drives which theme query is live. Each emitted record list is mapped to rows
 * with a palette color, a styled one-line message and a message hash.
 */
package com.syrefen.feeds.ui.themes

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.syrefen.app.ResourceHelper
import com.syrefen.events.EventLocalesStore
import com.syrefen.feeds.FeedsIds
import com.syrefen.feeds.FeedsRepository
import com.syrefen.feeds.ui.common.applyRegexSpans
import com.syrefen.feeds.ui.common.pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class FeedThemesUseCase(
  resources: ResourceHelper,
  private val locales: EventLocalesStore,
  private val feeds: FeedsRepository
) {

  /**
   * Palette used for theme colors. It is loaded once, when the use case is built.
   */
  private val colors: IntArray = resources.getIntArray(FeedsIds.layoutId)

  /**
   * Builds styled text from the message. Each regex match is appended either as its italicised
   * inner group or as the raw matched text.
   */
  private fun String.toLastMessageSpannable(): CharSequence =
    pattern.applyRegexSpans(this) { matchResult, builder: SpannableStringBuilder ->
      val groups = matchResult.groupValues

      // A full match with one inner group: append the inner text in italic.
      if (groups.size == 3) {
        val span = StyleSpan(Typeface.ITALIC)
        // The span covers exactly the appended group text, recorded as the builder length before
        // and after the append.
        val spanOffsetStart = builder.length
        builder.append(groups[1])
        val spanOffsetEnd = builder.length
        builder.setSpan(span, spanOffsetStart, spanOffsetEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      } else {
        builder.append(matchResult.value)
      }
    }

  /**
   * flatMapLatest drops the previous theme query whenever the default locale emits again, so rows
   * always match the current locale.
   */
  fun themes(eventId: Long, feedId: Long): Flow<List<FeedTheme>> =
    locales.observeDefaultLocale(eventId).flatMapLatest { locale ->
      feeds.observeThemes(eventId, locale, feedId)
    }.map { themes ->
      themes.map { theme ->
        FeedTheme(
          theme.feedId,
          theme.themeId,
          theme.name,
          theme.badge ?: false,
          // Color picked from the palette by the first character of the name.
          colors[(theme.name.firstOrNull()?.code ?: 0) % colors.size],
          theme.lastMessage?.replace("\n", " ")?.toLastMessageSpannable(),
          theme.lastMessage?.hashCode() ?: 0
        )
      }
    }
}
