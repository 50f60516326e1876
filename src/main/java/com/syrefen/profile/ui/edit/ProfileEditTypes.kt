package com.syrefen.profile.ui.edit

import android.graphics.drawable.Drawable
import android.net.Uri
import com.clean.country.R
import com.syrefen.api.mobile.entities.Profile
import com.syrefen.profile.ui.notifications.NotificationsContacts

/**
 * One field's value on the edit screen. The loaded value and visibility are kept, so the screen
 * can tell what the user changed.
 */
class FieldValue<T>(
    val fieldId: String,
    private val initialValue: T,
    private val initialHiddenByUser: Boolean
) {
    var value: T = initialValue

    var hiddenByUser: Boolean = initialHiddenByUser

    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }

    val isChanged: Boolean
        get() = value != initialValue || hiddenByUser != initialHiddenByUser
}

/** A null value holder (no loaded form) takes no new value. */
@Suppress("UNCHECKED_CAST")
fun FieldValue<*>?.setValue(value: Any?) {
    (this as FieldValue<Any?>?)?.set(value)
}

/** The description, rendered from its stored markup. */
data class ProfileDescription(val text: CharSequence)

/** The values of every field on the edit screen, by field id. */
class EditProfileValues(values: List<FieldValue<*>>) {

    private val values = values.associateBy { it.fieldId }

    @Suppress("UNCHECKED_CAST")
    fun <T> getFieldValue(fieldId: String): FieldValue<T> =
        (values[fieldId] ?: FieldValue<Any?>(fieldId, null, false)) as FieldValue<T>

    fun isFilled(fieldId: String): Boolean = when (val value = values[fieldId]?.value) {
        null -> false
        is CharSequence -> value.isNotEmpty()
        is ProfileField.Phone.PhoneNumber -> value.number.isNotEmpty()
        is ProfileDescription -> value.text.isNotEmpty()
        else -> true
    }

    fun hasChanges(): Boolean = values.values.any { it.isChanged }

    /** Changed fields as the API takes them; a description goes back as its text. */
    val changes: List<Profile.ValueChange>
        get() = values.values.filter { it.isChanged }.map {
            val value = it.value
            Profile.ValueChange(
                it.fieldId,
                if (value is ProfileDescription) value.text.toString() else value,
                it.hiddenByUser
            )
        }
}

internal interface ProfileEditRepository {
    suspend fun getData(): ProfileFormData

    suspend fun saveValues(values: EditProfileValues)

    suspend fun removePhoto()

    suspend fun getNotificationContacts(): NotificationsContacts

    suspend fun uploadPhoto(photo: Uri)
}

internal interface ProfileEditNavigator {
    fun openPhotoPicker()

    fun showAlert(email: String, phone: String)

    fun openProfile()

    fun close()

    fun showDiscardDialog()

    fun showSavedMessage()
}

/**
 * A button under the form: layoutRes is the button's layout, labelRes its label. The saved message
 * leads to the notification settings, the failed one to the account screen.
 */
internal sealed class ProfileEditMessage(val layoutRes: Int, val labelRes: Int) {
    object SavedMessage : ProfileEditMessage(R.layout.button, R.string.settings_notifications)

    object FailedMessage : ProfileEditMessage(R.layout.button, R.string.profile_management_button)
}

internal interface ProfileEditView {
    fun showPhoto(photoUrl: String?)

    fun showTitle(error: CharSequence)

    fun hideProgress()

    fun showData(data: ProfileFormData)

    fun showError(id: String)

    fun validateViews(): List<ProfileField>

    fun showValues(values: EditProfileValues)

    fun showKeyboard()

    fun hideKeyboard()

    fun setBackButtonVisible(isVisible: Boolean)

    fun setProgress(progress: Int)
}

internal interface ProfileEditPresenter {
    fun onStart()

    fun onStop()

    fun onSaveClick()

    fun onPhoneClick(field: ProfileField.Phone)

    fun onFieldClick(field: ProfileField)

    fun onMessageAction(button: ProfileEditMessage)

    fun onSaveSuccess()

    fun onPhotoSelected(uri: Uri)

    fun onPhotoClick()

    fun onError(throwable: Throwable)

    fun attachView(view: ProfileEditView)

    fun onBackPressed(): Boolean
}

/** One group of the form: its icon, its title and the fields shown under it. */
internal data class ProfileFieldGroup2(
    val icon: Drawable,
    val title: String,
    val fields: List<ProfileField>
)
