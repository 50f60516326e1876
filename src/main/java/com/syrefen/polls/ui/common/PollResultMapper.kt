/*
 * Builds a ResultItem by comparing the chosen option ids with the options marked right. The
 * headline, summary, icon and colour all follow from that outcome.
 */
package com.syrefen.polls.ui.common

import com.syrefen.app.ResourceHelper
import com.syrefen.polls.data.PollData.Answer.ChoiceAnswer
import com.syrefen.polls.data.PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer
import com.syrefen.polls.data.PollData.Answer.ChoiceAnswer.SingleChoiceAnswer
import com.syrefen.polls.data.PollData.Screen.Question.ChoiceQuestion
import pollres.ColorResources
import pollres.Colors
import pollres.FormatStrings

class PollResultMapper(private val resources: ResourceHelper) {

    fun toItem(
        question: ChoiceQuestion,
        answer: ChoiceAnswer
    ): ResultItem {
        val correctOptions = question.options.filter { it.right }
        val answerOptions = when (answer) {
            is SingleChoiceAnswer -> setOf(answer.optionId)
            is MultipleChoiceAnswer -> answer.options
        }

        // Exact set match only. Picking every right option plus an extra one, or leaving one out,
        // counts as wrong. With no right options, an empty answer counts as correct.
        val isCorrect = answerOptions == correctOptions.map { it.optionId }.toSet()

        // With right {1,2,3} and answer {1,3,5}, hitCount is 2, totalCount is 3, isCorrect is
        // false and rate is 0.
        val hitCount = (correctOptions.map { it.optionId }.toSet() intersect answerOptions).count()
        val totalCount = correctOptions.count()

        val rate = if (isCorrect) {
            // A right option with a null rate adds 0, so rates 5 and null give 5 points.
            correctOptions.sumOf { it.rate ?: 0 }
        } else 0

        val points = resources.getFormattedString(FormatStrings.points, rate)
        // With one right option or none there is no summary, and the card hides it. Two of three
        // gives a summary filled with 2 and 3.
        val correctOfTotal = if (totalCount > 1) {
            resources.getFormattedString(
                FormatStrings.correctOfTotal,
                hitCount, totalCount
            )
        } else null
        val correctOrWrong = resources.getString(
            if (isCorrect) FormatStrings.correct else FormatStrings.wrong
        )

        return ResultItem(
            resources.getFormattedString(FormatStrings.headline, correctOrWrong, points),
            correctOfTotal,
            if (isCorrect) ColorResources.correctIcon else ColorResources.wrongIcon,
            resources.getColor(if (isCorrect) Colors.correctColor else Colors.wrongColor)
        )
    }
}
