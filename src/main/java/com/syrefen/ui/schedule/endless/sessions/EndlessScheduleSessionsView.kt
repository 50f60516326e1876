/*
 * Shows schedule sessions in a RecyclerView with a sticky month label, a calendar bottom sheet for
 * jumping to a date, and smooth scrolling to a day. The lateinit presenter and calendarPresenter
 * must be assigned before any click or scroll callback runs, because those callbacks call them
 * directly. showSessions stores the items together with two lookup maps, date positions and month
 * labels keyed by adapter position. updateStickyHeader and scrollToDay read those maps later. Each
 * scroll calls updateStickyHeader, which refreshes the shadow and month label and reports the top
 * item's date to the presenter.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvImageAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvTextAdapter
import com.syrefen.ui.schedule.endless.sessions.calendar.CalendarPresenter
import com.syrefen.ui.schedule.endless.sessions.calendar.EndlessScheduleCalendarView
import com.syrefen.ui.schedule.tags.button.ScheduleFilterPresenterContract
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.fadeIn
import com.syrefen.view.showAnimated
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import app.schedule.adapters.EndlessScheduleFillerDelegate
import app.schedule.adapters.ScheduleSpacerDelegate
import app.schedule.adapters.EndlessScheduleReportDelegate
import app.agenda.AgendaItem
import databinding.ViewEndlessScheduleSessionsBinding
import recycler.clearItemDecorations
import app.recycler.StickyHeaderDecoration
import app.recycler.createAdapter
import schedule.R
import java.util.Date

internal class EndlessScheduleSessionsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ScheduleSessionsView, ViewLifecycleListener, ScreenNamed {

    override val screenName = "Schedule"

    lateinit var calendarPresenter: CalendarPresenter
    lateinit var presenter: SessionsCallbacks

    private val binding = ViewEndlessScheduleSessionsBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DiffDataSource<ModularItem>()
    /**
     * Maps a day to its adapter position and is replaced on every showSessions call; scrollToDay
     * ignores dates that are not in it.
     */
    private var datePositions: Map<Date, Int> = emptyMap()
    /**
     * Maps the adapter position where each month starts to its label. Lookups use findLast over
     * the keys, so they assume the keys are in ascending insertion order.
     */
    private var monthLabels = LinkedHashMap<Int, String>()
    private val monthLabelOffset: Int
    private val stickyHeaderTop: Int

    init {
        // This extra offset is applied by scrollToDay when the target item begins a month, so the
        // month header drawn above that item stays visible.
        monthLabelOffset = resources.getDimensionPixelOffset(R.dimen.schedule_month_header_height)
        // The threshold is the vertical middle of the current-month label: once the first visible
        // item's top reaches it, that item's month is shown.
        stickyHeaderTop = resources.getDimensionPixelOffset(R.dimen.schedule_current_month_margin_top) +
            resources.getDimensionPixelOffset(R.dimen.schedule_current_month_height) / 2

        binding.currentMonthView.setOnClickListener {
            // The calendar view is built in onCreate, so each click creates a new sheet with a new
            // calendar view.
            object : BottomSheetDialog(context) {
                override fun onCreate(savedInstanceState: Bundle?) {
                    super.onCreate(savedInstanceState)

                    val calendarView = EndlessScheduleCalendarView(this@EndlessScheduleSessionsView.context)
                    calendarView.presenter = calendarPresenter
                    // Choosing a date forwards it to the presenter and closes the sheet, while an
                    // empty date only shows a toast and leaves the sheet open.
                    calendarView.dateClickAction = { date ->
                        presenter.onDateSelected(date)
                        this.dismiss()
                    }
                    calendarView.emptyDateClickAction = {
                        Toast.makeText(calendarView.context, R.string.schedule_no_sessions_for_date, Toast.LENGTH_SHORT).show()
                    }

                    setContentView(calendarView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }.show()
        }

        binding.sessionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is passed on so the label's text-change animation can follow the scroll
                // direction.
                updateStickyHeader(dy)
            }
        })
        binding.sessionRecyclerView.layoutManager = createLinearLayoutManager(context)
        // Favorite toggles go to setFavorite, report clicks go to onSessionClick, and both ad
        // delegates route clicks to onFilterClick.
        binding.sessionRecyclerView.adapter = createAdapter(
            binding.sessionRecyclerView,
            adapter,
            { item, isChunked -> presenter.setFavorite(item, isChunked) },
            arrayOf(ScheduleSpacerDelegate(),
            EndlessScheduleReportDelegate { item, _ -> presenter.onSessionClick(item) },
            RegularScheduleAdvImageAdapter { item, _ -> presenter.onFilterClick(item) },
            RegularScheduleAdvTextAdapter { item, _ -> presenter.onFilterClick(item) },
            EndlessScheduleFillerDelegate())
        )
    }

    /**
     * Updates component's state in accordance with the recycler's position.
     */
    private fun updateStickyHeader(dy: Int) {
        val originOffset = binding.sessionRecyclerView.computeVerticalScrollOffset()
        // The shadow appears only after the list has scrolled away from its very top.
        binding.shadowView.visibility = if (originOffset <= 0)
            View.INVISIBLE
        else View.VISIBLE

        val layoutManager = binding.sessionRecyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstItemView = layoutManager.findViewByPosition(position)

        if (firstItemView != null) {
            // This picks the last month start at or before the first visible position; for
            // example, keys 0, 12 and 40 with position 15 give monthKey 12.
            val monthKey = monthLabels.keys.findLast {
                position >= it
            }

            if (monthKey != null) {
                // While the first item's top is still below the label's middle, the previous
                // month's label is shown instead. With monthKey 12 that is key 0, and key 0 is
                // also the fallback when no earlier key exists.
                if (firstItemView.top <= stickyHeaderTop) {
                    monthLabels[monthKey]?.let {
                        binding.currentMonthView.setText(it, dy >= 0)
                    }
                } else {
                    val prevMonthKey = monthLabels.keys.findLast { monthKey > it } ?: 0
                    monthLabels[prevMonthKey]?.let {
                        binding.currentMonthView.setText(it, dy >= 0)
                    }
                }
            }

            // The date is reported when the list is at its top, or when the total scroll offset
            // exceeds the first view's bottom coordinate. Only content items carry a start date;
            // other item kinds are skipped.
            if (originOffset == 0 || originOffset > firstItemView.bottom) {
                // Selecting top item.
                (adapter.getItem(position) as? AgendaItem.ContentItem)?.let {
                    presenter.onDateChanged(it.startDate)
                }
            }
        }
    }

    override fun scrollToDay(date: Date) {
        (datePositions[date] ?: -1).let {
            if (it != -1) {
                val layoutManager = binding.sessionRecyclerView.layoutManager as LinearLayoutManager
                // Position 0 never gets the month-header offset. For a month start such as
                // position 12, the offset becomes monthLabelOffset plus the top padding.
                val topOffset = if (it != 0 && monthLabels.containsKey(it))
                    monthLabelOffset + binding.sessionRecyclerView.paddingTop else binding.sessionRecyclerView.paddingTop

                layoutManager.startSmoothScroll(CenterSmoothScroller(
                    context,
                    it,
                    topOffset
                ))
            }
        }
    }

    /**
     * Records the first visible position and its top edge relative to the padding, excluding the
     * view's top margin, plus a timestamp. Returns null when that position has no laid-out view.
     */
    override val scrollPosition: ScheduleSessionsView.SchedulePosition? get() {
        val layoutManager = binding.sessionRecyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(position) ?: return null
        val margin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val offset = layoutManager.getDecoratedTop(view) - margin - binding.sessionRecyclerView.paddingTop

        return ScheduleSessionsView.SchedulePosition(
            position,
            offset,
            System.currentTimeMillis()
        )
    }

    override fun showLoading() {
        binding.progressView.visibility = View.GONE
    }

    override fun hideLoading() {
        adapter.replaceItems(emptyList())
        binding.shadowView.visibility = View.INVISIBLE
        binding.sessionRecyclerView.visibility = View.GONE
        binding.currentMonthView.visibility = View.GONE
    }

    override fun onViewAppeared() {
        presenter.attachView(this)
    }

    override fun onViewDisappeared() {
        presenter.onRefresh()
    }

    override fun showSessions(data: SessionListState) {
        datePositions = data.allDatePositions
        monthLabels = data.monthLabels

        // This is sampled before submitting, so the initial scroll, fade-in and label animation
        // happen only when the list goes from empty to filled.
        val wasEmpty = adapter.getItemCount() == 0
        adapter.submitItems(data.items) {
            binding.sessionRecyclerView.apply {
                // Decorations capture the headers of this particular state, so they are removed
                // and rebuilt on every submit; without this they would stack up.
                clearItemDecorations()
                addItemDecoration(SessionItemDecoration(this@EndlessScheduleSessionsView.context))
                addItemDecoration(StickyHeaderDecoration(data.dayHeaders))
                addItemDecoration(HeaderItemDecoration(this@EndlessScheduleSessionsView.context, data.theme, data.monthHeaders))

                // Waits until the new items are laid out before scrolling to initialIndex, using
                // initialPage as the pixel offset.
                doOnPreDraw {
                    if (wasEmpty) {
                        val layoutManager = binding.sessionRecyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(data.initialIndex, data.initialPage)
                        binding.sessionRecyclerView.fadeIn()
                        binding.currentMonthView.showAnimated()
                    }
                }
            }
        }
    }

    fun setFiltersButtonPresenter(presenter: ScheduleFilterPresenterContract) {
        // The presenter is handed straight to the filters button inside the layout.
        binding.filtersButton.presenter = presenter
    }

    /**
     * A LinearSmoothScroller that smoothly scrolls to a position.
     * After scrolling, the item's top is aligned at the given offset from the top of the list.
     */
    private class CenterSmoothScroller(context: Context, targetPosition: Int, private val topOffset: Int) : LinearSmoothScroller(context) {
        init {
            this.setTargetPosition(targetPosition)
        }

        /**
         * SNAP_TO_START aligns the target's top with the list's padded start, and onTargetFound
         * then adjusts that alignment by topOffset.
         */
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }

        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            val dX = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference())
            // Only the vertical delta is shifted by topOffset; the horizontal delta keeps the
            // default snap.
            val dY = calculateDyToMakeVisible(targetView, getVerticalSnapPreference()) - topOffset
            // The straight-line distance sets the deceleration time; for example, dX 0 and dY -300
            // give a distance of 300.
            val distance = Math.sqrt((dX * dX + dY * dY).toDouble()).toInt()
            val time = calculateTimeForDeceleration(distance)
            // When the computed time is zero, no action update is issued.
            if (time > 0) {
                action.update(-dX, -dY, time, mDecelerateInterpolator)
            }
        }
    }

}
