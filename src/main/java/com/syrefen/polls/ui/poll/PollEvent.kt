/*
 * One-off actions sent to the poll screen: showing a result, or a dialog with an optional callback
 * for its button.
 */
package com.syrefen.polls.ui.poll

import com.syrefen.polls.ui.common.ResultItem

interface PollEvent {

  class ShowResult(val result: ResultItem) : PollEvent

  class ShowDialog(
    val title: CharSequence? = null,
    val message: CharSequence,
    val button: CharSequence,
    val action: (() -> Unit)? = null
  ) : PollEvent
}
