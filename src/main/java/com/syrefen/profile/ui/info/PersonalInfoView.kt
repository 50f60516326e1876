/*
 * Android view implementing PersonalInfoScreen. It forwards toolbar-navigation and button clicks
 * to the presenter, and ties bind and unbind to window attach and detach. setPresenter must be
 * called before attachment, because bind runs only from onAttachedToWindow.
 */
package com.syrefen.profile.ui.info

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ScrollToolbarBinding
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.animateChange

/**
 * Screen showing the personal info text, either during onboarding or from the menu.
 */
class PersonalInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PersonalInfoScreen, ScreenNamed, ViewLifecycleListener {

    private var presenter: PersonalInfoPresenterContract? = null

    private val binding = ScrollToolbarBinding.inflate(LayoutInflater.from(context), this)

    override val screenName = "Onboard: Important info"

    init {
        fitsSystemWindows = true

        binding.toolbar.setNavigationOnClickListener(::handleBackClick)

        // titleView shows the info text from setInfo, and this movement method lets link spans in
        // it respond to taps.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()

        binding.button.setOnClickListener(::handleContinueClick)
    }

    fun setPresenter(presenter: PersonalInfoPresenterContract) {
        this.presenter = presenter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that is detached and attached again binds again, which restarts the title
        // collector that unbind cancelled.
        presenter?.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.unbind()
    }

    override fun setTitle(title: String) {
        binding.messageView.text = title
    }

    override fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.isVisible = visible
    }

    override fun setInfo(info: CharSequence) {
        // Text equal to what is shown is skipped, so a repeated emission does not run the scroll
        // animation again.
        if (binding.titleView.text != info) {
            binding.titleView.text = info
            binding.scrollView.animateChange()
        }
    }

    override fun setContinueButtonVisible(visible: Boolean) {
        binding.button.isVisible = visible
    }

    /**
     * Each call makes the presenter launch one more info collector.
     */
    override fun onViewAppeared() {
        presenter?.onViewAppeared()
    }

    private fun handleBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter?.onBackClicked()
    }

    private fun handleContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter?.onContinueClicked()
    }
}
