package com.syrefen.auth.enterpin.field

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import resources.Colors

/**
 * A view that displays each character of the input as its own text view.
 */
internal class PinInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

  private var pin: String = ""

  init {
    orientation = HORIZONTAL

    if (isInEditMode) {
      setText("123   ")
    }
  }

  /**
   * Sets input value as the pin code.
   */
  fun setText(text: String) {
    if (pin == text) {
      return
    }

    val textLength = text.length

    // There is one child view per character of pin, so childCount equals pin.length between calls.
    if (textLength == 0) {
      removeAllViews()
    } else if (text.length > pin.length && text.indexOf(pin) == 0) {
      // Only the appended characters get new views.
      text.substring(pin.length).toCharArray().forEach {
        addView(createDotView(it))
      }
    } else if (pin.length > text.length && pin.indexOf(text) == 0) {
      // Only the views of the removed trailing characters are dropped.
      for (i in childCount - 1 downTo childCount - (pin.length - text.length)) {
        removeViewAt(i)
      }
    } else {
      // Any change that is neither an append nor a trailing removal rebuilds every view.
      removeAllViews()
      text.toCharArray().forEach {
        addView(createDotView(it))
      }
    }

    pin = text
  }

  private fun createDotView(char: Char): TextView {
    val view = TextView(context)

    // Spaces render as blank cells, so padded positions keep their place.
    view.setTextColor(ContextCompat.getColor(view.context, Colors.pinDigit))

    view.includeFontPadding = false
    view.textSize = 26f

    // textSize is set in sp but read back in pixels, so each cell is 22sp wide and as tall as the
    // 26sp text.
    val params = LayoutParams(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, Resources.getSystem().displayMetrics).toInt(),
        view.textSize.toInt()
    )

    view.layoutParams = params
    view.gravity = Gravity.CENTER

    view.text = char.toString()

    return view
  }
}
