/*
 * Binds a report agenda item into a FrameLayout. It shows the title and subtitle, optional tags,
 * the speakers, and a favorite toggle whose callback comes from setFavoriteAction. The binding is
 * set in onFinishInflate, so both methods need inflation to have finished first.
 */
package com.syrefen.ui.schedule.common.view.endless

import app.agenda.AgendaItem.ContentItem
import app.agenda.AgendaItem.ContentItem.ReportItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.binding2.EndlessScheduleReportBinding
import app.recycler.FavoriteActionView
import app.recycler.ItemView

/**
 * The endless schedule report view.
 */
class EndlessScheduleReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ItemView<ReportItem>,
    FavoriteActionView {

    private lateinit var binding: EndlessScheduleReportBinding

    override fun setItem(item: ReportItem) {
        binding.title.text = item.title
        // Visibility and text are both set on each call, so binding again with an empty tags
        // string hides tags left over from an earlier item.
        binding.tagsView.visibility = if (item.tags.length > 0) View.VISIBLE else View.GONE
        binding.tagsView.text = item.tags
        // Speaker rendering is left entirely to speakersView.
        binding.speakersView.setSpeakers(item.speakers)
        binding.favorite.item = item
        binding.subtitle.text = item.subtitle
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EndlessScheduleReportBinding.bind(this)
    }

    /**
     * @inheritDoc
     */
    override fun setFavoriteAction(action: ((ContentItem, Boolean) -> Unit)?) {
        // The callback, or null, is passed straight to the favorite view, which also holds the
        // item set in setItem.
        binding.favorite.action = action
    }
}
