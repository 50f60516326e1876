/*
 * Converts the API poll model into the app's PollData. toPollData maps screens and questions one
 * to one and translates each API enum to its PollData counterpart. It rebuilds the answer map by
 * looking up each API answer's question by id across all screens, then turning it into the
 * matching typed answer. Every answer built here is flagged as sent.
 */
package com.syrefen.polls.data

import com.syrefen.api.mobile.entities.Poll
import com.syrefen.api.mobile.entities.PollData as ApiPollData

/**
 * The question index spans all screens; if two questions share an id, associateBy keeps the later
 * one. Questions with no answer rows get no entry in answers.
 */
fun ApiPollData.toPollData(): PollData = PollData(
    pollId = this.id,
    eventId = this.eventId,
    name = this.name,
    screens = this.screens.map { it.toScreen() },
    answers = this.screens.flatMap { it.questions }.associateBy { it.id }
        .toAnswerMap(this.answers),
    canBeRetaken = this.canBeRetaken,
    completed = this.completed,
    showResults = this.showResults,
    authRequired = this.isAuthRequired,
    canSkipQuestions = this.canSkipQuestions,
    showRightAnswerAfterAnswerComplete = this.showRightAnswerAfterAnswerComplete,
    showRightAnswerAfterTestComplete = this.showRightAnswerAfterTestComplete,
    showRightAnswerType = this.showRightAnswerType.toShowRightAnswerType(),
    results = this.results.toResultScreen(),
    type = this.type.toType(),
    status = this.status.toStatus()
)

// Single, rating and text questions only look at their first answer; a skipped
// or missing value falls back to an empty answer.
private fun Map<Long, ApiPollData.Question>.toAnswerMap(
    answers: List<ApiPollData.Answer>
) = answers.groupBy { it.questionId }.mapValues { (questionId, answers) ->
    when (val question = this[questionId]) {
        is ApiPollData.Question.Text -> answers.firstOrNull()?.takeIf { !it.skipped }
            ?.text?.let { PollData.Answer.TextAnswer(it, true) }

        is ApiPollData.Question.Choice.Single -> answers.firstOrNull()?.takeIf { !it.skipped }
            ?.optionId?.let { PollData.Answer.ChoiceAnswer.SingleChoiceAnswer(it, true) }

        is ApiPollData.Question.Choice.Multiple -> answers
            .filter { !it.skipped }
            .mapNotNull { it.optionId }
            .toSet()
            .takeIf { it.isNotEmpty() }
            ?.let { PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer(it, true) }

        is ApiPollData.Question.Rating -> answers.firstOrNull()?.takeIf { !it.skipped }
            ?.rating?.let { PollData.Answer.RatingAnswer(it.toInt(), true) }

        // An answer row whose questionId matches no question still gets an entry: rows for id 7
        // when no screen has question 7 yield EmptyAnswer(true) under key 7. Multiple choice with
        // only skipped rows, or with no row carrying an optionId, also ends there, while rows
        // choosing option 3 twice collapse to the set {3}.
        null -> null
    } ?: PollData.Answer.EmptyAnswer(true)
}

/**
 * The when has no else branch, so a new API constant fails compilation until a mapping is added
 * here, and likewise in toType and toStatus.
 */
private fun Poll.ShowRightAnswerType.toShowRightAnswerType(): PollData.ShowRightAnswerType =
    when (this) {
        Poll.ShowRightAnswerType.ONLY_ATTENDEE -> PollData.ShowRightAnswerType.ONLY_ATTENDEE
        Poll.ShowRightAnswerType.ATTENDEE_WITH_TOTAL -> PollData.ShowRightAnswerType.ATTENDEE_WITH_TOTAL
    }

/**
 * Score ranges keep their order and values; only the wrapper type changes.
 */
private fun ApiPollData.ResultScreen.toResultScreen(): PollData.ResultScreen = PollData.ResultScreen(
    title = title,
    subtitle = subtitle,
    showScore = showScore,
    scoreRanges = scoreRanges.map { it.toScoreRange() }
)

private fun ApiPollData.ResultScreen.ScoreRange.toScoreRange(): PollData.ResultScreen.ScoreRange =
    PollData.ResultScreen.ScoreRange(
        name = this.name,
        range = this.range
    )

private fun Poll.Type.toType(): PollData.Type = when (this) {
    Poll.Type.COMMON -> PollData.Type.COMMON
    Poll.Type.SESSION_RATING -> PollData.Type.SESSION_RATING
    Poll.Type.TEST -> PollData.Type.TEST
    Poll.Type.TEST_WITH_ANSWERS -> PollData.Type.TEST_WITH_ANSWERS
}

private fun Poll.Status.toStatus(): PollData.Status = when (this) {
    Poll.Status.INACTIVE -> PollData.Status.INACTIVE
    Poll.Status.PENDING -> PollData.Status.PENDING
    Poll.Status.ACTIVE -> PollData.Status.ACTIVE
    Poll.Status.FINISHED -> PollData.Status.FINISHED
    Poll.Status.UNKNOWN -> PollData.Status.UNKNOWN
}

/**
 * Questions keep their API order within the screen.
 */
private fun ApiPollData.Screen.toScreen(): PollData.Screen =
    PollData.Screen(
        screenId = id,
        title = title,
        isGroup = isGroup,
        questions = questions.map { it.toQuestion() }
    )

/**
 * Each API question subtype maps to the PollData question of the same kind; only choice questions
 * carry options and only rating questions carry maxRating.
 */
private fun ApiPollData.Question.toQuestion(): PollData.Screen.Question = when (this) {
    is ApiPollData.Question.Text -> PollData.Screen.Question.TextQuestion(
        id = this.id,
        text = this.text,
        imageUrl = this.imageUrl
    )
    is ApiPollData.Question.Choice.Single -> PollData.Screen.Question.ChoiceQuestion.SingleChoiceQuestion(
        id = this.id,
        text = this.text,
        imageUrl = this.imageUrl,
        options = this.options.map { it.toChoiceOption() }
    )
    is ApiPollData.Question.Choice.Multiple -> PollData.Screen.Question.ChoiceQuestion.MultipleChoiceQuestion(
        id = this.id,
        text = this.text,
        imageUrl = this.imageUrl,
        options = this.options.map { it.toChoiceOption() }
    )
    is ApiPollData.Question.Rating -> PollData.Screen.Question.RatingQuestion(
        id = this.id,
        text = this.text,
        imageUrl = this.imageUrl,
        maxRating = this.maxRating
    )
}

/**
 * The API isRight flag becomes right, and the option id becomes optionId.
 */
private fun ApiPollData.Question.Choice.Option.toChoiceOption(): PollData.Screen.Question.ChoiceQuestion.ChoiceOption =
    PollData.Screen.Question.ChoiceQuestion.ChoiceOption(
        optionId = this.id,
        rate = this.rate,
        imageUrl = this.imageUrl,
        right = this.isRight,
        text = this.text
    )
