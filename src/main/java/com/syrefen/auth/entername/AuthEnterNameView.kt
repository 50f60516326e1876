/*
 * Screen where the user types a first name and, unless a resource flag hides it, a last name. The
 * presenter is bound on attach and destroyed on detach. The view gives it text flows from both
 * fields and calls its onResume when the user continues, and the presenter drives progress, errors
 * and the continue button through the EnterNameView methods. Keyboard focus and visibility are
 * handled when the screen appears, on back and on close.
 */
package com.syrefen.auth.entername

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.auth.common.applyImePadding
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.syrefen.view.textFlow
import app.auth.databinding.PasswordFormBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import res.ResourceBools
import app.auth.ResourceIds

internal class AuthEnterNameView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
        EnterNameView,
        ViewLifecycleListener,
        BackPressHandler,
        ScreenNamed,
        LifecycleOwner {

    override val screenName = "Auth: Enter first name"

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * Assigned from outside before attach; reading it earlier throws because it is lateinit.
     */
    lateinit var presenter: EnterNamePresenter

    private val lifecycleOwner = FlowLifecycleOwner()
    private val binding: PasswordFormBinding
    private val scope: CoroutineScope

    override val lastNameInput: Flow<CharSequence>
        get() = binding.lastNameInput.textFlow()

    override val firstNameInput: Flow<CharSequence>
        get() = binding.firstNameInput.textFlow()

    init {
        binding = PasswordFormBinding.inflate(LayoutInflater.from(context), this)
        scope = ioScope()

        orientation = VERTICAL

        // Continue goes through onResume, which is where the routing presenter moves to the next
        // screen if it holds a state.
        binding.continueButton.setOnClickListener { presenter.onResume() }
        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }

        binding.firstNameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val firstName = binding.firstNameInput.text?.trim()
                val lastName = binding.lastNameInput.text?.trim()

                // Both fields are trimmed first, so a field holding only spaces, such as "  ",
                // counts as empty and the action does nothing.
                if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                    presenter.onResume()
                }
            }

            // Returning true marks every editor action as handled, including actions other than
            // Done, so the default handling does not run.
            true
        }

        // When HIDE_LAST_NAME is true, the whole last-name layout is set to GONE, so it takes no
        // space in the layout.
        binding.lastNameLayout.visibility = if (!context.resources.getBoolean(ResourceBools.HIDE_LAST_NAME)) {
            VISIBLE
        } else {
            GONE
        }

        applyImePadding(binding.contentView)
    }

    override fun setInitialLastName(sequence: CharSequence?) {
        // Fills only an empty field, so text the user already typed is not replaced if this is
        // called again.
        if (binding.lastNameInput.text.isNullOrEmpty()) {
            binding.lastNameInput.setText(sequence)
        }
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    /**
     * Locks both fields and the toolbar while work runs and replaces the button with a spinner;
     * hideProgress reverses each step.
     */
    override fun showProgress() {
        binding.firstNameInput.isEnabled = false
        binding.lastNameInput.isEnabled = false
        binding.toolbar.isEnabled = false
        binding.continueButton.showSpinner()
    }

    override fun hideProgress() {
        binding.firstNameInput.isEnabled = true
        binding.lastNameInput.isEnabled = true
        binding.toolbar.isEnabled = true
        binding.continueButton.setIconResourceAndEnabled()
    }

    override fun showError(message: CharSequence, action: (() -> Unit)?) {
        showMessageDialog(context, message, action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding happens on attach, so presenter must already be set; it pairs with onDestroy on
        // detach.
        presenter.bind(this)
    }

    override fun onBackPressed(): Boolean {
        // Hide the soft keyboard
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and later hide the keyboard through window insets; older versions ask
            // InputMethodManager, using this view's window token.
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }

        // The keyboard is hidden whatever the presenter returns; its result tells the caller
        // whether back was consumed.
        return presenter.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDestroy()
    }

    override fun onViewAppeared() {
        // Focus the field once it is laid out, then show the soft keyboard
        if (context.resources.getBoolean(ResourceBools.HIDE_LAST_NAME) || !binding.lastNameInput.text.isNullOrEmpty()) {
            // Waiting for pre-draw lets focus land on a field that has been laid out, and posting
            // the keyboard request runs it after focus is taken.
            binding.firstNameInput.doOnPreDraw { view ->
                view.requestFocus()
                view.post {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        view.windowInsetsController?.show(WindowInsets.Type.ime())
                    } else {
                        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                            ?.showSoftInput(view, 0)
                    }
                }
            }
        } else {
            binding.lastNameInput.doOnPreDraw { view ->
                view.requestFocus()
                view.post {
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

    override fun onViewDisappeared() {
        // Cancels any coroutines still running in the view's scope once the screen is gone.
        scope.coroutineContext.cancel()
    }

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            // Close hides the keyboard the same way back does, then lets the presenter close and
            // reports the item as handled; any other item returns false.
            ResourceIds.CLOSE -> {
                // Hide the soft keyboard
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(windowToken, 0)
                }
                presenter.close()
                return true
            }
        }

        return false
    }
}
