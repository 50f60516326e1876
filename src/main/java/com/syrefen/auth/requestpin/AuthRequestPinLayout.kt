/*
 * Shows the request-pin screen as a vertical LinearLayout that passes lifecycle and toolbar events
 * to an AuthRequestPinPresenterContract and shows what it sends back. The presenter must be set
 * before the view is attached, because attach and detach follow window attachment. The confirm
 * menu item hides the keyboard first and then calls onConfirmClicked.
 */
package com.syrefen.auth.requestpin

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.auth.ResourceIds
import app.auth.databinding.LoginInputWithTextBinding
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.applyImePadding
import com.syrefen.auth.common.logininput.LoginInputPresenterContract
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener

internal class AuthRequestPinLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), AuthRequestPinView, ViewLifecycleListener,
    BackPressHandler, ScreenNamed {

    override val screenName = "Auth: Enter contact"

    /**
     * Inflates with this layout as parent, so the bound children sit directly inside it and follow
     * the vertical orientation set in init.
     */
    private val binding = LoginInputWithTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be set before onAttachedToWindow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AuthRequestPinPresenterContract

    init {
        orientation = VERTICAL

        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
        applyImePadding(binding.contentView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the detach in onDetachedFromWindow, so the presenter holds this view only
        // while it is in a window.
        presenter.attach(this)
    }

    override fun onBackPressed() = false

    override fun onViewAppeared() {
        // Focus goes to the login input when the screen appears, not when it is attached.
        binding.loginInput.requestInputFocus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun hideProgress() {
        binding.loginInput.enableInputs()
    }

    /**
     * Progress is shown only by locking the login input, and hideProgress unlocks it again.
     */
    override fun showProgress() {
        binding.loginInput.disableInputs()
    }

    override fun setTitle(titleRes: Int) {
        binding.messageView.setText(titleRes)
    }

    override fun showMessage(message: CharSequence, onClosed: (() -> Unit)?) {
        showMessageDialog(context, message, onClosed)
    }

    /**
     * Returns true when the confirm item was handled, so the toolbar takes the click; any other
     * item returns false.
     */
    private fun handleMenuItem(item: MenuItem) = when (item.itemId) {
        ResourceIds.menu_confirm -> {
            // Hide the soft keyboard before confirming
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and up the IME is hidden through the window insets controller; that
                // controller is null while the view has no window, and then nothing is hidden.
                windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                // Older versions use InputMethodManager with this view's window token.
                val imm: InputMethodManager? = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                imm?.hideSoftInputFromWindow(windowToken, 0)
            }
            // Confirm runs after the hide request on both branches.
            presenter.onConfirmClicked()
            true
        }

        else -> false
    }

    /**
     * Hands the login input presenter straight to the bound widget; the toolbar presenter below is
     * handled the same way.
     */
    fun setLoginInputPresenter(presenter: LoginInputPresenterContract) {
        binding.loginInput.setPresenter(presenter)
    }

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }
}
