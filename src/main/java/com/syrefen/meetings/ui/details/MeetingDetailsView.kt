/*
 * Meeting details screen built on a vertical LinearLayout: it forwards user input to a presenter
 * and lets the presenter drive what is shown. Text edits, focus changes, row and button clicks,
 * pull-to-refresh and the IME Done action all call into MeetingDetailsEvents. The presenter calls
 * back through the DetailsView methods to toggle section visibility, fill the date, location,
 * theme and attendee rows, rebind the action button and open dialogs. The presenter must be
 * assigned before any listener fires; it is bound in onViewAppeared and released in
 * onViewDisappeared, which also hides the keyboard.
 */
package com.syrefen.meetings.ui.details

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.text.TimeFormat
import com.syrefen.ui.widget.ActionSheetDialog
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.applyImePadding
import com.syrefen.view.hideWithAction
import com.syrefen.view.fadeIn as show
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.MeetingDetailsBinding
import meetings.R
import app.net.Connectivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MeetingDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    DetailsView, ViewLifecycleListener, ScreenNamed {

    override val screenName = "Meetings: Details"

    /**
     * The two-argument inflate adds the layout's views straight into this LinearLayout rather than
     * wrapping them in another root.
     */
    private val binding: MeetingDetailsBinding = MeetingDetailsBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Pattern comes from a string resource and uses the default locale; the GMT zone makes an
     * instant render in UTC wall-clock terms whatever the device zone is.
     */
    private val dateFormat = SimpleDateFormat(
        context.getString(R.string.datePattern),
        Locale.getDefault()
    )
        .apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * Uses the same GMT zone as dateFormat so the date and time parts of setDate always describe
     * the same UTC moment.
     */
    private val timeFormat = TimeFormat(
        context,
        R.string.timeShort,
        R.string.timeLong
    )
        .apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * Every listener set up in init dereferences this lateinit field, so input that arrives before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MeetingDetailsEvents

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        applyImePadding()

        binding.themeInputView.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Fires for programmatic setText too, so setTheme echoes its value back to the
            // presenter; a null sequence would reach it as the text "null" through Kotlin's
            // nullable toString.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = presenter.onTextChanged(s.toString())
        })

        // Focus is reported both ways: gaining it sends true, and clearFocus from the editor
        // action sends false.
        binding.themeInputView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> presenter.onToggleChanged(hasFocus) }
        // Only IME_ACTION_DONE is consumed; any other action returns false and falls through to
        // default handling.
        binding.themeInputView.setOnEditorActionListener(EditorActionListener(EditorInfo.IME_ACTION_DONE, this))

        binding.dateRow.root.setOnClickListener { presenter.onRouteClick() }
        binding.attendeesRow.root.setOnClickListener { presenter.onOpenChatClick() }
        binding.locationRow.root.setOnClickListener { presenter.onMapClick() }
        // The location row and the time row both route to onMapClick.
        binding.timeRow.root.setOnClickListener { presenter.onMapClick() }
        binding.footer.setOnClickListener { presenter.onDeclineClick() }
        binding.saveButton.setOnClickListener { presenter.onAdvancedClick() }

        // Pull-to-refresh on the error view restarts loading through onStart.
        binding.errorView.setOnRefreshListener { presenter.onStart() }

        // Runs during construction, before presenter can be set, and touches only the binding.
        showShareDialog()
    }

    override fun onViewAppeared() {
        // The presenter receives this view as its DetailsView each time the screen appears.
        presenter.bind(this)
    }

    /**
     * Releases the presenter first, then dismisses the soft keyboard: API 30+ uses the window
     * insets controller, older versions use InputMethodManager with this view's window token, and
     * a null controller or service makes the step a no-op.
     */
    override fun onViewDisappeared() {
        presenter.onDestroy()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun showProgress() { binding.loadingContainer.hideWithAction() }

    override fun hideProgress() { binding.progressIndicator.visibility = VISIBLE }

    override fun showTimePicker() {
        binding.hintsContainer.hideWithAction()
        binding.hintsSection.hideWithAction()
    }

    override fun showLocationPicker() {
        binding.locationRow.root.visibility = VISIBLE
    }

    override fun hideLocationPicker() {
        binding.errorView.setIcon(R.drawable.errorIcon)

        val context = context
        // The error title depends on the current network type that Connectivity derives from the
        // system ConnectivityManager.
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val networkType = Connectivity.getNetworkType(manager)
        binding.errorView.setTitle(Connectivity.describeError(networkType, context))

        binding.errorView.show()
    }

    /**
     * Each of the three action-button modes sets a label, footer visibility and a click handler;
     * setting the listener replaces the previous one, so only the most recently applied mode's
     * callback runs.
     */
    override fun showThemePicker() {
        binding.actionButton.setText(R.string.apply)
        binding.actionButton.visibility = VISIBLE
        binding.footer.visibility = VISIBLE
        binding.actionButton.setOnClickListener { presenter.onConfirmClick() }
    }

    /**
     * Offer mode hides the footer, unlike the apply and invite modes.
     */
    override fun hideThemePicker() {
        binding.actionButton.setText(R.string.offerAction)
        binding.actionButton.visibility = VISIBLE
        binding.footer.visibility = GONE
        binding.actionButton.setOnClickListener { presenter.onOfferClick() }
    }

    override fun hideDatePicker() { binding.timeRow.root.visibility = VISIBLE }

    override fun showErrorMessage() {
        binding.actionButton.setText(R.string.inviteAction)
        binding.actionButton.visibility = VISIBLE
        binding.footer.visibility = VISIBLE
        binding.actionButton.setOnClickListener { presenter.onInviteClick() }
    }

    override fun hideErrorMessage() { binding.attendeesRow.root.visibility = VISIBLE }

    override fun showDeleteDialog() { binding.attendeesRow.root.visibility = GONE }

    override fun hideDeleteDialog() { binding.dateRow.root.visibility = VISIBLE }

    override fun showDiscardDialog() {
        binding.hintPopup.start()
        binding.hintPopup.hideWithAction()
    }

    override fun showSaveDialog() { binding.hintsLabel.visibility = VISIBLE }

    override fun hideSaveDialog() { binding.saveBar.visibility = VISIBLE }

    override fun closeScreen() { binding.saveButton.visibility = GONE }

    override fun hideEmptyState() { binding.locationRow.root.visibility = GONE }

    override fun showLoadingState() { binding.loadingContainer.show() }

    override fun hideLoadingState() { binding.dateRow.root.visibility = GONE }

    override fun showAttendeeDetails(name: String, image: String?) {
        binding.attendeeNameView.text = name
        // A null image still loads, with the avatar placeholder drawable passed alongside it.
        binding.attendeeAvatarView.loadImage(image, R.drawable.avatarPlaceholder)
    }

    override fun hideProgressIndicator() { binding.progressIndicator.visibility = GONE }

    override fun showImagePicker(builder: ActionSheetDialog.ActionSheetBuilder) {
        builder.show(context)
    }

    /**
     * The OK button has a null listener, so it only dismisses the dialog.
     */
    override fun showMessage(error: DetailsMessage) { MaterialAlertDialogBuilder(context, 0)
        .setMessage(error.text)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show()
    }

    /**
     * Clears old rows, then inflates one TextView per hint without attaching it so that forEach
     * adds it exactly once; the hint layout's root must be a TextView or the cast fails, and an
     * empty list leaves the container empty yet still shown. For example, ["Lunch", "Review"]
     * yields two rows whose taps send onThemeInput("Lunch") and onThemeInput("Review").
     */
    override fun showHintList(hints: List<String>) {
        binding.hintsContainer.removeAllViews()

        hints
            .map { hint ->
                (LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.hint,
                        binding.hintsContainer,
                        false
                    ) as TextView
                ).apply {
                    text = hint
                    setOnClickListener { presenter.onThemeInput(hint) }
                }
            }
            .forEach(binding.hintsContainer::addView)

        // show is the fadeIn extension imported under an alias.
        binding.hintsContainer.show()
        binding.hintsSection.show()
    }

    override fun hideHintList() {
        binding.hintsLabel.visibility = GONE
    }

    override fun showShareDialog() {
        // Stops the popup before fading it in.
        binding.hintPopup.stop()
        binding.hintPopup.show()
    }

    override fun hideShareDialog() {
        binding.timeRow.root.visibility = GONE
    }

    override fun showSuccess() { binding.successView.show() }

    override fun hideSuccess() { binding.successView.hideWithAction() }

    override fun setDate(date: Date) {
        // Fills a two-argument template with the date part and the time part; an instant at 23:30
        // UTC shows 23:30 on any device because both formatters use GMT.
        binding.dateRow.dateText.text = String.format(
            context.getString(
                R.string.dateTimeTemplate,
                dateFormat.format(date),
                timeFormat.format(date)
            )
        )
    }

    override fun setDateHighlighted(value: Boolean) {
        // Setting isActivated on both the icon and the text lets activated-state resources style
        // them together; setLocationHighlighted does the same for the location row.
        binding.dateRow.dateIcon.isActivated = value
        binding.dateRow.dateText.isActivated = value
    }

    override fun setLocation(value: String) { binding.locationRow.locationText.text = value }

    override fun setLocationHighlighted(value: Boolean) {
        binding.locationRow.locationIcon.isActivated = value
        binding.locationRow.locationText.isActivated = value
    }

    override fun setPositiveButtonEnabled(value: Boolean) { binding.actionButton.isEnabled = value }

    override fun setTheme(value: String) {
        // Triggers the TextWatcher, so the presenter also receives the new value through
        // onTextChanged.
        binding.themeInputView.setText(value)
        // Moves the cursor to the end: for "Lunch" the selection index is 5.
        binding.themeInputView.setSelection(value.length)
    }

    override fun setThemeEditable(value: Boolean) { binding.themeInputView.isEnabled = value }

    override fun hideKeyboard() {
        // Reuses the error view as a success panel by swapping its icon and title before showing
        // it.
        binding.errorView.setIcon(R.drawable.successIcon)
        binding.errorView.setTitle(R.string.successTitle)

        binding.errorView.show()
    }

    override fun showKeyboard() { binding.saveBar.visibility = GONE }

    /**
     * Retry repeats the save-button action through onAdvancedClick; Cancel only dismisses.
     */
    override fun showSnackbar(error: DetailsMessage) {
        MaterialAlertDialogBuilder(context, 0)
            .setMessage(error.text)
            .setPositiveButton(R.string.retry) { _, _ -> presenter.onAdvancedClick() }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun enableSave() {
        binding.saveButton.visibility = VISIBLE
    }

    override fun disableSave() {
        binding.errorView.hideWithAction()
    }

    /**
     * Only the positive choice reaches the presenter through onCancelApproved; keep editing
     * dismisses the dialog and leaves the form untouched.
     */
    override fun resetForm() { MaterialAlertDialogBuilder(context, 0)
        .setMessage(R.string.discardMessage)
        .setPositiveButton(R.string.discard) { _, _ -> presenter.onCancelApproved() }
        .setNegativeButton(R.string.keepEditing, null)
        .create()
        .show()
    }

    // On the matching IME action: scrolls to the top, clears the theme input focus and hides the keyboard
    class EditorActionListener(
        private val imeAction: Int,
        private val meetingDetailsView: MeetingDetailsView
    ) : TextView.OnEditorActionListener {

        /**
         * The nested class can read the outer view's private binding, which Kotlin allows for
         * nested classes.
         */
        override fun onEditorAction(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // The return value tells the framework whether the action was consumed.
            val handled = imeAction == actionId

            if (handled) {
                // Scrolls to the top first, then clears focus, which fires the focus listener with
                // false before the keyboard is hidden.
                meetingDetailsView.binding.scrollView.scrollTo(0, 0)
                meetingDetailsView.binding.themeInputView.clearFocus()
                hideSoftKeyboard(meetingDetailsView.binding.themeInputView)
            }

            return handled
        }

        /**
         * Uses the given view's own insets controller or window token, falling back to
         * InputMethodManager below API 30.
         */
        private fun hideSoftKeyboard(view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

    }

}
