/*
 * Padded text input for a generic text field, wrapping TextInputBinding's input layout. bind
 * applies the field's id, read-only flag, input type, texts and autofill hints, then sets the
 * initial value. It then runs the caller's configuration, and only afterwards stores the field and
 * the value listener. Each edit is reported to the listener, and non-empty text clears the error.
 * Losing focus runs validate, which enforces only the field's required flag.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.binding.TextInputBinding
import com.syrefen.profile.ui.edit.ProfileField

internal class PhoneFieldView<Field : ProfileField.TextField> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProfileFieldView<Field> {

    /**
     * Not private, so configuration blocks passed to bind can reach the inner views.
     */
    internal val binding = TextInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by bind. Until then it is null, so edits during the first bind's setText report
     * nothing.
     */
    private var valueListener: ((value: String) -> Unit)? = null

    /**
     * Stays null until bind's final steps, so validate passes for an unbound view.
     */
    override var field: Field? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val paddingHorizontal = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            Resources.getSystem().displayMetrics
        ).toInt()

        // 6dp of vertical padding; for example, 12px at density 2.0.
        val paddingVertical = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            Resources.getSystem().displayMetrics
        ).toInt()

        setPaddingRelative(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit is reported, with null text as an empty string. The error is cleared
                // only for non-empty text, so clearing the input leaves any error until the next
                // validation.
                valueListener?.invoke(s?.toString() ?: "")
                if (s?.isNotEmpty() == true)
                    clearError()
            }
        })

        binding.inputLayout.editTextFocusListener = android.view.View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validate()
        }
    }

    override fun validate(): Boolean {
        // Returns true with no bound field or a field that is not required. Otherwise an empty
        // input shows the field's error, and a non-empty one removes it.
        field?.let {
            if (!it.required) return true
            val isEmpty = binding.inputText.text?.isEmpty() ?: true
            val error = if (isEmpty) it.error else null
            binding.inputLayout.error = error
            return error == null
        }
        return true
    }

    fun bind(
        field: Field,
        value: CharSequence?,
        valueListener: (value: String) -> Unit,
        configuration: PhoneFieldView<Field>.() -> Unit
    ): PhoneFieldView<Field> {
        // The view id is derived from the field id's hash code, giving each field's input its own
        // id.
        binding.inputText.id = field.id.hashCode()
        binding.inputText.isEnabled = !field.isReadOnly
        // The field's input type replaces any type set earlier.
        binding.inputText.inputType = field.inputType
        binding.inputText.setText(value)
        binding.inputLayout.hint = field.title
        binding.inputLayout.helperText = field.hint
        // Supplies the field's autofill hints so the system autofill service can suggest values.
        ViewCompat.setAutofillHints(binding.inputText, field.autofillHint)
        // Runs with this view as receiver before `field` is stored, so inside the block `field`
        // still holds its earlier value, which is null on the first bind.
        apply(configuration)
        this.field = field
        this.valueListener = valueListener
        return this
    }

    private fun clearError() {
        binding.inputLayout.error = null
    }

    override fun onDetachedFromWindow() {
        // Clearing the error on detach keeps a reattached view from showing a stale message.
        super.onDetachedFromWindow()
        clearError()
    }
}
