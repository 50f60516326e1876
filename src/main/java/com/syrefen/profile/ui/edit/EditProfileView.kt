/*
 * Builds and runs the profile editing screen as a vertical LinearLayout that the presenter drives
 * through the ProfileEditView methods. The presenter pushes form data into showData, which
 * rebuilds the field views. User actions on those views, the toolbar and the photo picker flow
 * back to the presenter. The view keeps references to the phone, email and photo views so it can
 * update phone requirement and photo preview later. The presenter must be assigned before the view
 * appears or any callback fires, and onViewAppeared attaches it while onViewWillDisappear tears
 * down any open dialogs.
 */
package com.syrefen.profile.ui.edit

import activityref.getActivityRef
import services.activityService
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.getSystemService
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.mediapicker.PickImageContract
import com.syrefen.mediapicker.TakeImage
import com.syrefen.profile.ui.edit.views.EmailFieldView
import com.syrefen.profile.ui.edit.views.PhotoFieldView
import com.syrefen.profile.ui.edit.views.ProfileFieldView
import com.syrefen.profile.ui.edit.views.ProfilePhoneView
import com.syrefen.profile.ui.edit.views.createButton
import com.syrefen.profile.ui.edit.views.createEmailView
import com.syrefen.profile.ui.edit.views.createGroupView
import com.syrefen.profile.ui.edit.views.createItemView
import com.syrefen.profile.ui.edit.views.createLinkInputView
import com.syrefen.profile.ui.edit.views.createMultiLineInputView
import com.syrefen.profile.ui.edit.views.createPhoneView
import com.syrefen.profile.ui.edit.views.createPhotoView
import com.syrefen.profile.ui.edit.views.createSingleLineInputView
import com.syrefen.profile.ui.edit.views.loadIconDrawable
import com.syrefen.toolbar.menu.ProgressMenuView
import com.syrefen.ui.widget.ActionSheetDialog
import com.syrefen.view.applyImePadding
import com.syrefen.view.fadeIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import app.binding.EditProfileBinding
import org.koin.core.component.KoinComponent
import resources.DrawableRes
import resources.MenuResources
import resources.ResourceIds
import resources.StringRes

