/*
 * Drives a phone field made of a country-code label and a text input. setCountryCode sets the
 * label's flag, code text and padding, and swaps the number-formatting watcher for the new
 * country. setInputVisible shows or hides both views together. getValues merges the two texts into
 * one stream.
 */
package com.syrefen.auth.common

import android.content.res.Resources
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import app.auth.LoginStrings
import res.AuthIcons
import app.countries.CountryCodeModel
import android.telephony.PhoneNumberFormattingTextWatcher as PhoneMaskWatcher
import com.syrefen.view.textFlow
import com.syrefen.widget.TextInputEditText
import com.syrefen.widget.TextInputLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AuthPhoneInputController(
    private val codeView: TextView,
    private val inputView: TextInputEditText,
    private val inputLayout: TextInputLayout,
    private val onAutofill: (CharSequence) -> Unit,
) {

    /**
     * The formatting watcher now attached to inputView, kept so the next setCountryCode can detach
     * it.
     */
    private var autofillWatcher: TextWatcher? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, the handler reports success only if the callback did not throw,
            // including when the value is not text.
            inputView.onAutofill = { _, value ->
                runCatching { onAutofill(value.textValue) }.isSuccess
            }
        }
    }

    fun setCountryCode(countryCode: CountryCodeModel) {
        // Setting up the input drawable.
        val icon = when (val country = countryCode.icon) {
            // Countries without an icon show the default flag.
            null -> AuthIcons.defaultFlag
            else -> country
        }

        codeView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

        // Setting up the input text.
        val code = countryCode.code

        if (code != null) {
            codeView.text = codeView.context.getString(LoginStrings.countryCodeFormat, code)

            val density = Resources.getSystem().displayMetrics

            // Converts 12dp to pixels with the system density, for example 24px at density 2.
            codeView.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12F,
                density
            ).toInt()
        } else {
            codeView.text = null
            codeView.compoundDrawablePadding = 0
        }

        // Detaching first keeps at most one formatting watcher, so changing the country twice does
        // not format the number twice.
        inputView.removeTextChangedListener(autofillWatcher)

        countryCode.country?.takeIf(String::isNotEmpty)?.let {
            autofillWatcher = PhoneMaskWatcher(it).also(inputView::addTextChangedListener)
        }
    }

    fun setInputText(s: String?) {
        inputView.setText(s)

        val text = inputView.text

        if (text is Spannable) {
            Selection.setSelection(text, text.length)
        }
    }

    fun setInputVisible(visible: Boolean) {
        // Acts only when visibility really changes, as judged by inputLayout; codeView just
        // follows it.
        if ((inputLayout.visibility == View.VISIBLE) != visible) {
            inputLayout.visibility = if (visible) View.VISIBLE else View.GONE
            codeView.visibility = if (visible) View.VISIBLE else View.GONE
            
            if (visible) {
                inputView.text?.length?.let { inputView.setSelection(it) }

                // Focus waits for the next draw so the view is laid out, and the keyboard request
                // is posted after focus.
                inputView.doOnPreDraw { view ->
                    view.requestFocus()
                    
                    view.post {
                        // Below API 30 the InputMethodManager opens the keyboard; from 30 on, the
                        // window insets controller shows the IME.
                        if (Build.VERSION.SDK_INT < 30) {
                            val inputMethodManager = ContextCompat.getSystemService(
                                view.context,
                                InputMethodManager::class.java
                            )
                            inputMethodManager?.showSoftInput(view, 0)
                        } else {
                            view.windowInsetsController?.show(WindowInsets.Type.ime())
                        }
                    }
                }
            }
        }
    }

    fun getValues(): Flow<String> {
        // Emits only after both views have emitted, then on each change, as code, a space, then
        // the number, for example "+1 5551234".
        return combine(inputView.textFlow(), codeView.textFlow()) { i, c -> "$c $i" }
    }
}
