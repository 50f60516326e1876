/*
 * Enumerates ten fixed source values, and each constant's ordinal follows declaration order.
 */
package com.syrefen.auth

enum class AuthSource {
  EVENT_OPEN,
  EVENT_SEARCH,
  PROFILE,
  QUESTIONS,
  CHAT,
  COURSE,
  MEETINGS,
  WEBVIEW,
  FEED,
  POLL
}
