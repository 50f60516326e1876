/*
 * Closed set of content states; only Error carries data, the failure.
 */
package com.syrefen.attendees.ui.pager.common

interface ContentState {

  object Empty : ContentState

  data class Error(val error: Throwable) : ContentState

  object Loading : ContentState

  object Success : ContentState
}
