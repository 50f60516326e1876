/*
 * Shows a report card with its title, tags, speakers, subtitle and favourite button.
 * onFinishInflate creates the binding, so setFavoriteAction and setItem must run after inflation.
 */
package com.syrefen.ui.schedule.common.view.regular

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.agenda.AgendaItem
import app.recycler.FavoriteActionView
import app.recycler.ItemView
import app.ui.binding2.ScheduleReportBinding

class RegularScheduleReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemView<AgendaItem.ContentItem.ReportItem>, FavoriteActionView {

    private lateinit var binding: ScheduleReportBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ScheduleReportBinding.bind(this)
    }

    override fun setFavoriteAction(action: ((AgendaItem.ContentItem, Boolean) -> Unit)?) {
        binding.favoriteButton.action = action
    }

    override fun setItem(item: AgendaItem.ContentItem.ReportItem) {
        // The title goes into the view named location, while the subtitle goes into locationView
        // further down.
        binding.location.text = item.title
        // Empty tags and an empty subtitle hide their views with GONE, but their text is set
        // either way, so a reused view never keeps old text.
        binding.tagsView.visibility = if (item.tags.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tagsView.text = item.tags
        binding.speakers.setSpeakers(item.speakers)
        binding.favoriteButton.item = item
        binding.locationView.visibility = if (item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        binding.locationView.text = item.subtitle
    }
}
