/*
 * Custom layout for schedule search: a search input, a result list and a placeholder. It exposes
 * the typed text as a flow and renders results and placeholder states when the presenter calls it.
 * Visibility callbacks drive the lifecycle: appearing attaches the presenter and focuses the
 * input, and disappearing detaches it and hides the soft keyboard. The presenter must be set
 * before the view appears or receives any input.
 */
package com.syrefen.ui.schedule.search

import app.schedule.adapters.ModalScheduleFillerDelegate
import app.schedule.adapters.ScheduleAdvImageDelegate
import app.schedule.adapters.ScheduleAdvTextDelegate
import app.schedule.adapters.EndlessScheduleReportDelegate
import app.schedule.adapters.ScheduleSpacerDelegate
import app.agenda.ListWithHeaders
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.ui.schedule.modal.createDecoration
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.applyImePadding
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import app.ui.binding2.PlaceholderSearchBinding
import recycler.clearItemDecorations as clear
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.recycler.createAdapter
import resources.R

internal class SearchScheduleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SearchView, ViewLifecycleListener, ScreenNamed {
    override val screenName = "Schedule modal: Search"

    private val binding = PlaceholderSearchBinding.inflate(LayoutInflater.from(this.context), this)

    /**
     * Backing list for the result RecyclerView; showResults replaces its items.
     */
    private val adapter = ListDataSource<ModularItem>()

    /**
     * Read lazily by the input and item callbacks, so it only has to be assigned before the first
     * tap, back press or appearance.
     */
    lateinit var presenter: SearchEventsListener

    init {
        applyImePadding()

        // A back press in the search field goes to the presenter, which hides the keyboard and
        // closes through the router.
        binding.searchInput.doOnBackPressed { presenter.onBackPressed() }

        with(binding.sessionRecyclerView) {
            layoutManager = createLinearLayoutManager(context)
            // Checked toggles and taps on report, text-ad and image-ad rows go to the presenter;
            // spacer and filler rows have no callbacks.
            adapter = createAdapter(
                this,
                this@SearchScheduleView.adapter,
                { session, isChecked -> presenter.setSessionChecked(session, isChecked) },
                arrayOf(EndlessScheduleReportDelegate { session, _ -> presenter.onSessionSelected(session) },
                ScheduleAdvTextDelegate { advertisement, _ -> presenter.onTagSelected(advertisement) },
                ScheduleAdvImageDelegate { advertisement, _ -> presenter.onTagSelected(advertisement) },
                ScheduleSpacerDelegate(),
                ModalScheduleFillerDelegate()),
            )
        }
    }

    /**
     * Repeated identical text is dropped here, before the presenter trims and debounces it.
     */
    override fun queryChanges(): Flow<CharSequence> = binding.searchInput.input.distinctUntilChanged()

    /**
     * Hides the placeholder; the presenter calls this when results are non-empty.
     */
    override fun showEmptyState() = with(binding) {
        placeholder.visibility = GONE
    }

    override fun showResults(schedule: ListWithHeaders) {
        // Decorations are rebuilt after each submission. clear removes the previous ones so
        // spacing and headers don't stack, and the sticky headers must match this result's header
        // data. Spacing converts 8 dp with system metrics, so a density of 2.625 gives 21 px per
        // side.
        return adapter.submitItems(schedule.items) {
            with(binding.sessionRecyclerView) {
                clear()
                // 8dp horizontal spacing
                addItemDecoration(
                    SpacingItemDecoration(
                        left = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        right = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                    )
                )
                addItemDecoration(
                    StickyHeaderDecoration(schedule.headers, createDecoration(this@SearchScheduleView.context))
                )
            }
        }
    }

    /**
     * Shown with the loading text when the presenter gets a non-empty query with no items.
     */
    override fun showLoading() = with(binding.placeholder) {
        visibility = VISIBLE
        setDescription(R.string.loadingDescription)
    }

    /**
     * Shows the placeholder with the idle text; the presenter calls this for an empty query.
     */
    override fun hideKeyboard() = with(binding.placeholder) {
        visibility = VISIBLE
        setDescription(R.string.idleDescription)
    }

    /**
     * Hides the soft keyboard: API 30 and up use the window insets controller, and older versions
     * use InputMethodManager with this view's window token.
     */
    override fun showError() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)

        // After a state restore, focus waits for the next layout pass. The listener removes itself
        // first so it fires once, and a hidden view never takes the keyboard.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                view.removeOnLayoutChangeListener(this)
                if (view.isVisible) binding.searchInput.focusAndShowKeyboard()
            }
        })
    }

    /**
     * Attaching starts the query collection before the field is focused.
     */
    override fun onViewAppeared() {
        presenter.attachView(this)
        binding.searchInput.focusAndShowKeyboard()
    }

    /**
     * Cancels the presenter's running work, then hides the keyboard the same way showError does.
     */
    override fun onViewDisappeared() {
        presenter.hideSearch()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
