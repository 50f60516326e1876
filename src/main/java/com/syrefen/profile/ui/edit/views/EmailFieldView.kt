/*
 * Email input row: a vertical layout holding the input layout, the text input and a visibility
 * switch from TextInputSwitchBinding. Assigning `field` configures the input from the field's id,
 * title, hint, filter and read-only flag, and shows the switch only for hideable fields. Typing
 * clears any error, and losing focus runs validate, which flags non-empty text that is not a full
 * email match. Callers read `value` and `valueIsHiddenByUser`, write text through setValue, and
 * subscribe with the two listener setters, whose callbacks fire only while `field` is non-null.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.R
import app.binding.TextInputSwitchBinding
import com.syrefen.profile.ui.edit.ProfileField

internal class EmailFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProfileFieldView<ProfileField.EmailField> {

    /**
     * Inflated with this view as parent, so the input views become its children.
     */
    private val binding = TextInputSwitchBinding.inflate(LayoutInflater.from(context), this)

    override var field: ProfileField.EmailField? = null
        set(value) {
            // The value is stored before the null check, so assigning null keeps the configuration
            // already applied to the views.
            field = value
            value ?: return

            value.also {
                // The view id is derived from the field id's hash code, so each field's input gets
                // its own id.
                binding.inputText.id = it.id.hashCode()
                binding.inputLayout.hint = it.title
                binding.inputLayout.helperText = it.hint
                // Replaces every existing input filter with the field's single filter.
                binding.inputText.filters = arrayOf(it.filter)
                binding.inputText.isEnabled = !it.isReadOnly
                binding.switchToggle.visibility =
                    if (it.canBeHidden) View.VISIBLE else View.GONE
            }
        }

    init {
        orientation = VERTICAL

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Converts dp to pixels with the system display metrics; for example, 12dp at density 2.0
        // gives 24px, and toInt truncates any fraction.
        val paddingHorizontal = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            Resources.getSystem().displayMetrics
        ).toInt()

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

        // The email variation selects an email keyboard; with the next two lines it keeps input to
        // one line.
        binding.inputText.inputType =
            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.inputText.isSingleLine = true
        binding.inputText.setLines(1)

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit removes the error, so an error shows only until the user types again.
            override fun afterTextChanged(s: Editable?) {
                clearError()
            }
        })

        // Validation is deferred until the input loses focus, not run on each keystroke.
        binding.inputLayout.editTextFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validate()
        }
    }

    /**
     * Returns a String copy of the current text, or null when the input has no text.
     */
    val value: CharSequence?
        get() = binding.inputText.text?.toString()

    /**
     * Inverted mapping: a checked switch means the value is visible. Setting this changes the
     * checked state, which fires any listener from setValueVisibilityListener.
     */
    var valueIsHiddenByUser: Boolean
        get() = !binding.switchToggle.isChecked
        set(value) {
            binding.switchToggle.isChecked = !value
        }

    override fun validate(): Boolean {
        val isEmpty = binding.inputText.text?.isEmpty() ?: true
        val error = context.getString(R.string.profile_error_invalid_email)
        if (!isEmpty && !isValidEmail(binding.inputText.text)) {
            binding.inputLayout.error = error
            return false
        }
        clearError()
        return true
    }

    /**
     * setText fires the text watchers, so this clears the error and reports the new text to any
     * value listener.
     */
    fun setValue(value: CharSequence?) {
        binding.inputText.setText(value)
    }

    private fun clearError() {
        binding.inputLayout.error = null
    }

    /**
     * matches() requires the whole text to fit the pattern, not just part of it. Null text counts
     * as invalid.
     */
    private fun isValidEmail(text: Editable?): Boolean =
        if (text != null)
            Patterns.EMAIL_ADDRESS.matcher(text).matches()
        else
            false

    /**
     * Each call adds another watcher and keeps earlier ones, so every registered listener gets
     * each edit.
     */
    fun setValueListener(listener: (ProfileField.EmailField, String) -> Unit) {
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                field?.let {
                    // Null text is reported as an empty string.
                    listener.invoke(it, s?.toString() ?: "")
                }
            }
        })
    }

    /**
     * Replaces any earlier checked-change listener; isVisible is the raw checked state, the
     * inverse of valueIsHiddenByUser.
     */
    fun setValueVisibilityListener(listener: (ProfileField.EmailField, isVisible: Boolean) -> Unit) {
        binding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            field?.let {
                listener.invoke(it, isChecked)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the error on detach means a reattached view starts without a stale message.
        super.onDetachedFromWindow()
        clearError()
    }
}
