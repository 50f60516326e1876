/*
 * Shows a toolbar with a version string as subtitle, a progress view driven by suspend calls, and
 * a modal error dialog. The presenter must be set before the view is attached, because attaching
 * passes this view to it and detaching calls its onDestroy. A tap on the title goes to
 * onSupportClicked.
 */
package com.syrefen.profile.ui.about

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProgressToolbarBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import res.StringRes

class AboutLayout constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), AboutView {

    /**
     * Must be assigned before attachment or any title tap; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AboutPresenterContract

    /**
     * Inflates with this layout as parent, so the toolbar children are added here during
     * construction.
     */
    private val binding = ProgressToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true

        binding.titleView.setOnClickListener { presenter.onSupportClicked() }
    }

    override fun showVersion(version: String) {
        binding.subtitleView.text = version
    }

    /**
     * These suspend methods return whatever the progress view calls return, so callers must invoke
     * them from a coroutine.
     */
    override suspend fun showSuccess() = binding.progressView.complete()
    override suspend fun showLoading() = binding.progressView.showProgress()
    override fun hideLoading() = binding.progressView.resetState()

    /**
     * The dialog has one OK button with no action and cannot be dismissed by back or an outside
     * touch.
     */
    override fun showError(message: Int) {
        val builder = MaterialAlertDialogBuilder(context, 0)
        builder.setMessage(message)
        builder.setPositiveButton(StringRes.ok, null)
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDestroy()
    }
}
