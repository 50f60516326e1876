/*
 * Search field with a clear button and an action button, exposing the typed text as a Flow. A text
 * watcher keeps the clear button visible only while there is text. Clearing through the button
 * goes back through the same watcher, which hides it again.
 */
package com.syrefen.ui.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.doOnPreDraw
import com.syrefen.view.textFlow
import databinding.SearchInputViewBinding
import kotlinx.coroutines.flow.Flow

/**
 * Has only the two-argument constructor used for XML inflation.
 */
class SearchInputView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val binding = SearchInputViewBinding.inflate(LayoutInflater.from(context), this)

    var hint: CharSequence
        get() = binding.searchInputView.hint
        set(value) {
            binding.searchInputView.hint = value
        }

    init {
        binding.searchInputView.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Runs after each change, including the setText from clearText.
                binding.clearButton.visibility =
                    if (s.isNullOrEmpty()) {
                        GONE
                    } else {
                        VISIBLE
                    }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.clearButton.setOnClickListener {
            clearText()
        }
    }

    /**
     * Declared after binding, so the field it reads is already inflated.
     */
    val input: Flow<CharSequence> = binding.searchInputView.textFlow()

    fun clearText() {
        binding.searchInputView.setText("")
    }

    fun focusAndShowKeyboard() {
        binding.searchInputView.run {
            // Waiting for pre-draw lets the field be laid out and attached before it takes focus;
            // posting the keyboard request lets the focus change settle first.
            doOnPreDraw {
                requestFocus()
                post {
                    // On API 30+ the keyboard is shown through the window insets controller
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The controller is null while the view has no window, in which case
                        // nothing is shown.
                        windowInsetsController?.show(WindowInsets.Type.ime())
                    } else {
                        context.getSystemService<InputMethodManager>()
                            ?.showSoftInput(this, 0)
                    }
                }
            }
        }
    }

    fun setActionListener(action: View.() -> Unit) {
        // Replaces any listener set earlier, including one from doOnBackPressed, since both use
        // the action button.
        binding.actionButton.setOnClickListener { action(it) }
    }

    /**
     * Runs [action] when the input's back (action) button is tapped.
     */
    fun doOnBackPressed(action: View.() -> Unit) = setActionListener(action)
}
