/*
 * States of a paging load: idle, loaded, or failed with an error.
 */
package com.syrefen.attendees.ui.pager.common

interface PagingState {

  object Idle : PagingState

  object Loaded : PagingState

  data class Error(private val error: Throwable) : PagingState
}
