/*
 * Turns PollData and a screen position into the view state of one poll screen: a title, the list
 * of adapter items and the bottom button. getQuestionsState runs the three builders on the same
 * inputs. getAnswerFeedback supplies the result item for single-question screens, which
 * getQuestionItems leaves out. Screens are looked up with getOrNull, so an unknown position gives
 * empty items or no feedback rather than an exception. In TEST_WITH_ANSWERS polls that reveal
 * right answers after completion, editability, option highlighting and the Submit button all
 * depend on one test: whether every stored answer for the screen is sent.
 */
package com.syrefen.polls.ui.poll.state

import android.content.res.Resources
import android.util.TypedValue
import com.syrefen.app.ResourceHelper
import com.syrefen.polls.data.PollData
import com.syrefen.polls.data.PollData.Answer.ChoiceAnswer
import com.syrefen.polls.data.PollData.Answer.RatingAnswer
import com.syrefen.polls.data.PollData.Answer.TextAnswer
import com.syrefen.polls.data.PollData.Screen
import com.syrefen.polls.data.PollData.Screen.Question.ChoiceQuestion
import com.syrefen.polls.data.PollData.Screen.Question.ChoiceQuestion.SingleChoiceQuestion
import com.syrefen.polls.data.PollData.Screen.Question.RatingQuestion
import com.syrefen.polls.data.PollData.Screen.Question.TextQuestion
import com.syrefen.polls.data.PollData.Type.TEST_WITH_ANSWERS
import com.syrefen.polls.data.PollQuestionKey
import com.syrefen.polls.data.isAnswerEmpty
import com.syrefen.polls.data.isLastScreen
import com.syrefen.polls.ui.common.PollResultMapper
import com.syrefen.polls.ui.common.ResultItem
import com.syrefen.polls.ui.poll.Poll
import com.syrefen.polls.ui.poll.Poll.State.Questions.Mode
import com.syrefen.withAlpha
import com.brarotix.adapter.ModularItem
import app.polls.options.ImageItem
import app.polls.options.ImageOptionAdapter
import app.polls.options.PollItem
import app.polls.options.PollOption
import app.polls.options.RatingItem
import app.polls.options.TextOptionAdapter
import app.polls.options.TextSizeItem
import res.ColorResources
import res.FormatStrings
import res.StringResources

/**
 * Holds no state of its own besides two collaborators: resources resolves strings and colours, and
 * questionResult turns a choice question and its answer into a result item. Each call recomputes
 * its output from the PollData it is given.
 */
