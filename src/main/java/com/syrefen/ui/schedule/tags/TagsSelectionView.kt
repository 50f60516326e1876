/*
 * Shows a list of selectable tags under a fixed header. The confirm button shows the selected
 * count, and the action button switches between skip and select all. Window attach and detach map
 * to the presenter's attachView and release, and appear and disappear start and stop its flow
 * collection. Views are shown by sliding them in from the bottom and hidden by setting their alpha
 * to zero.
 */
package com.syrefen.ui.schedule.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.showSpinner
import com.syrefen.view.slideInFromBottom
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.TagsSelectionBinding
import res.R

class TagsSelectionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewLifecycleListener, TagsView,
    ScreenNamed {

    /**
     * Must be set before the view is attached, appears or handles a tag click, since each of these
     * reads this lateinit field.
     */
    lateinit var presenter: TagsPresenter

    override val screenName = "Tags list"

    private val binding: TagsSelectionBinding = TagsSelectionBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Holds the rows the adapter diffs against, and showTags replaces all of them at once.
     */
    private val adapter = DiffDataSource<ModularItem>()

    init {
        fitsSystemWindows = true

        with(binding) {
            confirmButton.setOnClickListener { onConfirmClick() }

            recyclerView.layoutManager = createLinearLayoutManager(context)
            // The tag module's click handler passes the tag to the presenter and ignores its
            // second argument.
            recyclerView.adapter = buildAdapter(adapter,
                FiltersHeaderModule(),
                TagAdapterModule { tag, _ -> presenter.onTagClicked(tag) }
            )
        }
    }

    override fun showTags(items: List<ModularItem>) {
        adapter.replaceItems(items)

        binding.recyclerView.slideInFromBottom()
        binding.confirmButton.slideInFromBottom()
    }

    /**
     * Sets the action button to skip, whose click calls presenter.start, which refreshes tags.
     */
    override fun showProgress() {
        binding.actionButton.text = context.resources.getText(R.string.tags_skip)
        binding.actionButton.setOnClickListener { onSkipClick() }

        binding.actionButton.slideInFromBottom()
    }

    override fun hideProgress() {
        // Hiding only sets alpha, so the views keep their layout space and can still receive
        // touches.
        binding.recyclerView.alpha = 0f
        binding.confirmButton.alpha = 0f
    }

    /**
     * A positive count enables confirm and puts the number in its label, and showEmpty disables it
     * again.
     */
    override fun showCount(count: Int) {
        binding.confirmButton.isEnabled = true
        binding.confirmButton.text = context.getString(R.string.tags_confirm_count, count)
    }

    override fun showEmpty() {
        binding.confirmButton.setText(R.string.tags_confirm)
        binding.confirmButton.isEnabled = false
    }

    override fun showError() {
        binding.errorView.slideInFromBottom()
    }

    override fun hideError() {
        binding.errorView.alpha = 0f
    }

    /**
     * Sets the action button to select all, whose click calls presenter.reload, which syncs the
     * model and then refreshes tags.
     */
    override fun showRetry() {
        binding.actionButton.text = context.resources.getText(R.string.tags_select_all)
        binding.actionButton.setOnClickListener { onSelectAllClick() }

        binding.actionButton.slideInFromBottom()
    }

    /**
     * The spinner goes on the button first. Then presenter.stop refreshes the model and the tags
     * in the background.
     */
    private fun onConfirmClick() {
        binding.confirmButton.showSpinner()

        presenter.stop()
    }

    private fun onSelectAllClick() {
        presenter.reload()
    }

    private fun onSkipClick() {
        presenter.start()
    }

    override fun onViewAdded() =
        ViewLifecycleDefaults.onViewAdded(this)

    override fun onViewAppeared() {
        presenter.onViewAppeared()
    }

    override fun onViewWillDisappear() =
        ViewLifecycleDefaults.onViewWillDisappear(this)

    override fun onViewDisappeared() {
        presenter.onViewDisappeared()
    }

    override fun onViewDestroyed() =
        ViewLifecycleDefaults.onViewDestroyed(this)

    /**
     * The presenter is attached only after the superclass call, and this attach is what starts the
     * model.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.release()
    }
}
