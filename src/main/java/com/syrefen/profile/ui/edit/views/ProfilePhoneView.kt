/*
 * A phone row built in code rather than inflated. init lays out the country button and a weighted
 * text field in one horizontal row. bind then fills both from a field definition and a FieldValue
 * and wires the text watcher and the country click. validate sets or clears the error on the text
 * field. The FieldValue is shared with the caller: the view writes each typed number into it,
 * while a country is only displayed through setCountry. bind has to run before the user can type,
 * since the watcher and the click listener are added there.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syrefen.profile.ui.edit.FieldValue
import com.syrefen.profile.ui.edit.ProfileField
import res.StringRes

/**
 * Phone input: the country (its flag and calling code) on a button that opens the country choice,
 * then the national number. Validation only checks that a required phone is not empty; whether it
 * is required is decided by the form (a phone or an e-mail must be given).
 */
internal class ProfilePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProfileFieldView<ProfileField.Phone> {

    private val countryView = TextView(context)
    private val inputLayout = TextInputLayout(context)
    private val inputView = TextInputEditText(inputLayout.context)

    /**
     * Null until bind assigns it.
     */
    override var field: ProfileField.Phone? = null

    /**
     * Setting this to false clears any shown error at once, since validate would no longer flag an
     * empty number.
     */
    var required: Boolean = false
        set(value) {
            field = value
            if (!value) inputLayout.error = null
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 12dp is converted with the system display metrics; at density 2.0 this gives 24px, so
        // the row's vertical padding and the country's drawable gap are 12px each.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            Resources.getSystem().displayMetrics
        ).toInt()
        setPaddingRelative(padding, padding / 2, padding, padding / 2)

        countryView.compoundDrawablePadding = padding / 2
        countryView.setPaddingRelative(0, 0, padding, 0)
        addView(countryView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        inputView.inputType = InputType.TYPE_CLASS_PHONE
        inputView.isSingleLine = true
        inputLayout.addView(inputView)
        // Width 0 with weight 1 gives the input all the width left after the country button.
        addView(inputLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
    }

    /**
     * Shows the country on the button; the number stays as typed.
     */
    fun setCountry(country: ProfileField.Phone.Country) {
        // A calling code such as 44 reads as "+44"; with a null code the button shows the country
        // value instead.
        countryView.text = country.code?.let { "+$it" } ?: country.country
        countryView.setCompoundDrawablesRelativeWithIntrinsicBounds(country.icon, 0, 0, 0)
    }

    fun bind(
        field: ProfileField.Phone,
        value: FieldValue<ProfileField.Phone.PhoneNumber?>,
        onChanged: (ProfileField.Phone) -> Unit,
        onCountryClick: (ProfileField.Phone) -> Unit
    ): ProfilePhoneView {
        this.field = field
        required = field.required
        inputLayout.hint = field.title
        inputLayout.helperText = field.hint
        // The view id comes from the field id, so the same field gets the same id each time it is
        // bound.
        inputView.id = field.id.hashCode()
        inputView.isEnabled = !field.isReadOnly
        countryView.isEnabled = !field.isReadOnly
        // With a null value nothing is preset: the country button stays blank and the input empty.
        value.get()?.let {
            setCountry(it.country)
            inputView.setText(it.number)
        }
        // The initial number is set before the watcher, so it is not reported as a change.
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString() ?: ""
                val current = value.get()
                // A null value stays null, so typing then only clears the error and reports the
                // change without creating a number.
                if (current != null) value.set(current.copy(number = number))
                // Only non-empty text clears the error; deleting to empty leaves any earlier error
                // until validate runs again.
                if (number.isNotEmpty()) inputLayout.error = null
                // Fires on every edit, including one that empties the field.
                onChanged(field)
            }
        })
        countryView.setOnClickListener { onCountryClick(field) }
        return this
    }

    override fun validate(): Boolean {
        val isEmpty = inputView.text.isNullOrEmpty()
        // Valid unless required and blank. A required blank field gets the empty-contact error and
        // returns false; a blank field that is not required returns true and clears any error.
        val valid = !required || !isEmpty
        inputLayout.error = if (valid) null else context.getString(StringRes.profile_error_empty_contact)
        return valid
    }
}
