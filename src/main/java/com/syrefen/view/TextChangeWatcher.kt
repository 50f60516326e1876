/*
 * Adapts TextWatcher to one callback that gets the whole text after each change, or an empty
 * string for a null Editable.
 */
package com.syrefen.view

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val onChanged: (CharSequence) -> Unit) : TextWatcher {
    override fun afterTextChanged(edit: Editable?) = onChanged(edit?.toString().orEmpty())

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
