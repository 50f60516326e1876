package com.syrefen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources.R

/**
 * Customised TextInputLayout that supports passing its own editText focus listener
 */
class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : com.google.android.material.textfield.TextInputLayout(context, attrs, defStyleAttr) {

    var editTextFocusListener: OnFocusChangeListener? = null

    /**
     * The listener the edit text had before ours replaced it; it is still called first on each
     * focus change.
     */
    private var defaultFocusListener: OnFocusChangeListener? = null

    private val focusDispatcher = OnFocusChangeListener { view, hasFocus ->
        dispatchFocusChange(view, hasFocus)
    }

    init {
        errorIconDrawable = null

        // The edit text may be attached after construction, so the dispatcher is installed on
        // every attach.
        addOnEditTextAttachedListener { attachFocusListener() }
    }

    private fun dispatchFocusChange(view: View, hasFocus: Boolean) {
        defaultFocusListener?.onFocusChange(view, hasFocus)
        editTextFocusListener?.onFocusChange(view, hasFocus)
    }

    private fun attachFocusListener() {
        val editText = this.editText ?: return

        // Keep the default listener so it is still notified
        val currentListener = editText.onFocusChangeListener
        if (currentListener !== focusDispatcher) {
            defaultFocusListener = currentListener
        }

        // Set our own dispatcher
        editText.onFocusChangeListener = focusDispatcher
    }

    // Resets the error state before showing a different error
    override fun setError(sequence: CharSequence?) {
        // Setting the same error again does nothing, so the current error state is not reset.
        if (error != sequence) {
            isErrorEnabled = false
            super.setError(sequence)
        }
    }
}
