/*
 * Shows a two-stage screen: a welcome panel whose icon, title and optional description fade in one
 * after another and then fade out on their own or after a continue tap, and an onboarding panel
 * with footer and subtitle text. Button taps and the end of the fade-out go to the presenter,
 * which is attached and detached with the window, so setPresenter must be called before the view
 * is attached or tapped.
 */
package com.syrefen.auth.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import dalbezo.core.view.awaitNextLayout
import resources.AppStrings
import app.auth.databinding.WelcomeScreenBinding
import com.syrefen.api.content.entities.EventStrings
import com.syrefen.flow.ScreenNamed
import com.syrefen.ioScope
import com.syrefen.view.fadeInAwait
import com.syrefen.view.fadeOutAwait
import com.syrefen.view.fadeIn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WelcomeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), WelcomeDisplay, ScreenNamed {

    private val binding = WelcomeScreenBinding.inflate(LayoutInflater.from(context), this)
    private val scope = ioScope()

    override val screenName = "Onboard: One more thing"

    /**
     * Must be set through setPresenter before attach or any tap; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: WelcomePresenterContract

    init {
        fitsSystemWindows = true

        binding.loginButton.setOnClickListener(::onContinueClick)
        binding.signUpButton.setOnClickListener(::onSkipClick)
    }

    fun setPresenter(presenter: WelcomePresenterContract) {
        this.presenter = presenter
    }

    private fun onContinueClick(view: View) {
        presenter.onContinueClick()
    }

    private fun onSkipClick(view: View) {
        presenter.onSkipClick()
    }

    /**
     * Fades out the icon, then the title, then the description, and only then calls
     * onWelcomeHidden; immediate only shortens the icon fade, e.g. a continue tap uses 0 ms
     * instead of 1500 ms.
     */
    private fun hideWelcome(immediate: Boolean) {
        scope.launch {
            fadeOutAwait(
                view = binding.iconView,
                duration = if (immediate) 0L else 1500L
            )

            fadeOutAwait(view = binding.titleView)

            // A description that showWelcome set to GONE is skipped rather than faded.
            if (binding.descriptionView.visibility == VISIBLE) {
                fadeOutAwait(view = binding.descriptionView)
            }

            presenter.onWelcomeHidden()
        }
    }

    override fun showOnboarding(onboardingInfo: EventStrings.OnboardingInfo) {
        // Use the provided strings; only when both are blank fall back to the default ones.
        if (onboardingInfo.footer.isNullOrEmpty() && onboardingInfo.subtitle.isNullOrEmpty()) {
            binding.footerText.setText(AppStrings.defaultFooter)
            binding.subtitleText.setText(AppStrings.defaultSubtitle)
        } else {
            binding.footerText.text = onboardingInfo.footer
            binding.subtitleText.text = onboardingInfo.subtitle
        }

        binding.welcomeView.visibility = View.INVISIBLE
        binding.onboardingView.fadeIn()
    }

    override fun showWelcome(
        title: CharSequence?,
        description: CharSequence?,
        autoHide: Boolean
    ) {
        // A null title or description leaves the previous text in place.
        title?.let { binding.titleView.text = it }
        description?.let { binding.descriptionView.text = it }

        binding.onboardingView.visibility = View.INVISIBLE
        binding.welcomeView.visibility = View.VISIBLE

        // Null and empty descriptions both collapse the view, the same check that later skips its
        // fade-in.
        binding.descriptionView.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Start fully transparent so each fade-in begins from invisible.
        binding.iconView.alpha = 0f
        binding.titleView.alpha = 0f
        binding.descriptionView.alpha = 0f

        // The fades run one after another; with autoHide the fade-out follows at once, otherwise
        // the continue button is revealed and waits for a tap.
        scope.launch {
            awaitNextLayout()

            fadeInAwait(view = binding.iconView)
            fadeInAwait(view = binding.titleView)

            if (!description.isNullOrEmpty()) {
                fadeInAwait(view = binding.descriptionView)
            }

            if (autoHide) {
                hideWelcome(false)
            } else {
                binding.welcomeContinue.visibility = View.VISIBLE
                binding.welcomeContinue.setOnClickListener {
                    hideWelcome(true)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
        // Cancelling the context stops any fade sequence still suspended, so its later steps,
        // including onWelcomeHidden, do not run.
        scope.coroutineContext.cancel()
    }
}
