/*
 * Terms screen that forwards checkbox and button events to a PrivacyPolicyContract presenter and
 * shows either one policy page or a swipeable set of pages in pageContainer. The presenter must be
 * assigned before the view is attached or clicked, since the lateinit field throws if read unset.
 * onAttachedToWindow binds the presenter and onDetachedFromWindow unbinds it. setPage and setPages
 * each clear the container and reset the indicator first, so either call replaces whatever was
 * shown.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrefen.flow.ScreenNamed
import com.syrefen.widget.ViewPager
import databinding.TermsBinding

internal class TermsView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TermsScreen, ScreenNamed {
    private val binding = TermsBinding.inflate(LayoutInflater.from(context), this)
    override val screenName = "Auth: Terms"

    init {
        fitsSystemWindows = true

        binding.continueButton.setOnClickListener { presenter.onContinueButtonClicked() }
        // The continue button is not enabled here directly; the presenter decides and calls back
        // setButtonEnabled.
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.setButtonEnabled(isChecked) }
        binding.acceptButton.setOnClickListener { presenter.onPrivacyPolicyClicked() }
    }

    lateinit var presenter: PrivacyPolicyContract

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bind(this)
        // The change listener only fires on changes, so this brings the button in line with the
        // checkbox state that is already set at attach time.
        presenter.setButtonEnabled(binding.termsCheckBox.isChecked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbind()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            binding.acceptButton.requestLayout()
        }
    }

    override fun setAcceptText(text: CharSequence) {
        binding.acceptButton.text = text
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    override fun setPage(page: PrivacyPolicyPage) {
        binding.pageContainer.removeAllViews()
        binding.pageIndicator.reset()
        // A single page hides the indicator and shows termsText; setPages does the reverse.
        binding.pageIndicator.visibility = View.GONE
        binding.termsText.visibility = View.VISIBLE

        val view = PrivacyPolicyView(context).apply {
            setTitle(page.title)
            setText(page.text)
            setImage(page.image)
        }
        binding.pageContainer.addView(view)
    }

    override fun setPages(pages: List<PrivacyPolicyPage>) {
        binding.pageContainer.removeAllViews()
        binding.pageIndicator.reset()
        binding.pageIndicator.visibility = View.VISIBLE
        binding.termsText.visibility = View.GONE

        val view = ViewPager(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = OnboardingPagerAdapter(pages)
        }
        // The indicator is reset above and then linked to the new pager, so it tracks only the
        // pages just set.
        binding.pageIndicator.setViewPager(view)

        binding.pageContainer.addView(view)
    }
}
