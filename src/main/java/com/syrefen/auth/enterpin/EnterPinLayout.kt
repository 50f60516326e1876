/*
 * Android view for the PIN screen that implements the view contract by forwarding each call to its
 * bound child views. Button clicks, the toolbar done item and back presses go to the presenter.
 * The presenter is attached when the view joins a window and detached when it leaves. The keyboard
 * is hidden before done, on back and when the screen is about to disappear: through
 * WindowInsetsController on API 30 and above, and through InputMethodManager below that.
 */
package com.syrefen.auth.enterpin

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.auth.R
import app.auth.databinding.EnterPinButtonsBinding
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.applyImePadding
import kotlinx.coroutines.flow.Flow

class EnterPinLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EnterPinViewContract, ViewLifecycleListener, BackPressHandler, ScreenNamed {
    /**
     * Starts empty and is assigned through the view contract.
     */
    override var screenName: String = ""

    /**
     * Must be set before any click or window attach, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: EnterPinPresenter
    /**
     * The binding is inflated straight into this LinearLayout, so its views become this layout's
     * children.
     */
    private val binding = EnterPinButtonsBinding.inflate(LayoutInflater.from(context), this)

    fun setOtpAutofillEnabled(enabled: Boolean) {
        binding.pinView.setOtpAutofillEnabled(enabled)
    }

    fun setTitle(title: CharSequence) {
        binding.toolbar.title = title
    }

    init {
        // Vertical orientation stacks the inflated toolbar, hints, PIN view and buttons top to
        // bottom.
        orientation = VERTICAL
        applyImePadding()

        binding.signupButton.setOnClickListener {
            presenter.onRegisterClicked()
        }
        binding.resendButton.setOnClickListener {
            presenter.onResendClicked()
        }

        // The done item hides the keyboard before the PIN is submitted.
        val toolbarMenuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_done) {
                // The insets controller path needs API 30 (R); older devices use
                // InputMethodManager with this view's window token.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(this.windowToken, 0)
                }
                presenter.onDoneClicked()
                // Returning true consumes the done item; any other item returns false so it is
                // handled elsewhere.
                return@OnMenuItemClickListener true
            }
            false
        }
        binding.toolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener)
    }

    fun setToolbarPresenter(toolbarPresenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(toolbarPresenter)
    }

    /**
     * Takes plain focus first, then asks the PIN view to focus with the keyboard shown.
     */
    override fun focusPin() {
        binding.pinView.requestFocus()
        binding.pinView.requestFocusWithIme()
    }

    override fun showErrorDialog(message: CharSequence, onClick: (() -> Unit)?) {
        showMessageDialog(context, message, onClick)
    }

    override fun setTopHint(text: CharSequence?) {
        // A null or empty hint hides the view; any other text shows it.
        binding.topHintView.isGone = text.isNullOrEmpty()
        binding.topHintView.text = text
    }

    override fun setBottomHint(text: CharSequence?) {
        binding.bottomHintView.isGone = text.isNullOrEmpty()
        binding.bottomHintView.text = text
    }

    override fun observePin(): Flow<String> = binding.pinView.pinFlow

    /**
     * The PIN is cleared by setting an empty string.
     */
    override fun clearPin() = binding.pinView.setPin("")

    override fun setResendButtonText(resId: Int, vararg formatArgs: Any) {
        // formatArgs are spread into getString, so the resource placeholders must match their
        // count and types.
        binding.resendButton.text = resources.getString(resId, *formatArgs)
    }

    override fun showProgress() {
        // The PIN view is disabled while progress shows, and hideProgress enables it again.
        binding.progressView.visibility = VISIBLE
        binding.pinView.isEnabled = false
    }

    override fun hideProgress() {
        binding.progressView.visibility = GONE
        binding.pinView.isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach hands this view to the presenter, paired with detachView in
        // onDetachedFromWindow.
        presenter.attachView(this)
    }

    override fun onBackPressed(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(this.windowToken, 0)
        }
        // The presenter's result decides whether the back press counts as handled.
        return presenter.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    override fun onViewAppeared() {
        // Each time the screen appears, focus returns to the PIN view and the keyboard is shown.
        binding.pinView.requestFocusWithIme()
    }

    override fun onViewWillDisappear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    override fun setDescription(description: CharSequence) {
        binding.subtitleView.text = description
    }

    override fun setPinLength(length: Int) {
        binding.pinView.setPinLength(length)
    }

    override fun setRegisterButtonVisible(visible: Boolean) {
        binding.signupButton.isVisible = visible
    }

    override fun setRegisterButtonTitle(resId: Int) {
        binding.signupButton.setText(resId)
    }

    override fun setSendPinButtonEnabled(enabled: Boolean) {
        binding.resendButton.isEnabled = enabled
    }

    override fun setSendPinButtonVisible(visible: Boolean) {
        binding.resendButton.isVisible = visible
    }
}
