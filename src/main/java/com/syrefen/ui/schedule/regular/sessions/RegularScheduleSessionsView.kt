/*
 * Builds the regular schedule screen as three lists: a horizontal row of days, a horizontal row of
 * locations, and a vertical session list. Clicks, favorite toggles, window attach/detach and
 * appear/disappear events all go to a SessionsPresenter. The presenter pushes data back through
 * setDays, setLocations, showSessionDetails, the progress methods and showEmptyState. Each list
 * has its own data source. After new items are drawn, the day and location rows hand off to a
 * SelectedSessionScroller. presenter must be set before the view is attached or clicked, because
 * those paths read it.
 */
package com.syrefen.ui.schedule.regular.sessions

import app.agenda.ListWithHeaders
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvImageAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleAdvTextAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleEventAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleFillerAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleReportAdapter
import com.syrefen.ui.schedule.tags.button.ScheduleFilterPresenter
import com.syrefen.ui.widget.HeaderSpacingItemDecoration
import com.syrefen.view.animateItemsIn
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import app.ui.binding2.ScheduleTagsBinding
import recycler.clearItemDecorations as removeItemDecorations
import kotlin.math.roundToInt
import app.recycler.StickyHeaderDecoration
import app.recycler.createAdapter
import resources.R

internal class RegularScheduleSessionsView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
  SessionsView, ViewLifecycleListener, ScreenNamed {

  override val screenName: String = "Schedule"

  private val binding = ScheduleTagsBinding.inflate(LayoutInflater.from(context), this)
  private val daysAdapter = ListDataSource<ModularItem>()
  private val locationsAdapter = DiffDataSource<ModularItem>()
  private val sessionsAdapter = DiffDataSource<ModularItem>()

  /**
   * These are assigned in init only after both rows have their layout managers and adapters.
   */
  private val daysSelector: SelectedSessionScroller
  private val locationsSelector: SelectedSessionScroller

  /**
   * Reading this before it is set throws, and onAttachedToWindow and every click lambda read it.
   */
  lateinit var presenter: SessionsPresenter

  init {
    binding.locationsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding.locationsRecyclerView.setHasFixedSize(true)

    binding.locationsRecyclerView.addItemDecoration(
      HeaderSpacingItemDecoration(
        0,
        resources.getDimensionPixelSize(R.dimen.schedule_locations_spacing)
      )
    )

    binding.locationsRecyclerView.adapter =
      buildAdapter(locationsAdapter,
        LocationAdapter { item, _ -> presenter.onLocationClicked(item) }
      )

    // Days use the custom manager below, which stretches each item to a share of the row;
    // locations keep a plain manager.
    binding.daysRecyclerView.layoutManager =
      DaysLayoutManager(context, RecyclerView.HORIZONTAL, false)

    binding.daysRecyclerView.setHasFixedSize(true)

    binding.daysRecyclerView.adapter =
      buildAdapter(
        daysAdapter,
        DayAdapter(context) { item, _ -> presenter.onDayClicked(item) }
      )

    locationsSelector = SelectedSessionScroller(
      recyclerView = binding.locationsRecyclerView,
      dataSource = locationsAdapter,
      autoScroll = true
    )

    daysSelector = SelectedSessionScroller(
      recyclerView = binding.daysRecyclerView,
      dataSource = daysAdapter,
      autoScroll = false
    )

    // Only onScrolled matters here; the state callback is left empty.
    binding.sessionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The shadow appears once the list is scrolled below its top; an offset of 0 hides it.
        binding.sessionsShadowView.isInvisible = recyclerView.computeVerticalScrollOffset() <= 0
      }
    })

    binding.sessionsRecyclerView.layoutManager = createLinearLayoutManager(context)

    binding.sessionsRecyclerView.adapter = createAdapter(
      recyclerView = binding.sessionsRecyclerView,
      dataSource = sessionsAdapter,
      favoriteAction = { item, favorite -> presenter.onSessionFavoriteChanged(item, favorite) },
      modules = arrayOf(
        RegularScheduleReportAdapter { item, _ -> presenter.onSessionClicked(item) },
        RegularScheduleAdvImageAdapter { item, _ -> presenter.onBreakClicked(item) },
        RegularScheduleAdvTextAdapter { item, _ -> presenter.onBreakClicked(item) },
        RegularScheduleFillerAdapter(),
        RegularScheduleEventAdapter()
      )
    )
  }

  override fun showProgress() {
    binding.progressView.isVisible = true
    // Jumping to the top while the shadow is hidden keeps the shadow consistent with an offset of
    // 0 before new data arrives.
    binding.sessionsRecyclerView.scrollToPosition(0)
    binding.sessionsShadowView.isInvisible = true
  }

  override fun showSessionDetails(data: ListWithHeaders) {
    // Read before submitting, since the count changes afterwards; it is true on the first load and
    // after showEmptyState.
    val isInitial = sessionsAdapter.getItemCount() == 0
    sessionsAdapter.submitItems(data.items) {
      // Decorations are rebuilt in the completion callback, so the sticky headers match the items
      // just submitted. Clearing first stops a second set of spacing and header decorations from
      // stacking up on each call.
      binding.sessionsRecyclerView.removeItemDecorations()

      binding.sessionsRecyclerView.addItemDecoration(
        ItemSpacingDecoration(context)
      )

      binding.sessionsRecyclerView.addItemDecoration(
        StickyHeaderDecoration(data.headers, useDecoratedBounds = true)
      )
      if (isInitial) {
        // Waits for the new rows to be laid out, so the entry animation runs on real item
        // positions.
        binding.sessionsRecyclerView.doOnPreDraw {
          binding.sessionsRecyclerView.animateItemsIn() }
      }
    }
  }

  override fun hideProgress() {
    binding.progressView.isVisible = false
  }

  override fun showEmptyState() {
    // Leaves the item count at 0, so the next showSessionDetails plays the entry animation again.
    sessionsAdapter.replaceItems(emptyList())
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The presenter is bound only while this view is in a window, paired with detachView below.
    presenter.attachView(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detachView()
  }

  override fun onViewAppeared() {
    presenter.onViewAppeared()
  }

  override fun onViewDisappeared() {
    presenter.onViewDisappeared()
  }

  override fun setDays(days: List<DayItem>) {
    (binding.daysRecyclerView.layoutManager as DaysLayoutManager).setVisibleCount(days.size)
    daysAdapter.submitItems(days) {
      binding.daysRecyclerView.doOnPreDraw {
        // An empty list fades the row out and hides it only when the fade ends.
        if (days.isEmpty()) {
          val animator = binding.daysRecyclerView.animate()
          animator.alpha(0f)
          animator.withEndAction {
            binding.daysRecyclerView.isVisible = false
          }
        } else {
          // The row is made visible before fading in, so a row hidden by an earlier empty list can
          // reappear.
          binding.daysRecyclerView.isVisible = true
          binding.daysRecyclerView.animate().alpha(1f)
          daysSelector.scheduleScrollOnPreDraw()
        }
      }
    }
  }

  fun setFiltersButtonPresenter(presenter: ScheduleFilterPresenter) {
    binding.filterView.presenter = presenter
  }

  override fun setLocations(locations: List<LocationItem>) {
    // Stops any fade still running on the locations row before new items arrive.
    binding.locationsRecyclerView.animate().cancel()
    locationsAdapter.submitItems(locations) {
      binding.locationsRecyclerView.doOnPreDraw {
        if (locations.isEmpty()) {
          val animator = binding.locationsRecyclerView.animate()
          animator.alpha(0f)
          animator.withEndAction {
            binding.locationsRecyclerView.isVisible = false
          }
        } else {
          binding.locationsRecyclerView.isVisible = true
          binding.locationsRecyclerView.animate().alpha(1f)
          locationsSelector.scheduleScrollOnPreDraw()
        }
      }
    }
  }

  // Sizes each item so that the given number of days fills the visible area
  private class DaysLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
  ) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Starts at 1, so until setVisibleCount runs each item takes the whole row.
     */
    private var visibleCount: Float = 1f

    /**
     * For example, a horizontal row 1080 px wide with a visibleCount of 4.5 gives items 240 px
     * wide.
     */
    private val itemWidth: Int
      get() = (
        when (orientation) {
          RecyclerView.HORIZONTAL -> width
          else -> height
        } / visibleCount
        ).roundToInt()

    /**
     * Changes the params in place and returns them, so both generate methods can chain it.
     */
    private fun RecyclerView.LayoutParams.applyItemWidth(): RecyclerView.LayoutParams {
      if (orientation == RecyclerView.HORIZONTAL) {
        width = itemWidth
      } else {
        height = itemWidth
      }

      return this
    }

    // Up to five days are shown in full; more show four and a half to hint at scrolling
    fun setVisibleCount(count: Int) {
      // For example, 3 days give 3f, so each day gets a third of the row.
      visibleCount = if (count > 5) 4.5f else count.toFloat()
    }

    /**
     * A false result makes RecyclerView regenerate the item's params through generateLayoutParams.
     * That way, items made for an older count or row size get the current width.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean =
      super.checkLayoutParams(lp) && lp.width == itemWidth

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
      super.generateDefaultLayoutParams().applyItemWidth()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
      super.generateLayoutParams(lp).applyItemWidth()
  }
}
