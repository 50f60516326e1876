package com.syrefen.text

import java.util.Calendar

/**
 * Each is created on first access and then reused by every caller.
 */
internal val nowTime by lazy {
  Calendar.getInstance()
}

internal val thenTime by lazy {
  Calendar.getInstance()
}
