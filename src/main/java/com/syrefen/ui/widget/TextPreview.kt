package com.syrefen.ui.widget

// Returns the first line of the text; the ellipsis is only added when more lines follow.
internal fun abbreviate(text: String?, addEllipsis: Boolean = false): String? {
  // Null and empty input both give null, never an empty string.
  if (text.isNullOrEmpty()) {
    return null
  }

  return text.lines()
    .let {
      var result = it.first()

      if (it.size > 1 && addEllipsis) {
        result += "..."
      }

      result
    }
}
