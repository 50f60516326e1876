/*
 * Restricts input through the filter built by createKeyListener and keeps the caret at the end of
 * the text. Any selection or cursor move away from the end is replaced with a caret at the end.
 * That setSelection call comes back through onSelectionChanged with both bounds at the end, and
 * only then reaches the superclass.
 */
package com.syrefen.auth.enterpin.field

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale
import resources.Attrs
import app.text.createKeyListener

/**
 * Edit text that accepts only digits and keeps the
 * cursor anchored to the end of the input.
 */
internal class PinEditText
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = Attrs.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
  
  init {
    filters = arrayOf<InputFilter>(
      createKeyListener(false, false, Locale.getDefault())
    )
  }
  
  public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    val rightBound = text

    if (rightBound == null ||
        selStart == rightBound.length && selEnd == rightBound.length) {
      super.onSelectionChanged(selStart, selEnd)
    } else {
      setSelection(rightBound.length, rightBound.length)
    }
  }
}
