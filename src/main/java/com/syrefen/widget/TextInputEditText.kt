/*
 * A Material text input that lets a caller intercept autofill. onAutofill runs first, and if it
 * returns true, the default autofill is skipped.
 */
package com.syrefen.widget

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.autofill.AutofillValue
import app.resources.R

@Suppress("LeakingThis")
class TextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : com.google.android.material.textfield.TextInputEditText(context, attrs, defStyleAttr) {

    var onAutofill: ((View, AutofillValue) -> Boolean)? = null

    @TargetApi(26)
    override fun autofill(value: AutofillValue) {
        // With no callback set, the value counts as not consumed.
        val autofillConsumed = onAutofill?.invoke(this, value) ?: false

        if (!autofillConsumed) {
            super.autofill(value)
        }
    }
}
