/*
 * Android view for the favorites screen, listing sessions in a RecyclerView with item spacing and
 * sticky day and time headers. The presenter must be assigned before the view appears, because
 * appearing calls bind and the list callbacks use the presenter. Each snapshot is submitted to the
 * data source. Once the submission completes, decorations are rebuilt from that snapshot's
 * headers, and before the next draw the presenter picks between the empty and content states.
 * Disappearing calls unbind.
 */
package com.syrefen.ui.schedule.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import app.recycler.createAdapter
import databinding.FavoriteScheduleBinding
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleEventAdapter
import com.syrefen.ui.schedule.common.view.regular.RegularScheduleReportAdapter
import com.syrefen.ui.schedule.regular.sessions.ItemSpacingDecoration
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.hideWithAction
import com.syrefen.view.slideInFromTop
import recycler.clearItemDecorations

internal class FavoriteScheduleView(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FavoriteScheduleViewContract, ViewLifecycleListener, ScreenNamed {

	private val binding = FavoriteScheduleBinding.inflate(LayoutInflater.from(context), this)
	/**
	 * Backs the RecyclerView adapter; each snapshot's items are submitted here.
	 */
	private val adapter = com.brarotix.adapter.DiffDataSource<com.brarotix.adapter.ModularItem>()

	override val screenName = "Favorite events"

	lateinit var presenter: FavoriteSchedulePresenterContract

	init {
		with(binding.sessionRecyclerView) {
			layoutManager = createLinearLayoutManager(context)
			// Check toggles go to onSessionChecked and report taps open the session. The event
			// adapter is given no click handler here.
			adapter = createAdapter(
				this,
				this@FavoriteScheduleView.adapter,
				{ item, checked ->
					presenter.onSessionChecked(item, checked)
				},
				arrayOf(RegularScheduleEventAdapter(),
				RegularScheduleReportAdapter { item, _ -> presenter.openSession(item) })
			)
		}
	}

	override fun showSchedule(schedule: FavoriteScheduleData) {
		adapter.submitItems(schedule.items) {
			with(binding.sessionRecyclerView) {
				// The old decorations are removed first, so headers from a previous snapshot do
				// not stack with the new ones.
				clearItemDecorations()
				addItemDecoration(ItemSpacingDecoration(context))
				addItemDecoration(
					StickyHeaderDecoration(
						context,
						schedule.theme,
						schedule.dayHeaders,
						schedule.timeHeaders
					)
				)
				// This is deferred to pre-draw, so the empty-or-content decision runs after the
				// new items have been handed to the list.
				this@FavoriteScheduleView.doOnPreDraw { presenter.updateSchedule(schedule) }
			}
		}
	}

	override fun hideProgress() {
		binding.progressView.visibility = View.GONE
	}

	override fun showEmpty() {
		binding.sessionRecyclerView.hideWithAction()
		binding.emptyView.slideInFromTop()
	}

	override fun showContent() {
		binding.emptyView.hideWithAction()
		binding.sessionRecyclerView.slideInFromTop()
	}

	/**
	 * Only appear and disappear reach the presenter; the other lifecycle callbacks keep the
	 * interface defaults.
	 */
	override fun onViewAdded() = super<ViewLifecycleListener>.onViewAdded()

	override fun onViewAppeared() = presenter.bind(this)

	override fun onViewWillDisappear() = super<ViewLifecycleListener>.onViewWillDisappear()

	override fun onViewDisappeared() = presenter.unbind()

	override fun onViewDestroyed() = super<ViewLifecycleListener>.onViewDestroyed()
}
