/*
 * Custom vertical LinearLayout for the last-name step of authentication: it inflates a social-auth
 * form and passes user actions to a SelectMethodPresenter, which drives the screen back through
 * the NameInputView methods. The presenter must be assigned before the view is attached, because
 * attaching calls attachView(this) and detaching calls detachView. The Continue button, the
 * keyboard Done action and the toolbar Skip and Cancel items all lead to presenter calls, and the
 * keyboard is hidden first for Skip, Cancel and back. When the screen appears, the name field gets
 * focus and the keyboard opens; when it disappears, the keyboard is hidden and the coroutine scope
 * is cancelled.
 */
package com.syrefen.auth.selectmethod

import services.ActivityService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.auth.ResourceIds
import app.auth.databinding.SocialAuthFormBinding
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.applyImePadding
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.auth.selectmethod.social.SocialAuthPresenterContract
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.syrefen.view.textFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

internal class NameInputLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NameInputView, ViewLifecycleListener,
    BackPressHandler, ScreenNamed, ActivityService.ActivityListener, LifecycleOwner {

    private val lifecycleOwner: FlowLifecycleOwner
    private val binding: SocialAuthFormBinding
    private val scope: CoroutineScope

    override val screenName: String = "Auth: Enter last name"

    /**
     * Lifecycle calls are answered by the owned FlowLifecycleOwner rather than by this view.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * Must be set before the view is attached or any button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelectMethodPresenter

    init {
        lifecycleOwner = FlowLifecycleOwner()

        // Passing this as the parent puts the inflated form's views directly inside this layout.
        binding = SocialAuthFormBinding.inflate(LayoutInflater.from(context), this)
        scope = ioScope()

        orientation = VERTICAL

        with(binding) {
            continueButton.setOnClickListener { onContinueClicked(it) }
            toolbar.setOnMenuItemClickListener(::onToolbarItemClicked)
            nameInput.setOnEditorActionListener(::onEditorAction)
        }

        applyImePadding(binding.contentView)
    }

    /**
     * The Continue button shows a spinner while input is locked, and enableInput replaces the
     * spinner with its icon again.
     */
    override fun disableInput() {
        with(binding) {
            socialAuthView.isEnabled = false
            inputLayout.isEnabled = false

            continueButton.showSpinner()
        }
    }

    override fun enableInput() {
        with(binding) {
            socialAuthView.isEnabled = true
            inputLayout.isEnabled = true

            continueButton.setIconResourceAndEnabled()
        }
    }

    /**
     * The presenter collects this flow to follow what the user types in the name field.
     */
    override fun name(): Flow<CharSequence> = binding.nameInput.textFlow()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        binding.socialAuthView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    /**
     * Returns the presenter's answer as to whether the back press was handled here.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        return presenter.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    override fun clearName() {
        binding.nameInput.setText("")
    }

    override fun showMessage(message: CharSequence, action: (() -> Unit)?) {
        showMessageDialog(context, message, action)
    }

    override fun onViewAppeared() {
        val nameInput = binding.nameInput
        // The listener runs once, right before the next draw and after layout, and then removes
        // itself, so focus is requested only when the field can take it.
        OneShotPreDrawListener.add(nameInput, FocusRunnable(nameInput, nameInput))
    }

    override fun onViewDisappeared() {
        hideKeyboard()
        // Cancels any job in the scope's context, which stops work that was launched in this
        // scope.
        scope.coroutineContext.cancel()
    }

    private fun hideKeyboard() {
        // API 30 and above hide the keyboard through the window insets controller, and older
        // versions use InputMethodManager with the window token. Both calls are null-safe, so
        // nothing happens if neither is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun onContinueClicked(view: View) {
        presenter.onContinue()
    }

    private fun onToolbarItemClicked(item: MenuItem): Boolean = handleMenuItem(item)

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Blank text such as "  " trims to empty and does not continue. True is returned for every
        // action, so the editor never runs its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && !binding.nameInput.text?.trim().isNullOrEmpty()) {
            presenter.onContinue()
        }

        return true
    }

    /**
     * Unknown items return false from the function itself. The two handled branches become true
     * through let.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.actionSkip -> {
                hideKeyboard()
                presenter.onSkip()
            }

            ResourceIds.actionCancel -> {
                hideKeyboard()
                presenter.onCancel2()
            }

            else -> return false
        }.let { true }
    }

    /**
     * Passes the presenter to the embedded toolbar.
     */
    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }

    /**
     * Passes the presenter to the embedded social auth view, which also receives activity results.
     */
    fun setSocialPresenter(presenter: SocialAuthPresenterContract) {
        binding.socialAuthView.setPresenter(presenter)
    }

    // Focuses the input once it is laid out, then shows the keyboard on the next frame.
    private class FocusRunnable(
        private val source: View,
        private val target: View
    ) : Runnable {

        override fun run() {
            target.requestFocus()
            target.post(ShowKeyboardRunnable(target))
        }

        private class ShowKeyboardRunnable(private val view: View) : Runnable {
            override fun run() {
                // Uses the same API split as hideKeyboard, but here the keyboard is shown for the
                // focused view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.windowInsetsController?.show(WindowInsets.Type.ime())
                } else {
                    ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                        ?.showSoftInput(view, 0)
                }
            }
        }
    }
}
