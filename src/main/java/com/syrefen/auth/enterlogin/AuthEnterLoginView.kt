/*
 * Android view for the enter-login screen that inflates a toolbar, a login input and a social auth
 * block, and passes user actions to an EnterLoginPresenter. The presenter must be assigned before
 * the view is attached to a window, because attaching calls attachView and detaching calls
 * onDestroy. Progress state switches the social block and the login inputs together. Child
 * presenters for the input, social and toolbar parts are handed to the child views through the
 * setters.
 */
package com.syrefen.auth.enterlogin

import services.ActivityService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import auth.R
import app.auth.databinding.SocialLoginBinding
import com.syrefen.auth.common.logininput.LoginInputPresenterContract
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.auth.selectmethod.social.SocialAuthPresenterContract
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.applyImePadding

internal class AuthEnterLoginView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EnterLoginView, ViewLifecycleListener, BackPressHandler, ScreenNamed, ActivityService.ActivityListener, LifecycleOwner {

    override val screenName = "Auth: Enter login"

    /**
     * Inflates the layout straight into this LinearLayout, so its children become this view's
     * children.
     */
    private val binding = SocialLoginBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be set before attachment or any toolbar click, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: EnterLoginPresenter

    init {
        orientation = VERTICAL
        applyImePadding()

        // Each handled item hides the keyboard before calling the presenter and returns true to
        // mark the click as consumed. Unknown items return false so other handlers can take them.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_close -> {
                    hideKeyboard()
                    presenter.onCloseClicked()
                    true
                }

                R.id.action_register -> {
                    hideKeyboard()
                    presenter.onLogoutClicked()
                    true
                }

                else -> false
            }
        }
    }

    private fun hideKeyboard() {
        // On API 30 and above, the window insets controller is used, which is null while the view
        // has no window. Older versions fall back to InputMethodManager with the window token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun showMessage(message: CharSequence, onClick: (() -> Unit)?) {
        showMessageDialog(context, message, onClick)
    }

    /**
     * Declared after the init block, so it is assigned only once init has run, and the lifecycle
     * getter must not be read from init.
     */
    private val lifecycleOwner = FlowLifecycleOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    /**
     * Re-enables the social block and the login inputs together, undoing showProgress.
     */
    override fun hideProgress() {
        binding.socialAuth.isEnabled = true
        binding.loginInput.enableInputs()
    }

    override fun showProgress() {
        binding.socialAuth.isEnabled = false
        binding.loginInput.disableInputs()
    }

    /**
     * Passes every activity result to the social auth component without filtering by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        binding.socialAuth.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onDetachedFromWindow, so the presenter's view is attached and torn down with
        // the window.
        presenter.attachView(this)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDestroy()
    }

    /**
     * Puts focus on the login input each time the screen is reported as appeared.
     */
    override fun onViewAppeared() {
        binding.loginInput.requestInputFocus()
    }

    fun setLoginInputPresenter(presenter: LoginInputPresenterContract) {
        binding.loginInput.setPresenter(presenter)
    }

    fun setSocialPresenter(presenter: SocialAuthPresenterContract) {
        binding.socialAuth.setPresenter(presenter)
    }

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }
}
