/*
 * Builds a PhotoFieldView tied to a FieldValue, writing later image changes back, and, for
 * editable fields, passing the current URL to clickAction on tap.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import com.syrefen.profile.ui.edit.FieldValue
import com.syrefen.profile.ui.edit.ProfileField

internal fun createPhotoView(
    context: Context,
    field: ProfileField.PhotoField,
    fieldValue: FieldValue<String?>,
    clickAction: (url: String?) -> Unit,
    changeAction: (field: ProfileField.PhotoField) -> Unit,
) = PhotoFieldView(context).also {
    it.field = field
    it.imageUrl = fieldValue.get()
    // Assigned after the initial URL, so the first load neither writes back nor calls
    // changeAction.
    it.onImageChangedListener = { url ->
        fieldValue.set(url)
        changeAction.invoke(field)
    }
    if (!field.isReadOnly) {
        it.setOnClickListener {
            clickAction.invoke(fieldValue.get())
        }
    }
}
