/*
 * Models one poll as immutable data: its screens of questions, a map of answers keyed by Long,
 * flags for retaking, skipping, authentication and when right answers are shown, a result screen
 * with named score ranges, and a type and status. Questions and answers are separate sealed
 * hierarchies, so each kind is matched by type rather than by a tag field. A ChoiceAnswer reports
 * through isSelected whether a given option id was chosen. Nothing here checks that an answer's
 * kind fits its question or that a rating or score falls within bounds.
 */
package com.syrefen.polls.data

import kotlin.ranges.IntRange as ValueRange

/**
 * Every property is a val, so changing one answer means copying the whole poll with copy() and a
 * new answers map.
 */
data class PollData(
    val pollId: Long,
    val eventId: Long,
    val name: String,
    val screens: List<Screen>,
    val answers: Map<Long, Answer>,
    val canBeRetaken: Boolean,
    val completed: Boolean,
    val showResults: Boolean,
    val authRequired: Boolean,
    val canSkipQuestions: Boolean,
    val showRightAnswerAfterAnswerComplete: Boolean,
    val showRightAnswerAfterTestComplete: Boolean,
    val showRightAnswerType: ShowRightAnswerType,
    val results: ResultScreen,
    val type: Type,
    val status: Status
) {
    /**
     * Sealed, so an exhaustive `when` over Answer must handle SingleChoiceAnswer,
     * MultipleChoiceAnswer, TextAnswer, RatingAnswer and EmptyAnswer.
     */
    sealed interface Answer {
        /**
         * Every answer type defaults isSent to false, so an answer counts as unsent unless it is
         * built with isSent = true.
         */
        val isSent: Boolean

        /**
         * Groups the answers whose selection is queried one option id at a time rather than read
         * directly.
         */
        sealed interface ChoiceAnswer : Answer {
            fun isSelected(optionId: Long): Boolean

            /**
             * Only the one stored id matches, e.g. SingleChoiceAnswer(5).isSelected(5) is true and
             * isSelected(6) is false.
             */
            data class SingleChoiceAnswer(val optionId: Long, override val isSent: Boolean = false) : ChoiceAnswer {
                override fun isSelected(optionId: Long): Boolean = this.optionId == optionId
            }

            /**
             * A choice is selected when the set holds its id. For example, options {1, 3} selects
             * 3 but not 2. An empty set selects nothing, and duplicate ids collapse.
             */
            data class MultipleChoiceAnswer(val options: Set<Long>, override val isSent: Boolean = false) : ChoiceAnswer {
                override fun isSelected(optionId: Long): Boolean = options.contains(optionId)
            }
        }

        data class TextAnswer(val text: String, override val isSent: Boolean = false) : Answer
        /**
         * The value is not checked against Question.RatingQuestion.maxRating here, so any Int is accepted.
         */
        data class RatingAnswer(val rating: Int, override val isSent: Boolean = false) : Answer
        /**
         * Holds no value, only the sent flag.
         */
        data class EmptyAnswer(override val isSent: Boolean = false) : Answer
    }

    data class ResultScreen(
        val title: String?,
        val subtitle: String?,
        val showScore: Boolean,
        val scoreRanges: List<ScoreRange>
    ) {
        /**
         * IntRange includes both ends, so 0..5 contains 5. Ranges are not checked here for
         * overlaps or gaps.
         */
        data class ScoreRange(val name: String, val range: ValueRange)
    }

    data class Screen(
        val screenId: Long,
        val title: String?,
        val isGroup: Boolean,
        val questions: List<Question>,
    ) {
        /**
         * Sealed, so an exhaustive `when` over Question covers SingleChoiceQuestion,
         * MultipleChoiceQuestion, TextQuestion and RatingQuestion.
         */
        sealed interface Question {
            val id: Long
            val text: String?
            val imageUrl: String?

            sealed interface ChoiceQuestion : Question {
                // Any number of options may be marked right, so nothing here forces a
                // SingleChoiceQuestion to have exactly one correct option.
                data class ChoiceOption(
                    val optionId: Long,
                    val rate: Int?,
                    val imageUrl: String?,
                    val right: Boolean,
                    val text: String?,
                )

                val options: List<ChoiceOption>

                data class SingleChoiceQuestion(
                    override val id: Long,
                    override val text: String?,
                    override val imageUrl: String?,
                    override val options: List<ChoiceOption>
                ) : ChoiceQuestion

                data class MultipleChoiceQuestion(
                    override val id: Long,
                    override val text: String?,
                    override val imageUrl: String?,
                    override val options: List<ChoiceOption>
                ) : ChoiceQuestion
            }

            data class TextQuestion(override val id: Long, override val text: String?, override val imageUrl: String?) : Question

            /**
             * maxRating is not validated, so zero or negative values are accepted.
             */
            data class RatingQuestion(
                override val id: Long,
                override val text: String?,
                override val imageUrl: String?,
                val maxRating: Int
            ) : Question
        }
    }

    /**
     * Type is stored apart from the showRightAnswer flags, and nothing here ties TEST_WITH_ANSWERS
     * to those flags.
     */
    enum class Type {
        COMMON,
        SESSION_RATING,
        TEST,
        TEST_WITH_ANSWERS
    }

    enum class Status {
        INACTIVE,
        PENDING,
        ACTIVE,
        FINISHED,
        UNKNOWN
    }

    enum class ShowRightAnswerType {
        ONLY_ATTENDEE,
        ATTENDEE_WITH_TOTAL
    }
}
