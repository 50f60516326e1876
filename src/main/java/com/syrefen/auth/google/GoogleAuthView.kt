/*
 * Renders the Google sign-in screen and hands everything it receives to a presenter: container
 * taps, toolbar items, activity results, back presses and the social sign-in callbacks. The
 * presenter is bound on window attach and unbound on detach. Apart from toggling progress, showing
 * dialogs and setting the two description texts, the view changes no UI itself.
 */
package com.syrefen.auth.google

import services.ActivityService
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.getSystemService
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.auth.R
import app.auth.databinding.ProgressStatusBinding
import com.syrefen.api.errorMessage
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.state.AuthDescription
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import kotlinx.coroutines.cancel

class GoogleAuthView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    GoogleAuthScreen,
    ViewLifecycleListener,
    LifecycleOwner by FlowLifecycleOwner(),
    ScreenNamed,
    ActivityService.ActivityListener,
    BackPressHandler,
    SocialAuthMethod.SocialAuthListener {

    override val screenName = "Auth: Google"

    private val binding = ProgressStatusBinding.inflate(LayoutInflater.from(context), this)

    private val scope = ioScope()

    /**
     * Must be assigned before the view is attached or clicked, because bind, the listeners and
     * every callback read it without a check. Otherwise lateinit throws.
     */
    lateinit var presenter: GoogleAuthPresenterApi

    init {
        // Stacks the inflated toolbar and content vertically, and lets the layout be padded for
        // system bars.
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.container.setOnClickListener { presenter.onAuthClicked() }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
    }

    override fun showMessage(message: CharSequence, action: (() -> Unit)?) {
        showMessageDialog(context, message, action)
    }

    /**
     * Errors reported by the social sign-in method skip the presenter and show a generic
     * errorMessage text, unlike the typed handling in onAuthSuccess.
     */
    override fun onError(throwable: Throwable) {
        hideProgress()
        showMessage(throwable.errorMessage(context))
    }

    /**
     * A cancelled sign-in only clears the spinner and shows no dialog.
     */
    override fun onCancel() {
        hideProgress()
    }

    override fun onSuccess(token: SocialAuthMethod.SocialAuthToken) {
        presenter.onAuthSuccess(token)
    }

    override fun hideProgress() {
        binding.buttonIcon.isVisible = true
        binding.progress.isVisible = false
    }

    override fun showProgress() {
        // isInvisible keeps the icon's space, so showing the progress bar in its place does not
        // shift the layout.
        binding.buttonIcon.isInvisible = true
        binding.progress.isVisible = true
    }

    override fun setDescription(description: AuthDescription) {
        binding.subtitleView.setText(description.title)
        binding.messageView.setText(description.text)
    }

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach pair up, so the presenter's state collection and auth coroutines end
        // when the view leaves the window.
        presenter.bind(this)
    }

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbind()
    }

    override fun onViewDisappeared() {
        // From API 30 the keyboard is hidden through the window insets controller. Older versions
        // ask InputMethodManager, using this view's window token.
        if (SDK_INT >= 30) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
        }
        // Cancels the view's own scope, which is separate from the presenter's scope.
        scope.coroutineContext.cancel()
    }

    // Hides the keyboard before forwarding the toolbar action to the presenter
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuStart -> {
                if (SDK_INT >= 30) {
                    windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
                }
                presenter.onStart()
                true
            }
            // Returning true marks menuStart or menuStop as handled. Any other item id returns
            // false.
            R.id.menuStop -> {
                if (SDK_INT >= 30) {
                    windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
                }
                presenter.onStop()
                true
            }
            else -> false
        }
    }

}