class GetQuestionsStateUseCase(
    private val resources: ResourceHelper,
    private val questionResult: PollResultMapper,
) {

    /**
     * The three parts are computed independently from the same data, position and mode. The last
     * argument is always false here.
     */
    fun getQuestionsState(data: PollData, position: Int, mode: Mode) = Poll.State.Questions(
        getTitle(data, position),
        getQuestionItems(data, position, mode),
        getQuestionState(data, position, mode),
        false,
    )

    /**
     * A counter is shown only for multi-screen polls: for position 1 of 4 screens the format gets
     * 2 and 4. A single-screen poll shows its name instead. The position is not range checked
     * here.
     */
    fun getTitle(data: PollData, position: Int) =
        if (data.screens.size > 1) {
            resources.getFormattedString(
                FormatStrings.N,
                position + 1,
                data.screens.size,
            )
        } else {
            data.name
        }

    /**
     * Items come in a fixed order. First the screen title, then the last question's image on
     * non-group screens. Then, for each question, its group text and image and its answer widget.
     * Choice questions add their options and possibly a statistics item.
     */
    fun getQuestionItems(data: PollData, position: Int, mode: Mode): List<ModularItem> {
        val res = mutableListOf<ModularItem>()

        val screen = data.screens.getOrNull(position) ?: return res
        val editable = isEditable(data, screen)
        val showRight = showAnswers(data, screen, mode)
        // Inline statistics appear only on revealed screens with more than one question. A
        // single-question screen gets its result through getAnswerFeedback instead, which requires
        // exactly one question.
        val statistics = showRight && screen.questions.size > 1

        // The title uses 18f only when a group screen has several questions and the first one has
        // non-empty text. In every other case it uses 16f, for example a non-group screen or a
        // group with a single question.
        screen.title
            ?.takeIf(String::isNotEmpty)
            ?.also {
                (if (screen.isGroup && screen.questions.size > 1) {
                    screen.questions.first().text
                } else {
                    null
                }).let { qt ->
                    res += TextSizeItem(it, if (!qt.isNullOrEmpty()) 18f else 16f)
                }
            }

        // Non-group screens show only the last question's image, above all widgets. Group screens
        // instead show each question's image next to its own text in the loop below.
        if (!screen.isGroup) {
            screen.questions.lastOrNull()
                ?.imageUrl
                ?.takeIf(String::isNotEmpty)
                ?.let {
                    res += ImageItem(it)
                }
        }

        screen.questions
            .forEach { question ->
                val questionKey = PollQuestionKey(data.eventId, data.pollId, question.id)

                // Group screens label each widget with its question's text and image. Non-group
                // screens never emit question text.
                if (screen.isGroup) {
                    question.text
                        .orEmpty()
                        .takeIf(String::isNotEmpty)
                        ?.also {
                            res += TextOptionAdapter.Item(questionKey, it)
                        }

                    question.imageUrl
                        .orEmpty()
                        .takeIf(String::isNotEmpty)
                        ?.also {
                            res += ImageOptionAdapter.Item(questionKey, it)
                        }
                }

                // Answers are keyed by question id. A missing answer, or one of another answer
                // type, casts to null below, so the widget starts empty and a rating starts at 0.
                val answer = data.answers[question.id]

                when (question) {
                    is TextQuestion -> res += PollItem(
                        questionKey,
                        (answer as? TextAnswer)?.text,
                        editable,
                    )

                    is RatingQuestion -> {
                        val rating = (answer as? RatingAnswer)?.rating ?: 0
                        res += RatingItem(
                            questionKey,
                            question.maxRating,
                            rating,
                            editable,
                        )
                    }

                    is ChoiceQuestion -> {
                        val choiceAnswer = answer as? ChoiceAnswer
                        question.options
                            .forEach { option ->
                                val text = option.text.orEmpty()
                                val image = option.imageUrl.orEmpty()

                                // Without any choice answer, no option counts as selected.
                                val isSelected = choiceAnswer?.isSelected(option.optionId) ?: false
                                val right = option.right

                                // The order of tests matters: the reveal states are checked first.
                                // With showRight false, an option's right flag is ignored and only
                                // CHECKED or NOT_CHECKED can result. With showRight true, a
                                // selected wrong option gives CHECKED_WRONG, and an unselected
                                // wrong option gives NOT_CHECKED.
                                val optionState = when {
                                    showRight && isSelected && right ->
                                        OptionState.CHECKED_RIGHT

                                    showRight && isSelected && !right ->
                                        OptionState.CHECKED_WRONG

                                    showRight && !isSelected && right ->
                                        OptionState.NOT_CHECKED_RIGHT

                                    isSelected ->
                                        OptionState.CHECKED

                                    else ->
                                        OptionState.NOT_CHECKED
                                }

                                // Options with neither text nor image are skipped
                                val optionType = when {
                                    // An option with both text and image becomes TEXT_IMAGE. The
                                    // return@forEach below skips only this option; the question's
                                    // other options and its statistics item still follow.
                                    text.isNotEmpty()
                                        && image.isNotEmpty() ->
                                        OptionType.TEXT_IMAGE

                                    text.isNotEmpty() ->
                                        OptionType.TEXT

                                    image.isNotEmpty() ->
                                        OptionType.IMAGE

                                    else ->
                                        return@forEach
                                }

                                // Inside this call, option.optionId still reads the loop
                                // parameter, because the new val option is not in scope until its
                                // initializer ends. The single flag is true only for
                                // SingleChoiceQuestion.
                                val option = createOption(
                                    optionState,
                                    optionType,
                                    questionKey,
                                    option.optionId,
                                    question is SingleChoiceQuestion,
                                    editable,
                                    text,
                                    image,
                                )

                                res += option
                            }

                        // This needs both the multi-question reveal and an existing choice answer,
                        // so an unanswered choice question gets no statistics item.
                        if (statistics && choiceAnswer != null) {
                            res += questionResult.toItem(question, choiceAnswer)
                        }
                    }
                }
            }

        return res
    }

    /**
     * Submit is tested before the last-screen check, so a pending test screen shows Submit even
     * when it is the last screen. Once its answers are sent, the same screen shows Finish or Next.
     * In every case, the enabled flag comes from canProceed.
     */
    fun getQuestionState(poll: PollData, position: Int, mode: Mode): Poll.State.Questions.QuestionButton {
        val enabled = canProceed(poll, position)
        return when {
            showsResult(poll, position, mode) ->
                Poll.State.Questions.QuestionButton.Submit(enabled)

            poll.isLastScreen(position) ->
                Poll.State.Questions.QuestionButton.Finish(enabled)

            else ->
                Poll.State.Questions.QuestionButton.Next(enabled)
        }
    }

    /**
     * Returns a result item only for a revealed single-question screen whose question is a choice
     * question with a choice answer. Any other case returns null, including an unknown position or
     * a screen with zero or several questions.
     */
    fun getAnswerFeedback(data: PollData, position: Int, mode: Mode): ResultItem? {
        val screen = data.screens.getOrNull(position) ?: return null
        if (screen.questions.size != 1) {
            return null
        }

        if (!showAnswers(data, screen, mode)) {
            return null
        }

        val question = screen.questions.first() as? ChoiceQuestion ?: return null
        val answer = data.answers[question.id] as? ChoiceAnswer ?: return null
        return questionResult.toItem(question, answer)
    }

    /**
     * Maps each state and type to a PollOption. Checked states resolve their colour once and reuse
     * it across all three types. Their image variants get a 2dp size converted with the system
     * display metrics, while unchecked image variants pass 0 in both of those slots.
     */
    private fun createOption(
        state: OptionState,
        type: OptionType,
        key: PollQuestionKey,
        optionId: Long,
        single: Boolean,
        editable: Boolean,
        text: String,
        image: String,
    ) = when (state) {
        OptionState.CHECKED -> {
            val border = resources.getColor(StringResources.D)

            when (type) {
                OptionType.TEXT ->
                    PollOption.TextOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.B,
                        border,
                        resources.getColor(StringResources.I),
                        text,
                        resources.getColor(StringResources.A),
                    )

                // applyDimension returns pixels as a float and toInt truncates it. At density 2.0
                // the 2dp value becomes 4, and at density 1.75 it becomes 3, since 3.5 is
                // truncated.
                OptionType.IMAGE ->
                    PollOption.ImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.L,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        border,
                        image,
                    )

                OptionType.TEXT_IMAGE ->
                    PollOption.TextImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.L,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        border,
                        image,
                        text,
                    )
            }
        }

        OptionState.CHECKED_RIGHT -> {
            // The C colour fills three slots of a text option, the middle one through
            // withAlpha(0.1f). The image variants pair it with the M resource.
            val right = resources.getColor(StringResources.C)

            when (type) {
                OptionType.TEXT ->
                    PollOption.TextOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.B,
                        right,
                        right.withAlpha(0.1f),
                        text,
                        right,
                    )

                OptionType.IMAGE ->
                    PollOption.ImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.M,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        right,
                        image,
                    )

                OptionType.TEXT_IMAGE ->
                    PollOption.TextImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.M,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        right,
                        image,
                        text,
                    )
            }
        }

        OptionState.CHECKED_WRONG -> {
            // Same layout as CHECKED_RIGHT but with the F colour and the E and N resources, so
            // right and wrong selections differ only in these values.
            val wrong = resources.getColor(StringResources.F)

            when (type) {
                OptionType.TEXT ->
                    PollOption.TextOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.E,
                        wrong,
                        wrong.withAlpha(0.1f),
                        text,
                        wrong,
                    )

                OptionType.IMAGE ->
                    PollOption.ImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.N,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        wrong,
                        image,
                    )

                OptionType.TEXT_IMAGE ->
                    PollOption.TextImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.N,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics,
                        ).toInt(),
                        wrong,
                        image,
                        text,
                    )
            }
        }

        // Unselected options outside the reveal pass null and a 0 colour for text, and zeros in
        // both slots for images, unlike every checked state.
        OptionState.NOT_CHECKED ->
            when (type) {
                OptionType.TEXT ->
                    PollOption.TextOption(
                        key,
                        optionId,
                        single,
                        editable,
                        null,
                        0,
                        resources.getColor(StringResources.H),
                        text,
                        resources.getColor(StringResources.A),
                    )

                OptionType.IMAGE ->
                    PollOption.ImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.O,
                        0,
                        0,
                        image,
                    )

                OptionType.TEXT_IMAGE ->
                    PollOption.TextImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.O,
                        0,
                        0,
                        image,
                        text,
                    )
            }

        // For a right option that was not selected, the text variant gets the J colour where
        // NOT_CHECKED passes 0. The image variants swap O for P but keep zeros in both slots.
        OptionState.NOT_CHECKED_RIGHT -> {
            when (type) {
                OptionType.TEXT ->
                    PollOption.TextOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.B,
                        resources.getColor(StringResources.J),
                        resources.getColor(StringResources.H),
                        text,
                        resources.getColor(StringResources.A),
                    )

                OptionType.IMAGE ->
                    PollOption.ImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.P,
                        0,
                        0,
                        image,
                    )

                OptionType.TEXT_IMAGE ->
                    PollOption.TextImageOption(
                        key,
                        optionId,
                        single,
                        editable,
                        ColorResources.P,
                        0,
                        0,
                        image,
                        text,
                    )
            }
        }
    }

    // True when the screen has at least one answer and every one of them is sent
    private fun allAnswersRight(poll: PollData, screen: Screen): Boolean {
        // Only answers to this screen's questions are kept, and unanswered questions are simply
        // absent. So a partly answered screen whose stored answers are all sent still passes.
        val questionIds = screen
            .questions
            .map { it.id }

        val answers = poll.answers
            .filterKeys { questionIds.contains(it) }

        return answers.isNotEmpty() && answers.all { it.value.isSent }
    }

    // True when every question of the screen has a non-empty answer
    private fun allAnswersMatch(poll: PollData, screen: Screen): Boolean {
        // Set equality requires an answer for every question. A screen with no questions gives two
        // empty sets and so counts as fully answered.
        val questionIds = screen
            .questions
            .map { it.id }
            .toSet()

        val answers = poll.answers
            .filterKeys { questionIds.contains(it) }

        return answers.keys == questionIds
            && answers
            .all { it.value.isAnswerEmpty().not() }
    }

    /**
     * Proceeding is allowed when skipping is permitted, when the position is unknown, or when the
     * screen is either sent or fully answered.
     */
    private fun canProceed(poll: PollData, position: Int): Boolean {
        if (poll.canSkipQuestions) {
            return true
        }

        val screen = poll.screens.getOrNull(position) ?: return true
        return allAnswersRight(poll, screen) || allAnswersMatch(poll, screen)
    }

    /**
     * Submit is shown only in TEST_WITH_ANSWERS polls that cannot be skipped, reveal right answers
     * after completion and are not in ANSWERS mode. The screen must also have a choice question,
     * and Submit lasts only until its stored answers are all sent.
     */
    private fun showsResult(poll: PollData, position: Int, mode: Mode): Boolean {
        if (poll.canSkipQuestions) {
            return false
        }

        if (!poll.showRightAnswerAfterAnswerComplete) {
            return false
        }

        if (poll.type != TEST_WITH_ANSWERS) {
            return false
        }

        if (mode == Mode.ANSWERS) {
            return false
        }

        val screen = poll.screens.getOrNull(position) ?: return false
        // A screen with no questions also returns false here, since all is true on an empty list.
        if (screen.questions.all { it !is ChoiceQuestion }) {
            return false
        }

        return !allAnswersRight(poll, screen)
    }

    /**
     * Only test polls that reveal right answers lock their inputs, and only once every stored
     * answer of the screen is sent. All other polls stay editable.
     */
    private fun isEditable(poll: PollData, screen: Screen): Boolean {
        if (poll.type != TEST_WITH_ANSWERS) {
            return true
        }

        if (!poll.showRightAnswerAfterAnswerComplete) {
            return true
        }

        return !allAnswersRight(poll, screen)
    }

    private fun showAnswers(
        poll: PollData,
        screen: Screen,
        mode: Mode,
    ): Boolean {
        // ANSWERS mode reveals answers whatever the type or sent state. Outside it, this is the
        // exact negation of isEditable, so a screen is editable exactly when it is not revealed.
        if (mode == Mode.ANSWERS) {
            return true
        }

        return poll.type == TEST_WITH_ANSWERS
            && poll.showRightAnswerAfterAnswerComplete
            && allAnswersRight(poll, screen)
    }

    /**
     * Chosen from which of the option's text and image are non-empty.
     */
    private enum class OptionType {
        TEXT, IMAGE, TEXT_IMAGE
    }

    /**
     * Combines selection with the reveal. CHECKED_RIGHT, CHECKED_WRONG and NOT_CHECKED_RIGHT arise
     * only when answers are shown.
     */
    private enum class OptionState {
        CHECKED, CHECKED_RIGHT, CHECKED_WRONG, NOT_CHECKED, NOT_CHECKED_RIGHT
    }
}
