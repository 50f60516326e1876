/*
 * Chooses which poll screen state to show from the loaded poll data. The checks run in a fixed
 * order: completion, status, empty screens, then authentication. Each check returns early, so an
 * earlier rule wins over a later one.
 */
package com.syrefen.polls.ui.poll.state

import app.quests.QuestData
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.polls.data.PollData
import com.syrefen.polls.ui.poll.Poll.State
import res.FormatStrings

class GetPollStateUseCase(
        private val questionsState: GetQuestionsStateUseCase,
        private val completionState: PollStateMapper,
        private val retakeState: PollControls,
        private val preferences: EventIdStore,
        private val tokens: CredentialsStore
) {

    suspend operator fun invoke(
            data: PollData,
            initialQuestion: Int,
            mode: State.Questions.Mode,
            scope: QuestData?
    ): State {

        // A completed or finished poll shows its completion state unless a retake is available; in
        // that case it falls through to the status checks.
        if (!retakeState.isAvailable(data.pollId)
                && (data.completed || data.status == PollData.Status.FINISHED)) {
            return completionState.createState(data, scope)
        }

        // Any status other than ACTIVE or PENDING shows the inactive message, including FINISHED
        // when a retake is available.
        if (data.status != PollData.Status.ACTIVE) {
            return if (data.status == PollData.Status.PENDING) {
                State.Pending(FormatStrings.pollPending)
            } else {
                State.Pending(FormatStrings.pollInactive)
            }
        }

        if (data.screens.isEmpty()) {
            return State.Finished
        }

        if (!data.authRequired) {
            return questionsState.getQuestionsState(data, initialQuestion, mode)
        }

        val eid = preferences.currentEventId

        // Polls that need auth stay Idle until credentials exist for the current event id.
        return if (!tokens.hasCredentials(eid)) {
            State.Idle
        } else {
            questionsState.getQuestionsState(data, initialQuestion, mode)
        }
    }
}
