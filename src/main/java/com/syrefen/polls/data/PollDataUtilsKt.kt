/*
 * Read-only checks on a PollData: screen completion judged by answer sent flags, last-screen
 * position, answer emptiness, and whether a test shows right answers after each answer.
 */
package com.syrefen.polls.data

fun PollData.isScreenCompleted(index: Int): Boolean = screens.getOrNull(index)
    ?.let { screen ->
        val screenQuestionIds = screen.questions.map { question -> question.id }
        val screenAnswers = answers.filterKeys { questionId -> questionId in screenQuestionIds }
        val answersValues = screenAnswers.values
        // Also true when the screen has no stored answers, since all holds on an empty set; an
        // index outside screens gives false.
        answersValues.all { !it.isSent }
    }
    ?: false

fun PollData.isLastScreen(index: Int): Boolean {
    return index == screens.lastIndex
}

/**
 * A single choice answer always holds an option, so it never counts as empty; a rating of 0 or
 * below does.
 */
fun PollData.Answer?.isAnswerEmpty(): Boolean = when (this) {
    null -> true
    is PollData.Answer.EmptyAnswer -> true
    is PollData.Answer.TextAnswer -> text.isBlank()
    is PollData.Answer.RatingAnswer -> rating <= 0
    is PollData.Answer.ChoiceAnswer.SingleChoiceAnswer -> false
    is PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer -> options.isEmpty()
}

fun PollData.isGradedTest(): Boolean {
    val isStandardTest = type == PollData.Type.TEST_WITH_ANSWERS
    val isShowAnswersAfterEachAnswer = showRightAnswerAfterAnswerComplete
    return isStandardTest && isShowAnswersAfterEachAnswer
}
