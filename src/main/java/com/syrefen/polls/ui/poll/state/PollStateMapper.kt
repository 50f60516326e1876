/*
 * Builds the Poll.State.Complete shown for a poll, picking the title, subtitle, score text, icon
 * and button flags first by the poll's status and then by its type. Scores come from the saved
 * answers read through PollDataRepository.getAnswer, so the state matches whatever answers are
 * stored when createState runs. The private extension helpers decide the retake, results and
 * continue buttons, and findLabelForScore maps a score onto a named range from the poll's results.
 */
package com.syrefen.polls.ui.poll.state

import com.syrefen.app.ResourceHelper
import com.syrefen.polls.data.PollData
import com.syrefen.polls.data.PollData.Answer
import com.syrefen.polls.data.PollData.Screen
import com.syrefen.polls.data.PollDataRepository
import com.syrefen.polls.ui.poll.Poll.State
import app.quests.QuestData
import res.ColorResources
import res.FormatStrings

class PollStateMapper(
    private val resources: ResourceHelper,
    private val polls: PollDataRepository
) {
    /**
     * Status is checked before type. Every branch sets showContinueProgress to false.
     */
    fun createState(poll: PollData, quest: QuestData?): State =
        when (poll.status) {
            // A finished poll ignores its type. Status title and icon follow only poll.completed,
            // and no score is shown.
            PollData.Status.FINISHED ->
                State.Complete(
                    title = poll.name,
                    subtitle = null,
                    screenTitle = if (poll.completed) resources.getString(FormatStrings.pollCompleted) else resources.getString(FormatStrings.pollNotCompleted),
                    score = null,
                    icon = if (poll.completed) ColorResources.completed else ColorResources.notCompleted,
                    showRetakeButton = poll.isActive(),
                    showResultsButton = poll.allowsResults(),
                    showContinueButton = poll.canAnswer(countUserScore(poll), quest),
                    showContinueProgress = false
                )
            else -> createNotFinishedState(poll, quest)
        }

    /**
     * The when has no else branch, so it must list every Type value; adding a type needs a branch
     * here and in allowsResults.
     */
    private fun createNotFinishedState(poll: PollData, quest: QuestData?): State =
        when (poll.type) {
            // Common polls show the results title and subtitle texts and never a score.
            PollData.Type.COMMON ->
                State.Complete(
                    title = poll.name,
                    subtitle = poll.results.title,
                    screenTitle = poll.results.subtitle,
                    score = null,
                    icon = ColorResources.inProgress,
                    showRetakeButton = poll.isActive(),
                    showResultsButton = poll.allowsResults(),
                    showContinueButton = poll.canAnswer(countUserScore(poll), quest),
                    showContinueProgress = false
                )
            // Session ratings never count towards a quest, so showContinueButton is fixed to false
            // rather than taken from canAnswer.
            PollData.Type.SESSION_RATING ->
                State.Complete(
                    title = poll.name,
                    subtitle = poll.results.title,
                    screenTitle = poll.results.subtitle,
                    score = null,
                    icon = ColorResources.inProgress,
                    showRetakeButton = poll.isActive(),
                    showResultsButton = poll.allowsResults(),
                    showContinueButton = false,
                    showContinueProgress = false
                )
            // The score is shown as a bare number, so a score of 7 shows "7" with icon 0. Because
            // canAnswer has no TEST case and falls to false, a plain test never shows the continue
            // button.
            PollData.Type.TEST -> {
                val score = countUserScore(poll)
                State.Complete(
                    title = poll.name,
                    subtitle = findLabelForScore(poll, score),
                    screenTitle = null,
                    score = if (poll.results.showScore) score.toString() else null,
                    icon = if (poll.results.showScore) 0 else ColorResources.inProgress,
                    showRetakeButton = poll.isActive(),
                    showResultsButton = poll.allowsResults(),
                    showContinueButton = poll.canAnswer(score, quest),
                    showContinueProgress = false
                )
            }
            // The score is shown against the maximum, so 4 correct points out of 6 shows "4/6".
            PollData.Type.TEST_WITH_ANSWERS -> {
                val score = countUserScore(poll)
                State.Complete(
                    title = poll.name,
                    subtitle = findLabelForScore(poll, score),
                    screenTitle = null,
                    score = if (poll.results.showScore) "$score/${sumCorrectPoints(poll)}" else null,
                    icon = if (poll.results.showScore) 0 else ColorResources.inProgress,
                    showRetakeButton = poll.isActive(),
                    showResultsButton = poll.allowsResults(),
                    showContinueButton = poll.canAnswer(score, quest),
                    showContinueProgress = false
                )
            }
        }

    // Only common polls and tests with answers that reach the quest's points count towards a quest
    private fun PollData.canAnswer(score: Int, quest: QuestData?) =
        quest != null &&
                when (type) {
                    PollData.Type.COMMON -> true
                    PollData.Type.SESSION_RATING -> false
                    // Elvis binds tighter than >=, so the score is compared with the quest's
                    // points, or with 0 when the quest has no poll. A score of 4 against 5 points
                    // gives false.
                    PollData.Type.TEST_WITH_ANSWERS -> score >= quest.poll?.points ?: 0
                    else -> false
                }

    /**
     * Retaking is offered only for an ACTIVE poll that also has canBeRetaken set.
     */
    private fun PollData.isActive() =
        when (status) {
            PollData.Status.ACTIVE -> canBeRetaken
            else -> false
        }

    private fun PollData.allowsResults() =
        when (type) {
            PollData.Type.COMMON -> showResults
            PollData.Type.SESSION_RATING -> false
            PollData.Type.TEST -> false
            // Tests with answers show results only when the right answers may be revealed after
            // completion.
            PollData.Type.TEST_WITH_ANSWERS -> showRightAnswerAfterTestComplete
        }

    /**
     * Gives the maximum score by summing the rates of the right options over choice questions. A
     * null rate counts as 0, and non-choice questions add nothing.
     */
    private fun sumCorrectPoints(poll: PollData): Int =
        poll.screens.sumOf { screen ->
            screen.questions
                .filterIsInstance<Screen.Question.ChoiceQuestion>()
                .sumOf { it.options.filter { it.right }.sumOf { it.rate ?: 0 } }
        }

    /**
     * Sums points over choice questions only, reading each question's saved answer from the
     * repository.
     */
    private fun countUserScore(poll: PollData): Int =
        poll.screens.sumOf { screen ->
            screen.questions
                .filterIsInstance<Screen.Question.ChoiceQuestion>()
                .sumOf { question ->
                    val current = polls.getAnswer(poll.pollId, question.id) as? Answer.ChoiceAnswer
                    // A missing answer, or one that is not a ChoiceAnswer, such as a text answer,
                    // scores 0.
                    if (current == null)
                        0
                    else {
                        // A test with answers only scores a question when every option is chosen correctly
                        if (poll.type == PollData.Type.TEST_WITH_ANSWERS)
                            // With right options A (rate 2) and B (rate 1), choosing {A, B} scores
                            // 3, while {A} or {A, B, C} with C wrong scores 0.
                            if (question.options.all {
                                    if (it.right) current.isSelected(it.optionId)
                                    else !current.isSelected(it.optionId)
                                })
                                question.options.filter { it.right }.sumOf { it.rate ?: 0 }
                            else
                                0
                        else
                            question.options.filter { current.isSelected(it.optionId) }.sumOf { it.rate ?: 0 }
                    }
                }
        }

    /**
     * The first range containing the score wins when ranges overlap, and the result is null when
     * none contains it.
     */
    private fun findLabelForScore(poll: PollData, score: Int): String? =
        poll.results.scoreRanges.firstOrNull { it.range.contains(score) }?.name
}
