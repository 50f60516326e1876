package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.text.InputFilter
import com.syrefen.profile.ui.edit.FieldValue
import com.syrefen.profile.ui.edit.ProfileDescription
import com.syrefen.profile.ui.edit.ProfileField

/**
 * The phone row of the edit form; a country click goes to onPasteNumber.
 */
internal fun createPhoneView(
    context: Context,
    field: ProfileField.Phone,
    phoneValue: FieldValue<ProfileField.Phone.PhoneNumber?>,
    onChanged: (ProfileField) -> Unit,
    onPasteNumber: (ProfileField.Phone) -> Unit
) = ProfilePhoneView(context).bind(field, phoneValue, onChanged, onPasteNumber)

/**
 * The e-mail row: the text and whether the user hides it are written back to the value.
 */
internal fun createEmailView(
    context: Context,
    field: ProfileField.EmailField,
    value: FieldValue<CharSequence?>,
    onChanged: (ProfileField) -> Unit
) = EmailFieldView(context).also {
    it.field = field
    it.setValue(value.get())
    it.valueIsHiddenByUser = value.hiddenByUser
    it.setValueListener { emailField, text ->
        value.set(text)
        onChanged(emailField)
    }
    it.setValueVisibilityListener { _, isVisible -> value.hiddenByUser = !isVisible }
}

internal fun createSingleLineInputView(
    context: Context,
    field: ProfileField.TextField.SingleLineField,
    value: FieldValue<Any?>,
    onFocused: (ProfileField) -> Unit
) = createInputView(context, field, field.filter, value, onFocused)

internal fun createMultiLineInputView(
    context: Context,
    field: ProfileField.TextField.MultiLineField,
    value: FieldValue<Any?>,
    onFocused: (ProfileField) -> Unit
) = createInputView(context, field, field.filter, value, onFocused).apply {
    binding.inputText.isSingleLine = false
}

internal fun createLinkInputView(
    context: Context,
    field: ProfileField.TextField.LinkField,
    value: FieldValue<Any?>,
    onFocused: (ProfileField) -> Unit
) = createInputView(context, field, field.filter, value, onFocused)

/**
 * A text row. A description value is shown as its text and written back as a description; each
 * edit is written to the value and reported through onFocused.
 */
private fun <Field : ProfileField.TextField> createInputView(
    context: Context,
    field: Field,
    filter: InputFilter,
    value: FieldValue<Any?>,
    onFocused: (ProfileField) -> Unit
): PhoneFieldView<Field> {
    val current = value.get()
    val text = if (current is ProfileDescription) current.text else current as CharSequence?
    return PhoneFieldView<Field>(context).bind(
        field,
        text,
        { typed ->
            value.set(if (value.get() is ProfileDescription) ProfileDescription(typed) else typed)
            onFocused(field)
        }
    ) {
        binding.inputText.filters = arrayOf(filter)
    }
}
