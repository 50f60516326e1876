/*
 * A vertical LinearLayout that renders the modal schedule list and toolbar title. Its init wires a
 * RecyclerView whose delegate callbacks forward item clicks, advertisement taps and checkbox
 * changes to presenter. showSchedule submits items and, in the submit callback, rebuilds the
 * decorations and animates the list in. onViewAppeared binds the presenter and onViewDisappeared
 * detaches it, so presenter must be set before the view appears.
 */
package com.syrefen.ui.schedule.modal

import app.schedule.adapters.EndlessScheduleReportDelegate
import app.schedule.adapters.ModalScheduleFillerDelegate
import app.schedule.adapters.ScheduleAdvImageDelegate
import app.schedule.adapters.ScheduleAdvTextDelegate
import app.schedule.adapters.ScheduleSpacerDelegate
import app.agenda.ListWithHeaders
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.animateIn
import com.syrefen.view.createLinearLayoutManager
import databinding.ModalScheduleBinding
import recycler.clearItemDecorations as clear
import app.recycler.createAdapter

internal class ModalScheduleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ModalScheduleScreen, ViewLifecycleListener, ScreenNamed {

    private val binding = ModalScheduleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Diffing item store shared with the RecyclerView adapter; showSchedule pushes each new list
     * into it.
     */
    private val adapter = com.brarotix.adapter.DiffDataSource<com.brarotix.adapter.ModularItem>()

    override lateinit var screenName: String
    /**
     * Must be assigned before onViewAppeared or any item callback, since reading a lateinit before
     * assignment throws.
     */
    lateinit var presenter: ModalScheduleListener

    init {
        orientation = LinearLayout.VERTICAL
        fitsSystemWindows = true
        binding.sessionsRecyclerView.layoutManager = createLinearLayoutManager(context)
        // The lambda argument handles checkbox changes; the array lists the row delegates, and
        // both advertisement delegates send their taps to onFilterSelected.
        binding.sessionsRecyclerView.adapter = createAdapter(
            binding.sessionsRecyclerView,
            adapter, { item, isChecked -> presenter.onSessionChecked(item, isChecked) },
            arrayOf(EndlessScheduleReportDelegate { item, _ -> presenter.onItemClicked(item) },
            ScheduleAdvTextDelegate { item, _ -> presenter.onFilterSelected(item) },
            ScheduleAdvImageDelegate { item, _ -> presenter.onFilterSelected(item) },
            ScheduleSpacerDelegate(),
            ModalScheduleFillerDelegate())
        )
    }

    override fun showSchedule(schedule: ListWithHeaders) {
        adapter.submitItems(schedule.items) {
            // Existing decorations are removed first so repeated submissions do not stack spacing
            // or sticky headers.
            binding.sessionsRecyclerView.clear()
            binding.sessionsRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                    right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                )
            )
            // Sticky headers are built from this submission's headers, alongside the items just
            // submitted.
            binding.sessionsRecyclerView.addItemDecoration(StickyHeaderDecoration(schedule.headers, createDecoration(context)))
            doOnPreDraw {
                binding.sessionsRecyclerView.animateIn()
            }
        }
    }

    override fun showLoading() {
        binding.progressView.visibility = View.GONE
    }

    override fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.emptyView.visibility = View.GONE
    }

    override fun onViewAppeared() {
        presenter.bind(this)
    }

    override fun onViewDisappeared() {
        presenter.detachView()
    }

    override fun setTitle(title: String) {
        binding.toolbar.setTitle(title)
        // The animation waits until the toolbar is about to draw with its new title.
        binding.toolbar.doOnPreDraw { it.animateIn() }
    }
}
