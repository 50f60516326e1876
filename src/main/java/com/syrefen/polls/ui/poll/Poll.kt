/*
 * Models what a poll screen shows as one sealed State value: loading, error, idle, finished,
 * pending with a title resource, a completed result card, or a page of questions. A view can
 * switch over State exhaustively because the interface is sealed. A Questions page carries a
 * QuestionButton, and each kind of button fixes its own label resource.
 */
package com.syrefen.polls.ui.poll

import com.clean.country.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brarotix.adapter.ModularItem

interface Poll {

  sealed interface State {

    object Loading : State

    data class Error(val throwable: Throwable) : State

    object Idle : State

    object Finished : State

    data class Pending(@StringRes val title: Int) : State

    /**
     * All text fields may be null, and the four flags decide which result actions and progress
     * indicator appear.
     */
    data class Complete(
      val screenTitle: String?,
      val title: String?,
      val subtitle: String?,
      val score: String?,
      @DrawableRes val icon: Int,
      val showRetakeButton: Boolean,
      val showResultsButton: Boolean,
      val showContinueButton: Boolean,
      val showContinueProgress: Boolean,
    ) : State

    data class Questions(
      val title: String,
      val items: List<ModularItem>,
      val button: QuestionButton,
      val progress: Boolean,
    ) : State {

      enum class Mode { QUESTIONS, ANSWERS }

      /**
       * Each subclass passes its label resource and enabled flag to this constructor, but
       * isEnabled reads the subclass's own private copy of the flag.
       */
      sealed class QuestionButton(
        @StringRes val textRes: Int,
        private val enabled: Boolean
      ) {

        abstract val isEnabled: Boolean

        data class Next(
          private val enabled: Boolean
        ) : QuestionButton(R.string.pollAction_next, enabled) {

          override val isEnabled: Boolean
            get() = enabled
        }

        data class Submit(
          private val enabled: Boolean
        ) : QuestionButton(R.string.pollAction_answer, enabled) {

          override val isEnabled: Boolean
            get() = enabled
        }

        data class Finish(
          private val enabled: Boolean
        ) : QuestionButton(R.string.pollAction_finish, enabled) {

          override val isEnabled: Boolean
            get() = enabled
        }
      }
    }
  }
}
