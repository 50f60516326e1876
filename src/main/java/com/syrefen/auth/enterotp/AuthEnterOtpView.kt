/*
 * Shows a screen for typing a one-time code and ties it to an AuthEnterOtpViewModel. Typed input
 * goes from pinView.pinFlow into onCodeChanged, and once it reaches the expected length, into
 * submitCode. State comes back to redraw the pin, the button enablement, the progress indicator
 * and the resend timer. Each view-model event opens a dialog. Lifecycle and view-model store come
 * from delegated owners, and every collector runs in this view's lifecycleScope, so the collectors
 * live as long as that scope.
 */
package com.syrefen.auth.enterotp

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.os.Build
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import auth.R
import com.syrefen.api.errorMessage
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.applyImePadding
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import app.auth.databinding.EnterPinBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.math.ceil

/**
 * Custom LinearLayout that is also its own LifecycleOwner and ViewModelStoreOwner. The
 * ViewLifecycleListener callbacks mostly forward to the interface's default implementations, so
 * that lifecycle can advance as the view is shown and hidden.
 */
class AuthEnterOtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
), ViewLifecycleListener, LifecycleOwner by FlowLifecycleOwner(), ViewModelStoreOwner by FlowViewModelStoreOwner() {
    private val binding: EnterPinBinding
    /**
     * Format string with one placeholder for the elapsed-time text. It is read from resources only
     * when the first Countdown state is drawn.
     */
    private val timerText: String by lazy { context.getString(R.string.auth_enter_otp_timerFormat) }
    /**
     * Kept for reference after setViewModel. The listeners and collectors capture the parameter
     * directly, not this field.
     */
    private var viewModel: AuthEnterOtpViewModel? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates with this view as the parent, so the layout's children end up inside this
        // LinearLayout.
        binding = EnterPinBinding.inflate(inflater, this)
        orientation = VERTICAL
        applyImePadding()
        binding.toolbar.setTitle(R.string.auth_enter_otp_toolbarTitle)
    }

    override fun onViewAdded() = super<ViewLifecycleListener>.onViewAdded()

    override fun onViewAppeared() {
        // Focuses the pin field and raises the keyboard each time the view appears, so the user
        // can type straight away.
        binding.pinView.requestFocusWithIme()
    }

    override fun onViewWillDisappear() = super<ViewLifecycleListener>.onViewWillDisappear()

    override fun onViewDisappeared() = super<ViewLifecycleListener>.onViewDisappeared()

    override fun onViewDestroyed() = super<ViewLifecycleListener>.onViewDestroyed()

    fun setToolbarPresenter(presenter: ToolbarPresenter) = binding.toolbar.setPresenter(presenter)

    /**
     * Wires everything in one pass. Each call launches three more collectors in lifecycleScope,
     * and collectors from an earlier call are not cancelled here.
     */
    internal fun setViewModel(viewModel: AuthEnterOtpViewModel) {
        this.viewModel = viewModel

        with(binding) {
            footerView.text = viewModel.description
            titleView.text = viewModel.title

            hintButton.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE

            // The pin length comes from resendSeconds. The same value is the length that triggers
            // submission further down, so both must agree.
            pinView.setPinLength(viewModel.resendSeconds)
            pinView.setOtpAutofillEnabled(viewModel.isResendAvailable)

            resendButton.setOnClickListener { viewModel.resendCode() }
            hintButton.setOnClickListener {
                MaterialAlertDialogBuilder(context, 0)
                    .apply {
                        setTitle(R.string.auth_enter_otp_dialogTitle)
                        // The dialog message is a format string filled with the hintTarget string
                        // as its argument.
                        setMessage(context.getString(R.string.auth_enter_otp_dialogMessage, context.getString(R.string.auth_enter_otp_hintTarget)))
                        setPositiveButton(R.string.auth_enter_otp_okButton, null)
                    }
                    .create()
                    .show()
            }

            with(pinView) {
                // distinctUntilChanged drops repeated identical raw values, so an unchanged pin
                // does not call onCodeChanged or submitCode again. Values that differ only in
                // surrounding whitespace still pass, because trimming happens after it.
                pinFlow
                    .distinctUntilChanged()
                    .flowWithLifecycle(lifecycle)
                    .map { it.trim() }
                    .onEach { viewModel.onCodeChanged(it) }
                    // The code is submitted as soon as all digits are entered
                    .onEach { if (it.length == viewModel.resendSeconds) viewModel.submitCode(it) }
                    .launchIn(this@AuthEnterOtpView.lifecycleScope)
            }

            // Redraws the whole screen from each state. It is not wrapped in flowWithLifecycle, so
            // it keeps collecting for as long as lifecycleScope is active.
            viewModel.state
                .onEach {
                    // Pushes the state's code back into the field, so the view model's code is
                    // what the user sees, for example after it is cleared.
                    pinView.setPin(it.code)

                    // Any progress other than IDLE locks the hint button, the resend button and
                    // the pin field together.
                    val isLocked = it.progress != AuthEnterOtp.State.Progress.IDLE

                    with(hintButton) {
                        isEnabled = !isLocked
                    }
                    with(resendButton) {
                        isEnabled = !isLocked
                    }
                    pinView.isEnabled = !isLocked

                    // IDLE shows nothing. CODE shows the separate progressView. RESEND_BUTTON
                    // shows a spinner inside the resend button instead.
                    when (it.progress) {
                        AuthEnterOtp.State.Progress.IDLE -> {
                            with(resendButton) {
                                setIconResourceAndEnabled()
                            }
                            with(progressView) {
                                visibility = View.GONE
                            }
                        }
                        AuthEnterOtp.State.Progress.CODE -> {
                            with(resendButton) {
                                setIconResourceAndEnabled()
                            }
                            with(progressView) {
                                visibility = View.VISIBLE
                            }
                        }
                        AuthEnterOtp.State.Progress.RESEND_BUTTON -> {
                            with(resendButton) {
                                showSpinner()
                            }
                            with(progressView) {
                                visibility = View.GONE
                            }
                        }
                    }

                    // The timer controls the resend button. It is visible only when Expired.
                    // INVISIBLE rather than GONE keeps its layout space while Disabled or counting
                    // down.
                    when (val timer = it.timer) {
                        AuthEnterOtp.State.Timer.Disabled -> {
                            timerView.visibility = View.GONE

                            resendButton.visibility = View.INVISIBLE
                        }
                        AuthEnterOtp.State.Timer.Expired -> {
                            timerView.visibility = View.GONE

                            resendButton.visibility = View.VISIBLE
                        }
                        is AuthEnterOtp.State.Timer.Countdown -> {
                            timerView.visibility = View.VISIBLE

                            resendButton.visibility = View.INVISIBLE

                            // formatElapsedTime gives minutes and seconds, for example 75 seconds
                            // becomes "01:15", and that text is placed into timerText.
                            timerView.text = String.format(timerText, DateUtils.formatElapsedTime(timer.seconds))
                        }
                    }
                }
                .launchIn(this@AuthEnterOtpView.lifecycleScope)

            // Each event opens its own dialog. None of the dialogs blocks collection, so several
            // events in a row can stack dialogs.
            viewModel.event
                .onEach {
                    when (it) {
                        is Event.Back -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .setMessage(R.string.auth_enter_otp_backMessage)
                                .setPositiveButton(R.string.auth_enter_otp_okButton, null)
                                .create()
                                .show()
                        }
                        is Event.Verified -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .setMessage(R.string.auth_enter_otp_verifiedMessage)
                                .setPositiveButton(R.string.auth_enter_otp_okButton, null)
                                .create()
                                .show()
                        }
                        is Event.Navigation -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .apply {
                                    setMessage(R.string.auth_enter_otp_navigationMessage)
                                    // The navigation action runs only when the user taps OK, and
                                    // it receives this view's context.
                                    setPositiveButton(R.string.auth_enter_otp_okButton) { _, _ -> it.action(context) }
                                }
                                .create()
                                .show()
                        }
                        is Event.Tick -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .apply {
                                    setMessage(
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            context.getString(
                                                R.string.auth_enter_otp_resendInMinutesMessage,
                                                RelativeDateTimeFormatter.getInstance().format(
                                                    ceil(it.seconds.toDouble() / SECONDS_IN_MINUTE),
                                                    RelativeDateTimeFormatter.Direction.NEXT,
                                                    RelativeDateTimeFormatter.RelativeUnit.MINUTES,
                                                )
                                            )
                                        } else {
                                            context.getString(R.string.auth_enter_otp_resendMessage)
                                        }
                                    )
                                }
                                .setPositiveButton(R.string.auth_enter_otp_okButton) { _, _ ->
                                    with(pinView) {
                                        // Clearing the field and refocusing after OK lets the user
                                        // type a fresh code right away.
                                        setPin("")
                                        requestFocusWithIme()
                                    }
                                }
                                .create()
                                .show()
                        }
                        is Event.ResendRequested -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .setMessage(R.string.auth_enter_otp_resendMessage)
                                .setPositiveButton(R.string.auth_enter_otp_okButton, null)
                                .create()
                                .show()
                        }
                        is Event.Cancelled -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .setMessage(R.string.auth_enter_otp_cancelledMessage)
                                .setPositiveButton(R.string.auth_enter_otp_okButton) { _, _ ->
                                    with(pinView) {
                                        // Same reset as after Tick: the field is emptied and the
                                        // keyboard is raised again once the dialog is confirmed.
                                        setPin("")
                                        requestFocusWithIme()
                                    }
                                }
                                .create()
                                .show()
                        }
                        is Event.Completed -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .apply {
                                    setMessage(context.getString(R.string.auth_enter_otp_completedMessage))
                                }
                                .setPositiveButton(R.string.auth_enter_otp_okButton) { _, _ ->
                                    with(pinView) {
                                        // Same reset after Completed, so the field is ready for
                                        // new input.
                                        setPin("")
                                        requestFocusWithIme()
                                    }
                                }
                                .create()
                                .show()
                        }
                        is Event.Failure -> {
                            MaterialAlertDialogBuilder(context, 0)
                                .apply {
                                    // The message text is derived from the throwable by
                                    // errorMessage using this context.
                                    setMessage(it.throwable.errorMessage(context))
                                }
                                .setPositiveButton(R.string.auth_enter_otp_okButton, null)
                                .create()
                                .show()
                        }
                    }
                }
                .launchIn(this@AuthEnterOtpView.lifecycleScope)
        }
    }

    private companion object {
        /**
         * Used to turn remaining seconds into minutes for the Tick dialog.
         */
        const val SECONDS_IN_MINUTE = 60
    }
}
