/*
 * Helpers for poll answers: withAnswer copies any answer variant with a new isSent flag, and
 * mergeAnswers overlays an answer map keyed by question id onto a poll.
 */
package com.syrefen.polls.data

internal fun PollData.Answer.withAnswer(isSent: Boolean = true): PollData.Answer = when (this) {
    is PollData.Answer.TextAnswer -> copy(isSent = isSent)
    is PollData.Answer.RatingAnswer -> copy(isSent = isSent)
    is PollData.Answer.ChoiceAnswer.SingleChoiceAnswer -> copy(isSent = isSent)
    is PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer -> copy(isSent = isSent)
    is PollData.Answer.EmptyAnswer -> copy(isSent = isSent)
}

fun mergeAnswers(poll: PollData, answers: Map<Long, PollData.Answer>?): PollData = poll.withAnswers(answers)

private fun PollData.withAnswers(
    pollAnswers: Map<Long, PollData.Answer>?
): PollData =
    if (!pollAnswers.isNullOrEmpty()) {
        // Incoming entries replace existing ones for the same question id; a null or empty map
        // returns the poll unchanged.
        copy(answers = answers.plus(pollAnswers))
    } else {
        this
    }
