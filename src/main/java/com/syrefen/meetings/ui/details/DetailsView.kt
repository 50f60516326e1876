/*
 * Passive screen contract for meeting details: callers push theme, location, date and hint values
 * into it and switch its pickers, dialogs, progress, error, loading and success states through
 * mostly paired show/hide calls. It holds no logic, so every decision about what appears comes
 * from whoever drives it.
 */
package com.syrefen.meetings.ui.details

import com.syrefen.ui.widget.ActionSheetDialog.ActionSheetBuilder
import java.util.Date

interface DetailsView {

    fun setThemeEditable(isEditable: Boolean)

    fun setPositiveButtonEnabled(isEnabled: Boolean)

    fun setDateHighlighted(isHighlighted: Boolean)

    fun setLocationHighlighted(isHighlighted: Boolean)

    fun showThemePicker()

    fun hideThemePicker()

    /**
     * The caller builds and configures the action sheet; the view only presents it.
     */
    fun showImagePicker(builder: ActionSheetBuilder)

    fun showDeleteDialog()

    fun hideDeleteDialog()

    fun showSaveDialog()

    fun hideSaveDialog()

    fun showShareDialog()

    fun hideShareDialog()

    fun showTimePicker()

    fun hideDatePicker()

    fun showLocationPicker()

    fun hideLocationPicker()

    /**
     * imageUrl is nullable, so implementations must cope with an attendee that has no picture.
     */
    fun showAttendeeDetails(name: String, imageUrl: String?)

    fun showProgress()

    fun hideProgress()

    fun showErrorMessage()

    fun hideErrorMessage()

    fun showLoadingState()

    fun hideLoadingState()

    fun clearFocus()

    fun showDiscardDialog()

    fun hideProgressIndicator()

    fun hideKeyboard()

    fun setTheme(theme: String)

    fun setLocation(location: String)

    /**
     * Both message methods take a DetailsMessage, where the subtype marks the kind and text holds
     * the content.
     */
    fun showMessage(message: DetailsMessage)

    fun showSnackbar(message: DetailsMessage)

    fun showSuccess()

    fun hideSuccess()

    fun setDate(date: Date)

    fun showKeyboard()

    fun closeScreen()

    fun disableSave()

    /**
     * Receives the complete list of hint strings to display; hideHintList removes the list again.
     */
    fun showHintList(hints: List<String>)

    fun hideHintList()

    fun resetForm()

    fun enableSave()

    fun hideEmptyState()
}
