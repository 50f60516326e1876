package com.syrefen.text

import java.util.Calendar

/**
 * Each is created on first access and then reused by every caller in this file.
 */
private val nowTime by lazy {
  Calendar.getInstance()
}

private val thenTime by lazy {
  Calendar.getInstance()
}