internal class EditProfileView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ProfileEditView,
    BackPressHandler,
    ViewLifecycleListener,
    ScreenNamed,
    KoinComponent,
    LifecycleOwner {

    override val screenName = "Profile: Edit profile"

    /**
     * Lifecycle is delegated to this flow-driven owner, so this view reports the state the flow
     * gives it rather than one derived from window attachment.
     */
    private val lifecycleOwner = FlowLifecycleOwner()

    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * Must be set before any click, picker result or onViewAppeared reaches this view; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProfileEditPresenter

    private val mediaPicker: MediaPicker
    private val binding: EditProfileBinding
    private val progressMenu: ProgressMenuView

    /**
     * Point at the most recently built view of each kind; showData overwrites them on every
     * rebuild, and updatePhoneRequired and showPhoto read them.
     */
    private var phoneView: ProfilePhoneView? = null
    private var emailView: EmailFieldView? = null
    private var photoView: PhotoFieldView? = null
    /**
     * Kept so a new sheet can replace an open one and so both can be closed when the view goes
     * away.
     */
    private var confirmDialog: Dialog? = null
    private var optionsDialog: Dialog? = null

    init {
        // Front camera preselected; the two flags are passed through as given.
        val mediaOptions = MediaPicker.Options(TakeImage.CameraFacing.FRONT, true, false)
        val launcher = context.getActivityRef()
        val savedStateRegistry = context.activityService.activity.savedStateRegistry
        // The picker is registered under a fixed key with the activity's saved state registry and
        // gets this view as one of its arguments.
        mediaPicker = MediaPicker(
            context,
            "profile.picker",
            mediaOptions,
            this,
            launcher,
            savedStateRegistry,
            object : MediaPicker.Callback {
                override fun onMediaPicked(media: MediaPicker.Media) {
                    // Picasso's cache is cleared for this URI first, so an image rewritten at the
                    // same URI is not served stale from memory when showPhoto loads it.
                    Picasso.get().invalidate(media.uri)
                    showPhoto(media.uri.toString())
                    presenter.onPhotoSelected(media.uri)
                }

                override fun onError(throwable: Throwable) = presenter.onError(throwable)
            }
        )

        val inflater = LayoutInflater.from(context)
        // Inflating with this as parent attaches the layout's children directly to this
        // LinearLayout.
        binding = EditProfileBinding.inflate(inflater, this)
        id = ResourceIds.editProfileView
        orientation = VERTICAL
        applyImePadding()
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        binding.toolbar.setOnMenuItemClickListener { onToolbarMenuItem(it) }
        binding.toolbar.inflateMenu(MenuResources.editProfile)

        // The cast assumes the save menu item's action view is a ProgressMenuView; otherwise
        // construction fails with ClassCastException.
        progressMenu = binding.toolbar.menu.findItem(ResourceIds.save).actionView as ProgressMenuView
        // The status label starts at zero percent until setProgress animates it.
        binding.statusView.text = context.getString(StringRes.progressPercent, 0)
    }

    private fun onNavigationClicked(view: View) {
        // The navigation button forwards to presenter.onStart; the clicked view is not used.
        presenter.onStart()
    }

    private fun onToolbarMenuItem(item: MenuItem): Boolean {
        return handleMenuItem(item)
    }

    /**
     * Only the save item is consumed (returns true); any other item returns false so the toolbar's
     * default handling still applies.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.save -> {
                presenter.onSaveClick()
                true
            }
            else -> false
        }
    }

    /**
     * Direct action is taken only when exactly one source exists and there is no photo; for
     * example camera available, gallery not, no photo launches the camera at once. Once a photo
     * exists, the action sheet is always shown so delete is offered.
     */
    private fun onPhotoClicked(photoUrl: String?) {
        val takePhoto = TakeImage.isAvailable(context)
        val pickImage = PickImageContract.isAvailable(context)
        val hasPhoto = !photoUrl.isNullOrEmpty()
        when {
            // With no camera, no gallery and nothing to delete, an error message is shown instead.
            !takePhoto && !pickImage && !hasPhoto ->
                showTitle(context.getString(StringRes.errorPickUnavailable))
            !pickImage && takePhoto && !hasPhoto -> mediaPicker.takePhoto()
            !takePhoto && pickImage && !hasPhoto -> mediaPicker.pickImage()
            else -> {
                // Any sheet still open is dismissed before a new one is built, so sheets never
                // stack.
                optionsDialog?.dismiss()
                val builder = ActionSheetDialog.ActionSheetBuilder()
                if (takePhoto) {
                    builder.addItem(StringRes.takePhoto, DrawableRes.camera) {
                        mediaPicker.takePhoto()
                    }
                }

                if (pickImage) {
                    builder.addItem(StringRes.pickImage, DrawableRes.gallery) {
                        mediaPicker.pickImage()
                    }
                }

                if (hasPhoto) {
                    builder.addItem(StringRes.deletePhoto, DrawableRes.delete) {
                        // The delete entry is routed to presenter.onPhotoClick.
                        presenter.onPhotoClick()
                    }
                }

                optionsDialog = builder.show(context)
            }
        }
    }

    // The phone is only required while neither the email nor the phone is filled in.
    private fun updatePhoneRequired(data: ProfileFormData) {
        // Local copies let the compiler smart-cast the mutable fields to non-null.
        val phoneFieldView = phoneView
        val emailFieldView = emailView
        if (phoneFieldView != null && emailFieldView != null) {
            val phoneId = phoneFieldView.field?.id
            val emailId = emailFieldView.field?.id
            if (phoneId != null && emailId != null) {
                // Example: email filled and phone empty gives false; both empty gives true. Values
                // are read from the data object captured when showData ran.
                phoneFieldView.required = !data.values.isFilled(emailId) &&
                        !data.values.isFilled(phoneId)
            }
        }
    }

    /**
     * Does nothing when no photo field has been built.
     */
    override fun showPhoto(photoUrl: String?) {
        photoView?.imageUrl = photoUrl
    }

    override fun showTitle(error: CharSequence) {
        // Theme id 0 lets the builder pick the theme from the context.
        MaterialAlertDialogBuilder(context, 0).run {
            setMessage(error)
            setPositiveButton(StringRes.ok, null)
            create().show()
        }
    }

    override fun hideProgress() {
        // The positive button calls presenter.onStop; the dialog is stored so onViewWillDisappear
        // can cancel it.
        confirmDialog = MaterialAlertDialogBuilder(context, 0)
            .setMessage(StringRes.confirmMessage)
            .setPositiveButton(StringRes.confirm) { _, _ ->
                presenter.onStop()
            }
            .setNegativeButton(StringRes.cancel, null)
            .setCancelable(true)
            .create()
        confirmDialog?.show()
    }

    override fun showData(data: ProfileFormData) {
        // Both containers are cleared and refilled, so calling showData again replaces the whole
        // form rather than appending to it.
        binding.topLayout.removeAllViews()
        for (group in data.groups) {
            binding.topLayout.addView(
                createGroupView(context, group)
            )
            // Each group's header view is added before that group's fields, keeping the on-screen
            // order equal to the order in data.
            for (field in group.fields) {
                when (field) {
                    is ProfileField.Phone -> {
                        val phoneValue = data.values.getFieldValue<ProfileField.Phone.PhoneNumber?>(field.id)
                        // onChanged recomputes the phone requirement before notifying the
                        // presenter, so both email and phone edits can toggle it.
                        phoneView = createPhoneView(
                            context = context,
                            field = field,
                            phoneValue = phoneValue,
                            onChanged = {
                                updatePhoneRequired(data)
                                presenter.onFieldClick(it)
                            },
                            onPasteNumber = { presenter.onPhoneClick(it) }
                        )
                        binding.topLayout.addView(phoneView)
                    }
                    is ProfileField.EmailField -> {
                        val value = data.values.getFieldValue<CharSequence?>(field.id)
                        emailView = createEmailView(
                            context = context,
                            field = field,
                            value = value,
                            onChanged = {
                                updatePhoneRequired(data)
                                presenter.onFieldClick(it)
                            }
                        )
                        binding.topLayout.addView(emailView)
                    }
                    is ProfileField.PhotoField -> {
                        photoView = createPhotoView(
                            context = context,
                            field = field,
                            fieldValue = data.values.getFieldValue(field.id),
                            clickAction = { onPhotoClicked(it) },
                            changeAction = { presenter.onFieldClick(it) }
                        )
                        binding.topLayout.addView(photoView)
                    }
                    is ProfileField.TextField.SingleLineField -> {
                        binding.topLayout.addView(
                            createSingleLineInputView(
                                context = context,
                                field = field,
                                value = data.values.getFieldValue(field.id),
                                onFocused = { presenter.onFieldClick(it) }
                            )
                        )
                    }
                    is ProfileField.TextField.MultiLineField -> {
                        binding.topLayout.addView(
                            createMultiLineInputView(
                                context = context,
                                field = field,
                                value = data.values.getFieldValue(field.id),
                                onFocused = { presenter.onFieldClick(it) }
                            )
                        )
                    }
                    is ProfileField.TextField.LinkField -> {
                        binding.topLayout.addView(
                            createLinkInputView(
                                context = context,
                                field = field,
                                value = data.values.getFieldValue(field.id),
                                onFocused = { presenter.onFieldClick(it) }
                            )
                        )
                    }
                }
            }
        }
        // Run once after all views exist so the initial required state reflects the loaded values.
        updatePhoneRequired(data)

        // The bottom area always starts with the additional settings item, followed by one button
        // per entry in data.buttons.
        binding.bottomLayout.removeAllViews()
        binding.bottomLayout.addView(
            createItemView(
                context,
                context.getString(StringRes.additionalSettings),
                loadIconDrawable(context, DrawableRes.settings)
            )
        )
        // Each button's action is forwarded to presenter.onMessageAction.
        for (button in data.buttons) {
            binding.bottomLayout.addView(
                createButton(binding.bottomLayout, button) { presenter.onMessageAction(it) }
            )
        }

        // The container fades in only after both containers are filled.
        binding.containerLayout.fadeIn()
    }

    override fun showError(id: String) {
        // Children that are not ProfileFieldView are skipped; if no field has this id, first
        // throws NoSuchElementException.
        val errorFieldView = binding.topLayout.children
            .first { view ->
                val fieldView = view as? ProfileFieldView<*>
                fieldView?.field?.id == id
            }

        // The scroll target is the child's top offset within topLayout.
        binding.profileFieldsView.smoothScrollTo(0, errorFieldView.top)
    }

    /**
     * Every field view's validate is run because toList drains the sequence; the failing fields
     * come back in on-screen order, and views with a null field are dropped.
     */
    override fun validateViews(): List<ProfileField> {
        return binding.topLayout.children
            .mapNotNull { view -> view as? ProfileFieldView<*> }
            .filter { view -> !view.validate() }
            .mapNotNull { view -> view.field }
            .toList()
    }

    /**
     * Only phone views are touched; each one whose field has an id and whose stored number is
     * non-null gets its country set from that number.
     */
    override fun showValues(values: EditProfileValues) {
        val profileFieldViews = binding.topLayout

        for (index in 0 until profileFieldViews.childCount) {
            val fieldView = profileFieldViews.getChildAt(index)
            if (fieldView is ProfilePhoneView) {
                val view = fieldView as ProfilePhoneView
                val id = view.field?.id

                if (id != null) {
                    val value = values.getFieldValue<ProfileField.Phone.PhoneNumber?>(id)
                    val numberField = value.value as ProfileField.Phone.PhoneNumber?
                    if (numberField != null) {
                        view.setCountry(numberField.country)
                    }
                }
            }
        }
    }

    override fun showKeyboard() {
        // Enables the save action and stops its spinner; hideKeyboard below disables it and shows
        // the spinner.
        progressMenu.isEnabled = true
        progressMenu.hideProgress()
    }

    override fun hideKeyboard() {
        progressMenu.isEnabled = false
        progressMenu.showProgress()
    }

    // region [ViewLifecycle listener]

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onViewAppeared() {
        // Attaching on appearance means the presenter only talks to a visible view.
        presenter.attachView(this)
    }

    override fun onViewDisappeared() {
        // The presenter is notified before the keyboard is hidden; API 30 and later use the window
        // insets controller, older versions use InputMethodManager with this view's window token.
        presenter.onSaveSuccess()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            context.getSystemService<InputMethodManager>()
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onViewWillDisappear() {
        super.onViewWillDisappear()
        // Both dialogs are closed and their references cleared, so a later showData or click
        // starts fresh and no dialog outlives the screen.
        confirmDialog?.cancel()
        confirmDialog = null

        optionsDialog?.dismiss()
        optionsDialog = null
    }

    // endregion

    override fun setBackButtonVisible(isVisible: Boolean) {
        binding.toolbar.setNavigationVisible(isVisible)
    }

    override fun setProgress(progress: Int) {
        // Animates from the indicator's current progress to the target over 500 ms with
        // deceleration; for example going from 20 to 60, the label passes through intermediate
        // percentages and ends at 60.
        ObjectAnimator.ofInt(binding.progressIndicator, "progress", progress).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateProgressLabel(it) }
        }.start()
    }

    private fun updateProgressLabel(animator: ValueAnimator) {
        // animatedValue is an Int because the animator was built with ofInt.
        binding.statusView.text = context.getString(StringRes.progressPercent, animator.animatedValue as Int)
    }
}
