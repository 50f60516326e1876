/*
 * Shows the hide-profile screen as a vertical two-button layout, where the first button asks the
 * presenter to close and the second asks it to hide. setPresenter must come before the view is
 * attached to a window, because attaching and detaching are what hand the view to the presenter
 * and take it back; clicks before setPresenter do nothing. The second button doubles as the
 * progress indicator, and failures appear in an alert dialog.
 */
package com.syrefen.profile.ui.hide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.TwoButtonBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrefen.flow.ScreenNamed
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import res.StringRes

internal class HideProfileView @JvmOverloads constructor(context: Context,
														 attributeSet: AttributeSet? = null,
														 defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), HideView, ScreenNamed
{
	private val binding = TwoButtonBinding.inflate(LayoutInflater.from(context), this)

	private var presenter: HidePresenter? = null

	override val screenName = "Profile: Refuse to participate"

	init {
		fitsSystemWindows = true
		orientation = VERTICAL

		binding.firstButton.setOnClickListener(::onCloseClick)
		binding.secondButton.setOnClickListener(::onHideClick)
	}

	private fun onCloseClick(view: View) {
		presenter?.onCloseClicked()
	}

	private fun onHideClick(view: View) {
		presenter?.onHideClicked()
	}

	override fun showError(error: CharSequence) {
		MaterialAlertDialogBuilder(context, 0)
			.setMessage(error)
			.setPositiveButton(StringRes.ok, null)
			.create()
			.show()
	}

	override fun hideLoading() {
		// Undoes showLoading on the same second button.
		binding.secondButton.setIconResourceAndEnabled()
	}

	override fun showLoading() {
		binding.secondButton.showSpinner()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		presenter?.attachView(this)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// With HideProfilePresenter, this also cancels a hide still in progress.
		presenter?.detachView()
	}

	fun setPresenter(presenter: HidePresenter) {
		this.presenter = presenter
	}
}
