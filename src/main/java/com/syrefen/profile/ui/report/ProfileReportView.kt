/*
 * A vertical LinearLayout that inflates the report layout and forwards request button clicks to
 * its presenter. It shows progress as a spinner on that button and shows errors in a dialog. It
 * attaches itself to the presenter when added to a window and detaches when removed, which ties
 * the presenter's work to the window lifecycle.
 */
package com.syrefen.profile.ui.report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.ReportBinding
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import res.StringRes

internal class ProfileReportView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ReportView {

    /**
     * Inflates with this view as the parent, so the layout's contents become children of this
     * LinearLayout.
     */
    private val binding = ReportBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * Must be set before the view is attached to a window or clicked. Otherwise the lateinit
     * access throws. ProfileReportKey sets it right after construction.
     */
    lateinit var presenter: ReportPresenter

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.requestButton.setOnClickListener { presenter.onExportClicked() }
    }

    override fun showError(message: CharSequence) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(StringRes.ok, null)
            .create()
            .show()
    }

    override fun hideProgress() {
        // Progress is shown and hidden on the request button itself, not on a separate indicator.
        binding.requestButton.setIconResourceAndEnabled()
    }

    override fun showProgress() {
        binding.requestButton.showSpinner()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching cancels the presenter's running work and clears its view reference.
        presenter.detachView()
    }
}
