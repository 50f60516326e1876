/*
 * Turns user input for one poll question into an Answer and stores it through
 * PollDataRepository.saveAnswer, returning that call's Boolean. Text and rating inputs overwrite
 * the stored answer directly. Choice toggles first read the current answer with getAnswer and
 * build the next one from it, so they rely on the repository holding the last saved state.
 */
package com.syrefen.polls.ui.poll.state

import com.syrefen.polls.data.PollData.Answer
import com.syrefen.polls.data.PollDataRepository
import com.syrefen.polls.data.PollQuestionKey
import app.polls.options.PollOption

class AnswerEditor(private val polls: PollDataRepository) {
    fun setText(question: PollQuestionKey, answer: String): Boolean =
        polls.saveAnswer(question.pollId, question.questionId, Answer.TextAnswer(answer))

    fun setRating(question: PollQuestionKey, rate: Int): Boolean =
        polls.saveAnswer(question.pollId, question.questionId, Answer.RatingAnswer(rate))

    /**
     * The kind of the stored answer, not item.single, decides the branch once an answer exists;
     * the else branch covers no answer as well as any non-choice answer, which is replaced
     * outright.
     */
    fun toggleAnswer(item: PollOption): Boolean =
        when (val current = polls.getAnswer(item.key.pollId, item.key.questionId)) {
            is Answer.ChoiceAnswer.SingleChoiceAnswer -> {
                // Tapping a different option replaces the selection, while tapping the already
                // chosen option clears the question to an EmptyAnswer.
                val answer =
                    if (!current.isSelected(item.optionId))
                        Answer.ChoiceAnswer.SingleChoiceAnswer(item.optionId)
                    else
                        Answer.EmptyAnswer()

                polls.saveAnswer(item.key.pollId, item.key.questionId, answer)
            }
            is Answer.ChoiceAnswer.MultipleChoiceAnswer -> {
                // Works on the option set, so with options {1, 3} toggling 3 saves {1} and
                // toggling 2 saves {1, 2, 3}.
                val answer =
                    if (current.isSelected(item.optionId))
                        Answer.ChoiceAnswer.MultipleChoiceAnswer(current.options - item.optionId)
                    else
                        Answer.ChoiceAnswer.MultipleChoiceAnswer(current.options + item.optionId)

                polls.saveAnswer(item.key.pollId, item.key.questionId, answer)
            }
            else -> {
                // The first choice on a question starts a single or multiple answer according to
                // item.single.
                val answer =
                    if (item.single)
                        Answer.ChoiceAnswer.SingleChoiceAnswer(item.optionId)
                    else
                        Answer.ChoiceAnswer.MultipleChoiceAnswer(setOf(item.optionId))

                polls.saveAnswer(item.key.pollId, item.key.questionId, answer)
            }
        }

    /**
     * Acts on the whole poll by id, not on one question.
     */
    fun deleteAnswer(pollId: Long) {
        polls.markSynced(pollId)
    }
}
