/*
 * Builds sticky-header text layouts for the meetings list. buildHeaders finds the first
 * MeetingItem of each status and renders that status's title through TitleLayoutFactory, which
 * shares one paint and one width across all headers. The result maps an item position to its
 * header layout, in the form ListState.Content takes.
 */
package com.syrefen.meetings.ui.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.text.createStaticLayout
import com.syrefen.meetings.data.Meeting
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.brarotix.adapter.ModularItem
import res.ColorRes
import res.DimenRes
import res.StringRes

private class TitleLayoutFactory(private val context: Context) {

    private val titlePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.SUBPIXEL_TEXT_FLAG).apply {
        typeface = Typeface.create(context.getString(StringRes.header_font_family), Typeface.NORMAL)
        // 14dp is converted with the system display metrics, not with the context's resources.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics)
        color = ContextCompat.getColor(context, ColorRes.header_text)
    }

    /**
     * The header width comes from the decoration, given the header offset in pixels. It serves as
     * both the layout width and the ellipsis width.
     */
    private val width = StickyHeaderDecoration.calculateWidth(
        context,
        context.resources.getDimensionPixelOffset(DimenRes.header_offset)
    )

    /**
     * Produces a single line, cut with an ellipsis at the end when the title is wider than the
     * header.
     */
    fun layoutFor(title: CharSequence): StaticLayout = createStaticLayout(
        source = title,
        paint = titlePaint,
        width = width,
        ellipsize = TextUtils.TruncateAt.END,
        ellipsizedWidth = width,
        maxLines = 1
    )
}

// One header per meeting status, keyed by the position of the first item with that status.
internal fun List<ModularItem>.buildHeaders(context: Context): Map<Int, StaticLayout> {
    val layoutFactory = TitleLayoutFactory(context)
    // Indices are taken before filtering, so they stay list positions. For example, [placeholder,
    // CONFIRMED, CONFIRMED, CANCELED] gives {1: confirmed title, 3: canceled title}. A status
    // whose items are not adjacent still gets only its first header.
    return asSequence()
        .mapIndexed { index, item -> index to item }
        .filter { (_, item) -> item is MeetingItem }
        .map { (index, item) -> index to (item as MeetingItem).meetingStatus }
        .distinctBy { (_, status) -> status }
        .map { (index, status) ->
            index to when (status) {
                // The when has no else branch, so it must cover every Status value to compile.
                Meeting.Status.WAIT_CONFIRMATION -> StringRes.status_wait_confirmation
                Meeting.Status.NEED_CONFIRMATION -> StringRes.status_need_confirmation
                Meeting.Status.CONFIRMED -> StringRes.status_confirmed
                Meeting.Status.CANCELED -> StringRes.status_canceled
                Meeting.Status.FINISHED -> StringRes.status_finished
            }
        }
        .map { (index, titleId) -> index to context.getString(titleId) }
        .associate { (index, title) -> index to layoutFactory.layoutFor(title) }
}
