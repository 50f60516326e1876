/*
 * Shows the profile management buttons and forwards each click to a presenter that is assigned
 * after construction. The presenter holds this view only between window attach and detach, so a
 * logout dialog can be shown only while the view is on screen.
 */
package com.syrefen.profile.ui.management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.ProfileManagementBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.StringRes

internal class ProfileManagementView
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ManagementView {

  private val binding = ProfileManagementBinding.inflate(LayoutInflater.from(context), this)

  // Must be set before the view is attached or any button is clicked, or lateinit access throws.
  lateinit var presenter: ManagementPresenter

  init {
    fitsSystemWindows = true
    orientation = VERTICAL

    binding.reportButton.setOnClickListener { presenter.onReportClick() }
    binding.deleteButton.setOnClickListener { presenter.onDeleteClick() }
    binding.hideButton.setOnClickListener { presenter.onHideClick() }
    binding.logoutButton.setOnClickListener { presenter.onLogoutClick() }
  }

  override fun showLogoutDialog() {
    MaterialAlertDialogBuilder(context).apply {
      setMessage(StringRes.logoutConfirmation)
      // Only the positive button calls the presenter; cancel just dismisses.
      setPositiveButton(StringRes.logout) { _, _ ->
        presenter.onLogoutConfirmed()
      }
      setNegativeButton(StringRes.cancel, null)
    }.run {
      create()
    }.show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    presenter.attachView(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.detachView()
  }
}
