package com.syrefen.text

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

/**
 * Always yields the fixed string. Parsing returns it for any source, and formatting ignores the
 * object and appends the string to the given buffer.
 */
internal class IdentityFormat(
  private val string: String,
) : Format() {

  override fun parseObject(
    source: String,
    pos: ParsePosition,
  ): String {
    pos.index = source.length
    return string
  }

  override fun format(
    obj: Any,
    toAppendTo: StringBuffer,
    pos: FieldPosition,
  ): StringBuffer = toAppendTo.append(string)
}
