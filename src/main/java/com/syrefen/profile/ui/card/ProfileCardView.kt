/*
 * Shows a profile card with a photo, three text fields, a QR bitmap and an error dialog, all
 * driven by a CardPresenter. The presenter must be set before use. onViewAppeared binds it to this
 * view and onViewDisappeared calls its onDestroy, so data flows only while the screen is shown.
 * The toolbar navigation click goes to onCancel, and the dialog's OK button goes to onRefresh.
 */
package com.syrefen.profile.ui.card

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.fadeIn
import databinding.ProfileCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import res.DrawableRes
import res.StringRes

class ProfileCardView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), CardView, ScreenNamed, ViewLifecycleListener {

    /**
     * Set by ProfileCardKey.createView right after construction, then read by click handlers and
     * lifecycle callbacks.
     */
    lateinit var presenter: CardPresenter

    override val screenName = "Profile: QR-code"

    private val binding = ProfileCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true

        binding.toolbar.setNavigationOnClickListener { presenter.onCancel() }
    }

    /**
     * The url may be null and is passed through as is. The placeholder and circular crop apply,
     * and the fade-in runs only on a successful load.
     */
    override fun showPhoto(url: String?) {
        binding.photoView.loadImage(
            url,
            placeholderRes = DrawableRes.placeholder,
            circleCrop = true,
            onSuccess = { it.fadeIn() }
        )
    }

    /**
     * GONE removes nameView from the layout, so the views constrained to it shift.
     */
    override fun hideLoading() {
        binding.nameView.visibility = View.GONE
    }

    override fun showName(company: String) {
        binding.nameView.text = company
        binding.nameView.fadeIn()
    }

    /**
     * Acts on companyView, the same view that showCompany fills.
     */
    override fun showLoading() {
        binding.companyView.visibility = View.GONE
    }

    override fun showCompany(position: String) {
        binding.companyView.text = position
        binding.companyView.fadeIn()
    }

    override fun showQrCode(bitmap: Bitmap) {
        binding.qrView.setImageBitmap(bitmap)
        // Cancels any running animation first, so a repeated call starts a fresh fade.
        binding.qrView.animate()
            .cancel()

        // A ViewPropertyAnimator starts by itself on the next frame, so this fades to full opacity
        // over 300 ms without calling start().
        binding.qrView.animate()
            .alpha(1f)
            .setDuration(300L)
    }

    override fun showPosition(name: String) {
        binding.positionView.text = name
        binding.positionView.fadeIn()
    }

    /**
     * Unlike the About dialog, this one stays cancelable. Only pressing OK calls
     * presenter.onRefresh; dismissing it any other way does nothing further.
     */
    override fun showMessage(message: Int) {
        val builder = MaterialAlertDialogBuilder(context, 0)
        builder.setMessage(message)
        builder.setPositiveButton(StringRes.ok) { _, _ -> presenter.onRefresh() }
        builder.create().show()
    }

    override fun onViewAppeared() {
        presenter.bind(this)
    }

    /**
     * Stops the presenter's collections, and a later onViewAppeared binds again.
     */
    override fun onViewDisappeared() {
        presenter.onDestroy()
    }
}
