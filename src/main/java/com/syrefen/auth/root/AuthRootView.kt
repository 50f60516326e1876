/*
 * Renders the auth root screen from an inflated layout and forwards its input to a RootPresenter:
 * attaching binds the presenter, detaching unbinds it, and button and toolbar menu taps become
 * presenter calls. The presenter in turn pushes the description texts, the sign-up button
 * visibility and the primary button title back through the RootView methods.
 */
package com.syrefen.auth.root

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.R
import app.auth.databinding.ScrollableAuthBinding
import com.syrefen.auth.common.state.AuthDescription
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed

internal class AuthRootView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RootView, BackPressHandler, ScreenNamed {

    /**
     * Inflated with this view as its parent, so the layout's views sit inside this
     * ConstraintLayout.
     */
    private val binding: ScrollableAuthBinding =
        ScrollableAuthBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be set before the view is attached, or bind throws on the uninitialized property.
     */
    lateinit var presenter: RootPresenter

    init {

        setFitsSystemWindows(true)

        // The primary button calls signUp, which opens PIN entry, while signupButton calls signIn,
        // which opens method selection.
        binding.primaryButton.setOnClickListener(::onSignUpClicked)
        binding.signupButton.setOnClickListener(::onSignInClicked)

        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClicked)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbind()
    }

    override fun setDescription(description: AuthDescription) {
        binding.titleText.text = description.title
        binding.messageText.text = description.text
    }

    override fun setSignUpButtonVisible(visible: Boolean) {
        binding.signupButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSignInButtonTitle(@StringRes title: Int) =
        binding.primaryButton.setText(title)

    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Returning true marks the close and arrow items as handled; any other item is left to
        // other handlers.
        return when (item.itemId) {
            R.id.close -> {
                presenter.close()
                true
            }
            R.id.arrow -> {
                presenter.cancel()
                true
            }
            else -> false
        }
    }

    private fun onSignUpClicked(button: View) {
        presenter.signUp()
    }

    private fun onSignInClicked(button: View) {
        presenter.signIn()
    }

    override val screenName: String
        get() = "Auth: Got an ID?"

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }
}
