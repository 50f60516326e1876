/*
 * Shows the login form as a custom ConstraintLayout. It inflates the input form, forwards clicks
 * and phone edits to a presenter, and applies the display state that the presenter pushes back
 * through the contract methods. A separate controller handles phone input, while email input is
 * driven directly through the binding. setPresenter must be called before the view is attached or
 * clicked, because attach and every listener read the lateinit presenter. Attaching calls
 * presenter.attach(this) and detaching calls presenter.detach(), except in layout-editor previews.
 */
package com.syrefen.auth.common.logininput

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.auth.AppStrings
import app.auth.databinding.TextInputFormBinding
import com.syrefen.auth.common.AuthPhoneInputController
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.syrefen.view.textFlow
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.countries.CountryCodeModel

class LoginInputView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LoginInputContract {

    /**
     * The layout inflater looks up this two-argument signature when creating the view from XML,
     * and the primary constructor's default arguments are not visible to it without JvmOverloads.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private lateinit var presenter: LoginInputPresenterContract

    private val binding = TextInputFormBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The callback reads presenter only when a phone edit arrives, so the controller can be built
     * before setPresenter runs.
     */
    private val phoneInputController = AuthPhoneInputController(
        binding.phoneCode,
        binding.phoneInput,
        binding.phoneInputLayout
    ) { presenter.onPhoneInputChanged(it) }

    init {
        binding.phoneCode.setOnClickListener { presenter.onCountryCodeClick() }
        binding.nextButton.setOnClickListener { presenter.onNextClick() }
        binding.switchTypeButton.setOnClickListener { presenter.onSwitchClick() }
        binding.registerButton.setOnClickListener { presenter.onRegisterClick() }
        // Setting the type here overrides whatever input type the inflated layout declares, so the
        // field always gets the email-address keyboard.
        binding.emailInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    fun setPresenter(presenter: LoginInputPresenterContract) {
        this.presenter = presenter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout-editor previews run with no presenter set, so attach is skipped there.
        if (!isInEditMode) {
            presenter.attach(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.emailInputLayout.clearFocus()
        binding.emailInput.clearFocus()
        if (!isInEditMode) {
            presenter.detach()
        }
    }

    /**
     * The phone field wins when both layouts are visible, and nothing is focused when neither is.
     */
    fun requestInputFocus() {
        if (binding.phoneInputLayout.isVisible) {
            binding.phoneInput.focusInputWhenReady()
        } else if (binding.emailInputLayout.isVisible) {
            binding.emailInput.focusInputWhenReady()
        }
    }

    fun enableInputs() {
        binding.phoneCode.isEnabled = true
        binding.phoneInputLayout.isEnabled = true
        binding.emailInputLayout.isEnabled = true
        binding.switchTypeButton.isEnabled = true
        // The presenter decides the button's state instead of forcing it on, so re-enabling the
        // inputs does not unlock Next for input the presenter rejects.
        binding.nextButton.isEnabled = presenter.isNextEnabled()
        binding.nextButton.setIconResourceAndEnabled()
    }

    fun disableInputs() {
        binding.phoneCode.isEnabled = false
        binding.phoneInputLayout.isEnabled = false
        binding.emailInputLayout.isEnabled = false
        binding.switchTypeButton.isEnabled = false
        binding.nextButton.isEnabled = false
        // This pairs with enableInputs: every control is locked and Next shows a spinner,
        // presumably while a request is pending.
        binding.nextButton.showSpinner()
    }

    override fun setPhoneInputVisible(visible: Boolean) = phoneInputController.setInputVisible(visible)

    override fun setEmailInputVisible(visible: Boolean) {
        // The body runs only when the state actually changes. For example, show with the layout
        // INVISIBLE gives true == true, and hide with it visible gives false == false, so repeated
        // calls do not refocus the field.
        if (binding.emailInputLayout.isInvisible == visible) {
            // INVISIBLE rather than GONE keeps the layout's space, so the surrounding constraints
            // do not shift.
            binding.emailInputLayout.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
            if (visible) binding.emailInputLayout.focusInputWhenReady()
        }
    }

    override fun setPhoneNumber(phone: String?) = phoneInputController.setInputText(phone)

    fun setCountrySelectViewEnabled(enabled: Boolean) {
        binding.phoneCode.isEnabled = enabled
    }

    override fun setPhoneInputHint(@StringRes text: Int) = binding.phoneInputLayout.setHint(text)

    override fun setEmailInputHint(@StringRes text: Int) = binding.emailInputLayout.setHint(text)

    override fun setCountryCode(countryCode: CountryCodeModel) =
        phoneInputController.setCountryCode(countryCode)

    override fun setNextButtonEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    override fun setSwitchButtonVisible(visible: Boolean) {
        binding.switchTypeButton.isVisible = visible
    }

    override fun setSwitchButtonTitle(text: Int) = binding.switchTypeButton.setText(text)

    override fun setRegistrationButtonVisible(visible: Boolean) {
        binding.registerButton.isVisible = visible
    }

    override fun setRegisterButtonTitle(text: Int) = binding.registerButton.setText(text)

    override fun showConfirmationDialog(
        switchInputAction: () -> Unit,
        continueAction: () -> Unit
    ) {
        // A theme override of 0 makes the builder use the context's default alert dialog theme.
        MaterialAlertDialogBuilder(context, 0).apply {
            setTitle(AppStrings.NoPhoneOrEmailTitle)
            setMessage(AppStrings.NoPhoneOrEmailMessage)
            // The positive button runs switchInputAction and the negative button runs
            // continueAction. Dismissing the dialog any other way runs neither.
            setPositiveButton(AppStrings.NoPhoneOrEmailSwitchTo) { _, _ -> switchInputAction() }
            setNegativeButton(AppStrings.NoPhoneOrEmailContinue) { _, _ -> continueAction() }
            create().show()
        }
    }

    override fun observePhoneNumber() = phoneInputController.getValues()

    /**
     * Emits the email field's text as it changes, unlike the phone flow, which comes from the
     * controller.
     */
    override fun observeEmailInput() = binding.emailInput.textFlow()
}

// Focuses the view once it is about to be drawn, then shows the soft keyboard.
private fun View.focusInputWhenReady() {
    // The block runs once, just before the next draw, when the view has been laid out and can
    // accept focus.
    doOnPreDraw { view ->
        view.requestFocus()
        // Posting defers the keyboard request until after the focus change has been handled.
        view.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // windowInsetsController is null when the view has no window, and in that case no
                // keyboard is shown.
                view.windowInsetsController?.show(WindowInsets.Type.ime())
            } else {
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                    ?.showSoftInput(view, 0)
            }
        }
    }
}
