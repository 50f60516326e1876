/*
 * Runs the profile edit screen by tying a ProfileEditView to a ProfileEditRepository and a
 * ProfileEditNavigator. attachView loads the form into the shared state flow, and only the first
 * successful load fills it. Save, photo and message actions each launch work on one IO scope, so
 * cancelling its children stops every pending call. View updates go through a nullable reference,
 * so they are skipped while no view is attached.
 */
package com.syrefen.profile.ui.edit

import android.content.Context
import android.net.Uri
import com.syrefen.api.errorMessage
import com.syrefen.ioScope
import com.syrefen.mediapicker.MediaPicker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import res.StringRes

internal class EditProfilePresenter(
    private val context: Context,
    private val model: ProfileEditRepository,
    private val router: ProfileEditNavigator
) : ProfileEditPresenter {
    private var view: ProfileEditView? = null
    private val scope = ioScope()
    /**
     * Stays null until attachView gets a result; saving and progress updates return early while it
     * is null.
     */
    private val state = MutableStateFlow<ProfileFormData?>(null)

    /**
     * Share of groups with at least one filled field, as a percentage (0 when none is filled).
     */
    private fun ProfileFormData.computeProgress(): Int {
        // Integer share of each group. With 3 groups each is worth 33, and 100 % 3 = 1 is left
        // over.
        val groupProgress = 100 / groups.size
        val completedGroups = groups.count { group -> group.fields.any { values.isFilled(it.id) } }
        return when {
            completedGroups > 0 -> {
                // The leftover is added once so that full completion reaches exactly 100. With 3
                // groups, one filled group gives 1 + 33 = 34 and all three give 1 + 99 = 100.
                100 % groups.size + completedGroups * groupProgress
            }
            else -> 0
        }
    }

    override fun onStart() {
        // The router closes when onBackPressed finds no unsaved changes. When there are changes,
        // that call hides the progress instead.
        if (!onBackPressed()) {
            router.close()
        }
    }

    override fun onStop() {
        router.close()
    }

    override fun onSaveClick() {
        val data = state.value ?: return
        val profile = data.values ?: return

        // With no view attached this list is empty, so validation counts as passed and the save
        // goes ahead.
        val fields = view?.validateViews() ?: emptyList()

        if (fields.isNotEmpty()) {
            val emptyField = fields.first()
            view?.showError(emptyField.id)
            // Report the first empty name or contact field
            for (field in fields) {
                // The error title comes from the first name or contact field in list order. Fields
                // with other ids get only the field error set above.
                when (field.id) {
                    "lastName", "firstName" -> {
                        view?.showTitle(context.getString(StringRes.profile_error_empty_name))
                        return
                    }
                    "email", "phone" -> {
                        view?.showTitle(context.getString(StringRes.profile_error_empty_contact))
                        return
                    }
                }
            }
            return
        }

        // The keyboard is hidden for the save and shown again whether the save succeeds or fails.
        scope.launch {
            view?.hideKeyboard()
            try {
                model.saveValues(profile)

                view?.showKeyboard()
                router.showSavedMessage()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelChildren in onSaveSuccess ends the save
                // quietly instead of logging it and showing it as an error.
                throw e
            } catch (e: Throwable) {
                Logger.error("Profile", "Unable to save profile", e)
                view?.showKeyboard()
                view?.showTitle(e.errorMessage(context))
            }
        }
    }

    override fun onPhoneClick(field: ProfileField.Phone) {
        router.openProfile()
    }

    override fun onFieldClick(field: ProfileField) {
        val data = state.value ?: return
        view?.setProgress(data.computeProgress())
    }

    override fun onMessageAction(button: ProfileEditMessage) {
        if (button is ProfileEditMessage.SavedMessage) {
            scope.launch {
                // Notification contacts are read from the repository each time, and both are
                // passed to the alert.
                val notifications = model.getNotificationContacts()
                val phone = notifications.phone
                val email = notifications.email

                router.showAlert(email, phone)
            }
        } else if (button is ProfileEditMessage.FailedMessage) {
            router.showDiscardDialog()
        }
    }

    override fun onSaveSuccess() {
        // Only the children are cancelled: the cached view (the way back from Notifications)
        // attaches this presenter again.
        scope.coroutineContext.cancelChildren()
    }

    override fun onPhotoSelected(uri: Uri) {
        scope.launch {
            try {
                model.uploadPhoto(uri)

                view?.showPhoto(uri.toString())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warn("Profile", "Unable to upload photo: " + e.message)

                view?.showTitle(e.errorMessage(context))
            }
        }
    }

    override fun onPhotoClick() {
        scope.launch {
            try {
                model.removePhoto()
                // The repository call must succeed first; only then is the cached imageUrl
                // cleared, keeping local state in step with the server.
                state.value?.values?.getFieldValue<String?>("imageUrl").setValue(null)

                view?.showPhoto(null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warn("Profile", "Unable to remove photo: " + e.message)

                view?.showTitle(e.errorMessage(context))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.warn("Profile", "Unable to pick photo: " + throwable.message)

        // MediaPicker maps the picker failure to a string resource for the title.
        view?.showTitle(context.getString(MediaPicker.errorStringId(throwable)))
    }

    override fun attachView(view: ProfileEditView) {
        this.view = view

        scope.launch {
            try {
                val info  = model.getData()

                // Later attachments leave the existing state and progress alone. They still push
                // the freshly loaded values to the view.
                if (state.value == null) {
                    state.value = info
                    view.showData(info)
                    view.setProgress(info.computeProgress())
                }

                view.showValues(info.values)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warn("Profile", "Unable to get profile data: " + e.message)
                // A failed load is logged and the router's openPhotoPicker is called; no error
                // title is shown.
                router.openPhotoPicker()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // A null state or null values count as no changes.
        val hasChanges = state.value?.values?.hasChanges() == true

        if (hasChanges) view?.hideProgress()

        return hasChanges
    }
}
