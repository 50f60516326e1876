/*
 * Drives a login form that takes either a phone number or an email or username, and switches
 * between the two modes. The presenter keeps the active mode in a state flow. attach ties the
 * view's input streams and that flow to coroutines on one scope, which store cleaned input in the
 * model and enable the next button. A background block also picks the starting mode, the hints and
 * the country code from the model's confirmation types. attach must run before other callbacks can
 * reach the view, and detach drops the view and cancels running work.
 */
package com.syrefen.auth.common.logininput

import android.content.Context
import app.countries.CountryCodeModel
import app.text3.EmailValidator
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.auth.common.containsOnlyPhoneChars
import com.syrefen.auth.common.isValidPhoneNumber
import com.syrefen.auth.common.logininput.LoginInput.InputType
import com.syrefen.auth.common.parsePhoneNumber
import com.syrefen.auth.common.stripFormatting
import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginInputPresenter(
    private val context: Context,
    private val params: LoginInput.Params,
    private val model: LoginInputModelContract,
    private val router: LoginInputListener = LoginInputRouter(context)
) :
    LoginInputPresenterContract {

    private val scope = ioScope()
    /**
     * Starts as LOGIN, and attach may move it to PHONE; every assignment is rendered by the
     * collector set up in attach.
     */
    private val inputType = MutableStateFlow(InputType.LOGIN)

    private var view: LoginInputContract? = null

    /**
     * With login enabled, any non-empty text passes; otherwise the text must be a valid email.
     * Null fails in both cases.
     */
    private fun isValidLogin(it: CharSequence?): Boolean {
        return if (params.emailOrLoginInput.loginEnabled) {
            !it.isNullOrEmpty()
        } else {
            EmailValidator.isValidEmail(it)
        }
    }

    /**
     * Checks the values stored in the model, so the answer follows the last input the matching
     * collector accepted.
     */
    override fun isNextEnabled(): Boolean {
        return when (inputType.value) {
            InputType.PHONE -> {
                isValidPhoneNumber(model.phone)
            }
            InputType.LOGIN -> {
                isValidLogin(model.email)
            }
        }
    }

    override fun attach(view: LoginInputContract) {
        this.view = view

        // Runs alongside the synchronous setup below, so hints and visibility set here may arrive
        // after it.
        scope.launch {
            val confirmationTypes = model.getConfirmationTypes()

            val containsSms = confirmationTypes.contains(ProfileComponent.ConfirmationType.SMS)
            val containsEmail = confirmationTypes.contains(ProfileComponent.ConfirmationType.EMAIL)
            val containsEmailInput = params.emailOrLoginInput.loginEnabled
            // Example: types {SMS} with loginEnabled false gives showEmail false, hides the switch
            // and forces PHONE; types {SMS, EMAIL} shows the switch and keeps LOGIN.
            val showEmail = containsEmail || containsEmailInput

            view.setSwitchButtonVisible(containsSms && showEmail)
            if (containsSms && !showEmail) {
                inputType.value = InputType.PHONE
            }

            // A login input without email confirmation gets the username-only hint.
            if (!containsEmail && containsEmailInput) {
                view.setEmailInputHint(params.emailOrLoginInput.hintUsernameOnly)
            } else {
                view.setEmailInputHint(params.emailOrLoginInput.hint)
            }

            // The registration button stays hidden when the model already holds a valid phone.
            view.setRegistrationButtonVisible(params.registerButton?.title != null && !model.isPhoneValid())

            updateCountryCode(model.getSelectedCountryCode())
        }

        view.setPhoneInputHint(params.phoneInput.hint)

        params.registerButton?.let {
            view.setRegisterButtonTitle(it.title)
        }

        // A StateFlow hands its current value to a new collector, so the starting mode is rendered
        // at once, and again after each switch, and every mode is reported to onInputTypeChanged.
        inputType
            .onEach {
                when (it) {
                    InputType.PHONE -> {
                        view.setEmailInputVisible(false)
                        view.setPhoneInputVisible(true)
                        view.setNextButtonEnabled(isValidPhoneNumber(model.phone))

                        // The switch title names the other mode: with EMAIL confirmation it uses
                        // the general label, otherwise the username-only one.
                        val confirmationTypes = model.getConfirmationTypes()
                        val hasEmail =
                            confirmationTypes.contains(ProfileComponent.ConfirmationType.EMAIL)

                        val switchTitle =
                            if (hasEmail) {
                                params.emailOrLoginInput.switchToButton
                            } else {
                                params.emailOrLoginInput.switchToButtonUsernameOnly
                            }

                        view.setSwitchButtonTitle(switchTitle)
                    }
                    InputType.LOGIN -> {
                        view.setEmailInputVisible(true)
                        view.setPhoneInputVisible(false)
                        view.setNextButtonEnabled(isValidLogin(model.email))
                        view.setSwitchButtonTitle(params.phoneInput.switchToButton)
                    }
                }

                params.onInputTypeChanged(it)
            }
            .launchIn(scope)

        // Phone edits made while LOGIN is active are dropped, so the model keeps the last number
        // typed in PHONE mode, with formatting stripped before storing and checking.
        view
            .observePhoneNumber()
            .filter { inputType.value == InputType.PHONE }
            .map { it.stripFormatting() }
            .onEach {
                model.setPhone(it)
                view.setNextButtonEnabled(isValidPhoneNumber(it))
            }
            .launchIn(scope)

        view
            .observeEmailInput()
            .filter { inputType.value == InputType.LOGIN }
            .map { it.trim() }
            .onEach {
                model.setEmail(it)
                // Same rule as isValidLogin, applied to the trimmed text.
                view.setNextButtonEnabled(
                    if (params.emailOrLoginInput.loginEnabled) {
                        it.isNotEmpty()
                    } else {
                        EmailValidator.isValidEmail(it)
                    }
                )
            }
            .launchIn(scope)
    }

    /**
     * Parses the text with the model's current country code, then writes the detected code to
     * model and view and puts the parsed number back into the field.
     */
    override fun onPhoneInputChanged(value: CharSequence) {
        scope.launch {
            val result = value.parsePhoneNumber(context, model.getPhoneCountryCode())

            model.setCountryCode(result.code)
            view?.setCountryCode(result.code)
            view?.setPhoneNumber(result.number)
        }
    }

    override fun detach() {
        view = null
        // Only the children are cancelled: a cached view (the country picker's way back) binds this presenter again.
        scope.coroutineContext.cancelChildren()
    }

    override fun onRegisterClick() {
        params.registerButton?.listener?.invoke()
    }

    override fun onNextClick() {
        // Does nothing when detached or when the active mode has nothing stored yet.
        val view = view ?: return

        val type = inputType.value
        val login = when (type) {
            InputType.PHONE -> model.phone
            InputType.LOGIN -> model.email
        } ?: return

        scope.launch {
            if (type == InputType.LOGIN) {
                val confirmationTypes = model.getConfirmationTypes()
                val confirmationType = ProfileComponent.ConfirmationType.SMS
                val containsSms = confirmationTypes.contains(confirmationType)
                val isPhoneValid = containsOnlyPhoneChars(login)

                // The login looks like a phone number: offer to switch to phone input
                if (containsSms && isPhoneValid) {
                    // Accepting switches to PHONE and reparses the login as a phone number;
                    // declining submits it unchanged as a LOGIN value.
                    view.showConfirmationDialog(
                        {
                            onSwitchClick()
                            onPhoneInputChanged(login)
                        },
                        { params.nextButton.listener(login.toString(), type) }
                    )
                } else {
                    params.nextButton.listener(login.toString(), type)
                }
            } else {
                params.nextButton.listener(login.toString(), type)
            }
        }
    }

    /**
     * Only flips the mode; the collector started in attach updates the view.
     */
    override fun onSwitchClick() {
        when (inputType.value) {
            InputType.PHONE -> {
                inputType.value = InputType.LOGIN
            }
            InputType.LOGIN -> {
                inputType.value = InputType.PHONE
            }
        }
    }

    override fun onCountryCodeClick() {
        router.onAction()
    }

    /**
     * Keeps the model and view codes in step; the view part is skipped after detach.
     */
    private fun updateCountryCode(countryCode: CountryCodeModel) {
        model.setCountryCode(countryCode)
        view?.setCountryCode(countryCode)
    }
}

/**
 * Calls the view makes into the presenter: attach before any other, detach when the view goes
 * away, the rest for taps and edits.
 */
interface LoginInputPresenterContract {

    fun onPhoneInputChanged(number: CharSequence)

    fun onCountryCodeClick()

    fun onNextClick()

    fun onSwitchClick()

    fun onRegisterClick()

    fun isNextEnabled(): Boolean

    fun attach(view: LoginInputContract)

    fun detach()
}
