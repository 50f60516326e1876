/*
 * Shows the social sign-in panel with its Google, VK and LinkedIn buttons and passes clicks and
 * activity results to a presenter. It starts hidden, and the presenter shows or hides the panel
 * and each button through the view contract. Attaching to and detaching from the window registers
 * and unregisters the view with the presenter. setPresenter must come before attachment, before
 * any click and before any forwarded result.
 */
package com.syrefen.auth.selectmethod.social

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.databinding.PinKeypadBinding

class SocialAuthView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SocialAuthViewContract {

    /**
     * The layout is inflated with this view as its parent, so its buttons become children of this
     * layout.
     */
    private val binding = PinKeypadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Using the presenter before setPresenter is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SocialAuthPresenterContract

    init {
        visibility = GONE
        binding.run {
            googleButton.setOnClickListener(::onGoogleButtonClick)
            vkButton.setOnClickListener(::onVkButtonClick)
            linkedInButton.setOnClickListener(::onLinkedInButtonClick)
        }

        // In the layout editor there is no presenter, so the panel and the VK and LinkedIn buttons
        // are shown directly.
        if (isInEditMode) {
            visibility = VISIBLE
            setVkontakteButtonVisible(true)
            setLinkedInButtonVisible(true)
        }
    }

    fun setPresenter(presenter: SocialAuthPresenterContract) {
        this.presenter = presenter
    }

    override fun setViewVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun setGoogleButtonVisible(visible: Boolean) {
        binding.googleButton.visibility = if (visible) VISIBLE else GONE
    }

    override fun setVkontakteButtonVisible(visible: Boolean) {
        binding.vkButton.visibility = if (visible) VISIBLE else GONE
    }

    override fun setLinkedInButtonVisible(visible: Boolean) {
        binding.linkedInButton.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The buttons are switched as well, because setting enabled on a parent does not change its
     * children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            googleButton.isEnabled = enabled
            vkButton.isEnabled = enabled
            linkedInButton.isEnabled = enabled
        }
    }

    private fun onGoogleButtonClick(view: View) {
        presenter.signInWithGoogle()
    }

    private fun onVkButtonClick(view: View) {
        presenter.signInWithVk()
    }

    private fun onLinkedInButtonClick(view: View) {
        presenter.signInWithLinkedIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In edit mode these calls are skipped because no presenter was set.
        if (!isInEditMode) {
            presenter.attachView(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.detachView()
        }
    }

}
