package com.syrefen.text

import java.text.FieldPosition
import java.text.Format
import java.text.ParsePosition

/**
 * Always yields the fixed string. Parsing returns it for any source, and formatting ignores the
 * object and returns a new buffer.
 */
internal class IdentityFormat(
  private val string: String,
) : Format() {

  override fun parseObject(
    source: String,
    pos: ParsePosition,
  ) = string

  override fun format(
    obj: Any,
    toAppendTo: StringBuffer,
    pos: FieldPosition,
  ): StringBuffer = StringBuffer(string)
}
