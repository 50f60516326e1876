/*
 * Builds the list of result items for a poll's results screen. It loads the poll definition and
 * the server statistics at the same time, then turns each screen into either one group item that
 * holds its questions or separate question items. invoke works out two visibility flags from the
 * poll type and settings. It passes them down through createPollItem and createQuestionItem to the
 * choice and rating builders. Choice options become either text-and-percent rows or image rows,
 * and their colors depend on whether the option was selected and whether it is right.
 */
package com.syrefen.polls.ui.results

import androidx.annotation.ColorInt
import com.syrefen.api.PollApi
import com.syrefen.api.mobile.entities.PollStatistic
import com.syrefen.app.ResourceHelper
import com.syrefen.polls.data.PollData
import com.syrefen.polls.data.PollDataRepository
import com.syrefen.polls.ui.common.PollResultMapper
import com.syrefen.polls.ui.results.module.QuestionGroupItem
import com.syrefen.polls.ui.results.module.ResultsQuestion
import com.syrefen.polls.ui.results.module.ResultsQuestion.ChoiceQuestion
import com.syrefen.polls.ui.results.module.ResultsQuestion.ChoiceQuestion.ImageOption
import com.syrefen.withAlpha
import com.brarotix.adapter.ModularItem
import res.ColorResources
import res.FormatStrings
import res.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetPollStatsUseCase(
  private val resources: ResourceHelper,
  private val api: PollApi,
  private val polls: PollDataRepository,
  private val questionResultUseCase: PollResultMapper
) {

  /**
   * Runs on Dispatchers.Default, and the two loads run in parallel through async; both are awaited
   * before any mapping. If two statistics share a questionId, associateBy keeps the last one.
   */
  suspend operator fun invoke(pollId: Long): List<ModularItem> = withContext(Dispatchers.Default) {
    val pollDataDeferred = async { polls.loadPoll(pollId) }
    val pollStatsDeferred = async { api.getPollStatistics(pollId).associateBy { it.questionId } }
    val pollData = pollDataDeferred.await()
    val answers = pollData.answers
    val stats = pollStatsDeferred.await()
    // Right answers are shown only for TEST_WITH_ANSWERS polls that also have
    // showRightAnswerAfterTestComplete set.
    val isAnswersVisible = pollData.type == PollData.Type.TEST_WITH_ANSWERS &&
      pollData.showRightAnswerAfterTestComplete
    // Test polls hide totals unless showRightAnswerType is ATTENDEE_WITH_TOTAL; every other poll
    // type always shows totals.
    val totalAnswersVisible = if (pollData.type == PollData.Type.TEST_WITH_ANSWERS) {
      pollData.showRightAnswerType == PollData.ShowRightAnswerType.ATTENDEE_WITH_TOTAL
    } else {
      true
    }

    // A group screen yields one group item, which is dropped when none of its questions survive
    // filtering. Any other screen adds each surviving question directly.
    pollData.screens.flatMap { screen ->
      if (screen.isGroup) {
        createPollItem(
          screen,
          answers,
          stats,
          isAnswersVisible,
          totalAnswersVisible
        )
          .takeIf { it.subQuestions.isNotEmpty() }
          ?.let { listOf(it) }
          .orEmpty()
      } else {
        // mapNotNull drops the questions that createQuestionItem rejects because nothing about
        // them may be shown.
        screen.questions.mapNotNull {
          createQuestionItem(
            it,
            answers[it.id],
            stats[it.id],
            isAnswersVisible,
            totalAnswersVisible
          )
        }
      }
    }
  }

  private fun createPollItem(
    screen: PollData.Screen,
    answers: Map<Long, PollData.Answer>,
    stats: Map<Long, PollStatistic>,
    allowShowRightAnswers: Boolean,
    allowShowTotalAnswers: Boolean
  ): QuestionGroupItem {
    // This list can end up empty; invoke then discards the whole group.
    val groupQuestions =
      screen.questions.mapNotNull {
        createQuestionItem(
          it,
          answers[it.id],
          stats[it.id],
          allowShowRightAnswers,
          allowShowTotalAnswers
        )
      }

    return QuestionGroupItem(
      id = screen.screenId,
      title = screen.title,
      subQuestions = groupQuestions
    )
  }

  private fun createQuestionItem(
    questionData: PollData.Screen.Question,
    answer: PollData.Answer?,
    pollStatistic: PollStatistic?,
    allowShowRightAnswers: Boolean,
    allowShowTotalAnswers: Boolean
  ): ResultsQuestion? {
    val hasAnswer = answer != null
    val hasStats = pollStatistic != null
    // A question is shown if the attendee answered it, or if statistics exist and totals may be
    // shown. For example, an unanswered question in a test poll whose showRightAnswerType is not
    // ATTENDEE_WITH_TOTAL returns null even when it has statistics.
    val shouldShowStats = hasAnswer || (hasStats && allowShowTotalAnswers)
    return when {
      !shouldShowStats -> null
      // The answer is cast safely, so an answer of another kind becomes null and counts as
      // unanswered. Question kinds other than choice and rating fall to the else branch and are
      // left out.
      questionData is PollData.Screen.Question.ChoiceQuestion ->
        createChoiceQuestion(
          questionData,
          answer as? PollData.Answer.ChoiceAnswer,
          pollStatistic,
          allowShowRightAnswers,
          allowShowTotalAnswers
        )
      questionData is PollData.Screen.Question.RatingQuestion ->
        createRatingQuestion(
          questionData,
          answer as? PollData.Answer.RatingAnswer,
          pollStatistic,
          allowShowTotalAnswers
        )
      else -> null
    }
  }

  private fun createChoiceQuestion(
    question: PollData.Screen.Question.ChoiceQuestion,
    answer: PollData.Answer.ChoiceAnswer?,
    pollStatistic: PollStatistic?,
    allowShowRightAnswers: Boolean,
    allowShowTotalAnswers: Boolean
  ): ChoiceQuestion {
    // True when totals are visible or any option has non-blank text, and then every option becomes
    // a text-and-percent row. Image rows are used only when totals are hidden and every option's
    // text is blank; in that case options without an imageUrl are dropped.
    val areOptionsWithImages = allowShowTotalAnswers || question.options.any { !it.text.isNullOrBlank() }
    val options = if (areOptionsWithImages) {
      question.options.map {
        createRatingItem(
          it,
          answer?.isSelected(it.optionId) ?: false,
          pollStatistic,
          allowShowRightAnswers,
          allowShowTotalAnswers
        )
      }
    } else {
      question.options.mapNotNull {
        createChoiceItem(
          it,
          answer?.isSelected(it.optionId) ?: false,
          allowShowRightAnswers
        )
      }
    }

    return ChoiceQuestion(
      id = question.id,
      text = question.text,
      imageUrl = question.imageUrl,
      options = options,
      questionResult = if (answer == null || !allowShowRightAnswers) {
        null
      } else questionResultUseCase.toItem(question, answer)
    )
  }

  /**
   * Using to display options with images.
   */
  private fun createChoiceItem(
    option: PollData.Screen.Question.ChoiceQuestion.ChoiceOption,
    selected: Boolean,
    allowShowRightAnswers: Boolean
  ): ImageOption? {
    // Copied into a local so the null check below smart-casts it to non-null for the ImageOption
    // constructors.
    val optionImageUrl = option.imageUrl

    // An option without an image returns null and is dropped by the caller's mapNotNull. The
    // branches are checked in order: selected and right, selected and wrong, unselected but right,
    // then selected when right answers are hidden. Any other option gets no stroke or icon.
    return if (optionImageUrl == null) null else when {
      allowShowRightAnswers && selected && option.right -> ImageOption(
        id = option.optionId,
        imageUrl = optionImageUrl,
        strokeColor = resources.getColor(StringResources.c),
        answerIcon = ColorResources.m
      )
      allowShowRightAnswers && selected && !option.right -> ImageOption(
        id = option.optionId,
        imageUrl = optionImageUrl,
        strokeColor = resources.getColor(StringResources.f),
        answerIcon = ColorResources.n
      )
      allowShowRightAnswers && option.right -> ImageOption(
        id = option.optionId,
        imageUrl = optionImageUrl,
        answerIcon = ColorResources.p
      )
      selected -> ImageOption(
        id = option.optionId,
        imageUrl = optionImageUrl,
        strokeColor = resources.getColor(StringResources.d),
        answerIcon = ColorResources.l
      )
      else -> ImageOption(
        id = option.optionId,
        imageUrl = optionImageUrl
      )
    }
  }

  /**
   * Using to display options with text and percents.
   */
  private fun createRatingItem(
    option: PollData.Screen.Question.ChoiceQuestion.ChoiceOption,
    selected: Boolean,
    stats: PollStatistic?,
    allowShowRightAnswers: Boolean,
    allowShowTotalAnswers: Boolean
  ): ChoiceQuestion.TextImageOption {
    // This option's count from the statistic's selectedOptions. It is 0 when statistics are
    // missing or the option is absent from them.
    val answerCount = stats?.run {
      selectedOptions?.find { it.optionId == option.optionId }?.count
    } ?: 0
    val statsTotalAnswers = stats?.totalAnswers ?: 0
    // When totals are allowed, 3 selections out of 12 answers give 0.25. A zero total gives 0f,
    // which avoids dividing by zero. When totals are hidden the value is null, so the row gets no
    // fraction or percent text.
    val optionPercentRate = if (allowShowTotalAnswers && statsTotalAnswers != 0) {
      answerCount / statsTotalAnswers.toFloat()
    } else if (allowShowTotalAnswers) {
      0f
    } else {
      null
    }
    // toInt truncates, so 2 out of 3 gives 0.666… and then 66.
    val optionPercentValue = optionPercentRate?.let { (it * 100).toInt() }

    // The destructuring follows the property order of OptionColors: text color, background,
    // stroke, checkbox, checkbox icon.
    val (optionColor, optionBackgroundColor, optionStrokeColor, checkboxColor,
      checkboxIconColor) = when {
      // Selected options use a single resolved color for the text, and the same color with alpha
      // .1f for the background and the stroke.
      allowShowRightAnswers && selected && option.right -> {
        val color = resources.getColor(StringResources.c)
        OptionColors(
          color = color,
          backgroundColor = color.withAlpha(.1f),
          strokeColor = color.withAlpha(.1f),
          checkboxColor = ColorResources.b,
          checkboxIconColor = color
        )
      }
      allowShowRightAnswers && selected && !option.right -> {
        val color = resources.getColor(StringResources.f)
        OptionColors(
          color = color,
          backgroundColor = color.withAlpha(.1f),
          strokeColor = color.withAlpha(.1f),
          checkboxColor = ColorResources.e,
          checkboxIconColor = color
        )
      }
      // An unselected right option keeps the same neutral text, background and stroke resources as
      // the else branch, but also gets checkbox values.
      allowShowRightAnswers && option.right -> {
        OptionColors(
          color = resources.getColor(StringResources.a),
          backgroundColor = resources.getColor(StringResources.i),
          strokeColor = resources.getColor(StringResources.h),
          checkboxColor = ColorResources.b,
          checkboxIconColor = resources.getColor(StringResources.j)
        )
      }
      // When right answers are hidden, a selection only tints the row and leaves the checkbox
      // fields null.
      selected -> {
        val color = resources.getColor(StringResources.d)
        OptionColors(
          color = color,
          backgroundColor = color.withAlpha(.1f),
          strokeColor = color.withAlpha(.1f)
        )
      }
      else -> {
        OptionColors(
          color = resources.getColor(StringResources.a),
          backgroundColor = resources.getColor(StringResources.i),
          strokeColor = resources.getColor(StringResources.h)
        )
      }
    }

    // The stroke color feeds fillBackgroundColor, and the two checkbox values feed answerIcon and
    // answerIconTint. percentText stays null whenever the percent is null.
    return ChoiceQuestion.TextImageOption(
      id = option.optionId,
      backgroundColor = optionBackgroundColor,
      fillBackgroundColor = optionStrokeColor,
      textColor = optionColor,
      answerIcon = checkboxColor,
      answerIconTint = checkboxIconColor,
      text = option.text,
      imageUrl = option.imageUrl,
      fraction = optionPercentRate,
      percentText = optionPercentValue
        ?.let { resources.getFormattedString(FormatStrings.e, it) }
    )
  }

  private fun createRatingQuestion(
    question: PollData.Screen.Question.RatingQuestion,
    answer: PollData.Answer.RatingAnswer?,
    pollStatistic: PollStatistic?,
    allowShowTotalAnswers: Boolean
  ): ResultsQuestion.RatingQuestion {
    // With totals visible, the text shows the statistic's average stars, or 0f without statistics,
    // formatted together with maxRating. Otherwise it shows the attendee's own rating, or "0.0"
    // when there is no answer.
    val rating = if (allowShowTotalAnswers) {
      resources.getFormattedString(
        FormatStrings.d,
        pollStatistic?.stars?.avg ?: 0f,
        question.maxRating
      )
    } else {
      answer?.rating?.toString() ?: 0f.toString()
    }

    return ResultsQuestion.RatingQuestion(
      id = question.id,
      text = question.text,
      imageUrl = question.imageUrl,
      ratingText = rating
    )
  }

  /**
   * Holds the colors for one option row. Every branch in createRatingItem supplies a stroke, and
   * the two checkbox fields default to null for branches that show no mark.
   */
  private data class OptionColors(
    @ColorInt val color: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val strokeColor: Int?,
    @ColorInt val checkboxColor: Int? = null,
    @ColorInt val checkboxIconColor: Int? = null
  )
}
