/*
 * Turns the server's poll JSON into Kotlin objects through Gson, with custom deserializers
 * wherever the wire format doesn't match the model. Screens hold questions that
 * QuestionsDeserializer sorts by their "order" field and sends to a concrete Question type picked
 * by the "type" string. Choice options, the rating maximum and the result-screen texts are read
 * from nested objects, some of them JSON text packed inside a string field. Nullable backing
 * fields for the enums are exposed through getters that supply a default, so callers never see
 * null.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.findPrimitive
import com.syrefen.api.common.requirePrimitive
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class PollData(
    val id: Long,
    val eventId: Long,
    val name: String,
    val screens: List<Screen>,
    val answers: List<Answer>,
    val canBeRetaken: Boolean,
    @SerializedName("isCompleted") val completed: Boolean,
    val showResults: Boolean,
    val isAuthRequired: Boolean,
    val canSkipQuestions: Boolean,
    val showRightAnswerAfterAnswerComplete: Boolean,
    val showRightAnswerAfterTestComplete: Boolean,
    private val showRightAnswerTypeValue: Poll.ShowRightAnswerType?,
    @SerializedName("resultScreenSettings") val results: ResultScreen,
    private val typeValue: Poll.Type?,
    @SerializedName("status")
    private val _status: Poll.Status?
) {

    /**
     * Falls back to ONLY_ATTENDEE when the JSON omits the field or Gson can't map its value to an
     * enum constant.
     */
    val showRightAnswerType: Poll.ShowRightAnswerType
        get() = showRightAnswerTypeValue ?: Poll.ShowRightAnswerType.ONLY_ATTENDEE

    /**
     * Missing or unrecognised status values become UNKNOWN rather than null.
     */
    val status: Poll.Status
        get() = _status ?: Poll.Status.UNKNOWN

    /**
     * A poll with no usable type is treated as COMMON.
     */
    val type: Poll.Type
        get() = typeValue ?: Poll.Type.COMMON

    data class Screen(
        val id: Long,
        val order: Int,
        val title: String?,
        @SerializedName("canHaveMultipleQuestions") val isGroup: Boolean,
        @JsonAdapter(QuestionsDeserializer::class) val questions: List<Question>
    ) {

        /**
         * Drops array elements that are not objects, then sorts by "order" and deserializes each
         * one by its "type". sortedBy is stable, and a missing "order" compares as null, which
         * sorts first.
         */
        class QuestionsDeserializer : JsonDeserializer<List<Question>> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): List<Question> {
                return json?.takeIf { it.isJsonArray }?.asJsonArray
                    ?.mapNotNull { element -> element?.takeIf { it.isJsonObject }?.asJsonObject }
                    ?.sortedBy { it.findPrimitive("order")?.asLong }
                    ?.mapNotNull { jsonObject ->
                        val type = jsonObject.findPrimitive("type")?.asString
                        // For example, "stars" goes to Rating, whose class-level adapter then
                        // runs. Any other type string, or none, yields null, and mapNotNull
                        // removes that question from the list.
                        when (type) {
                            "singleselect" -> context.deserialize<Question.Choice.Single>(
                                jsonObject,
                                Question.Choice.Single::class.java
                            )
                            "freetext" -> context.deserialize<Question.Text>(jsonObject, Question.Text::class.java)
                            "stars" -> context.deserialize<Question.Rating>(jsonObject, Question.Rating::class.java)
                            "multiselect" -> context.deserialize<Question.Choice.Multiple>(
                                jsonObject,
                                Question.Choice.Multiple::class.java
                            )
                            else -> null
                        }
                    }
                    .orEmpty()
            }
        }
    }


    /**
     * Sealed, so a when over Text, Single, Multiple and Rating is exhaustive. Each of these is
     * built only by QuestionsDeserializer's dispatch.
     */
    sealed interface Question {

        val id: Long
        val text: String?

        val imageUrl: String?

        data class Text(
            override val id: Long,
            override val text: String?,
            @SerializedName("imageURL") override val imageUrl: String?
        ) : Question

        /**
         * Single and Multiple carry the same fields and differ only in which "type" string
         * produced them.
         */
        sealed interface Choice : Question {

            data class Single(
                override val id: Long,
                override val text: String,
                @SerializedName("imageURL") override val imageUrl: String?,
                @JsonAdapter(OptionsDeserializer::class) val options: List<Option>
            ) : Choice

            data class Multiple(
                override val id: Long,
                override val text: String,
                @SerializedName("imageURL") override val imageUrl: String?,
                @JsonAdapter(OptionsDeserializer::class) val options: List<Option>
            ) : Choice

            /**
             * Built by hand in OptionsDeserializer rather than by reflection, so these names don't
             * need to match the JSON keys.
             */
            data class Option(
                val id: Long,
                val rate: Int?,
                val imageUrl: String?,
                val isRight: Boolean,
                val text: String?
            )

            /**
             * Reads an options array into Options sorted by their "order" field, skipping entries
             * that are not objects.
             */
            class OptionsDeserializer : JsonDeserializer<List<Option>> {

                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type,
                    context: JsonDeserializationContext,
                ): List<Option> {
                    return json?.takeIf { it.isJsonArray }?.asJsonArray
                        ?.mapNotNull { item -> item?.takeIf { it.isJsonObject }?.asJsonObject }
                        ?.sortedBy { it.findPrimitive("order")?.asLong }
                        ?.mapNotNull { element ->
                            val id = element.findPrimitive("id")?.asLong ?: return@mapNotNull null

                            val rate = element.findPrimitive("rate")?.asInt

                            val imageUrl = element.findPrimitive("imageURL")?.asString

                            // A missing "isRight" means the option is not marked as right.
                            val isRight = element.findPrimitive("isRight")?.asBoolean ?: false

                            // The "optionData" field holds JSON text, which is parsed a second
                            // time to read its "text" key. If any step is missing, text is ""
                            // rather than null; for example, "{\"text\":\"Yes\"}" gives "Yes".
                            val text = element.findPrimitive("optionData")?.asString
                                ?.let(JsonParser::parseString)
                                ?.takeIf { it.isJsonObject }
                                ?.asJsonObject
                                ?.findPrimitive("text")
                                ?.asString
                                .orEmpty()

                            Option(
                                id = id,
                                rate = rate,
                                isRight = isRight,
                                text = text,
                                imageUrl = imageUrl
                            )
                        }
                        .orEmpty()
                }
            }
        }

        /**
         * The class-level adapter means every Gson deserialization of Rating, including the
         * context.deserialize call in QuestionsDeserializer, goes through RatingDeserializer.
         */
        @JsonAdapter(RatingDeserializer::class)
        data class Rating(
            override val id: Long,
            override val text: String?,
            @SerializedName("imageURL") override val imageUrl: String?,
            val maxRating: Int
        ) : Question

        /**
         * Returns null when the id, the options array, the first option or its rating value is
         * missing. QuestionsDeserializer then drops that question.
         */
        private class RatingDeserializer : JsonDeserializer<Rating> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type,
                context: JsonDeserializationContext,
            ): Rating? {
                val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

                val id = jsonObject.findPrimitive("id")?.asLong ?: return null

                val text = jsonObject.findPrimitive("text")?.asString

                val imageUrl = jsonObject.findPrimitive("imageURL")?.asString

                // The rating question stores its scale in an options array rather than in a field
                // of its own.
                val options = jsonObject.get("options")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
                // Only the first option is read; any others are ignored.
                val firstOption = options.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

                // The maximum is the "current" value inside the first option's JSON-encoded
                // "optionData"; for example, "{\"current\":5}" gives maxRating 5.
                val maxRating = firstOption.findPrimitive("optionData")?.asString
                    ?.let(JsonParser::parseString)
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.findPrimitive("current")
                    ?.asInt
                    ?: return null

                return Rating(
                    id = id,
                    text = text,
                    imageUrl = imageUrl,
                    maxRating = maxRating
                )
            }
        }
    }

    /**
     * Deserialized by reflection, so the property names and SerializedName values must match the
     * JSON keys.
     */
    data class Answer(
        val id: Long,
        val questionId: Long,
        val optionId: Long?,
        val text: String?,
        @SerializedName("starLevel") val rating: Int?,
        @SerializedName("isSkipped") val skipped: Boolean
    )

    /**
     * Built only by ResultScreenDeserializer, which flattens the nested "settings" and
     * "localization" objects.
     */
    @JsonAdapter(ResultScreenDeserializer::class)
    data class ResultScreen(
        val title: String?,
        val subtitle: String?,
        /**
         * Means that showRates is enabled.
         */
        val showScore: Boolean,
        val scoreRanges: List<ScoreRange>
    ) {

        data class ScoreRange(
            val name: String,
            val range: IntRange
        )
    }

    private class ResultScreenDeserializer : JsonDeserializer<ResultScreen> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ResultScreen? {
            // A non-object value or a missing "settings" object yields null for the whole result
            // screen.
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

            val settings = jsonObject.get("settings")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

            // Missing localization becomes an empty object, so title, subtitle and range names
            // simply come out null or empty.
            val localization = settings.get("localization")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

            val rateRanges = settings.get("rateRanges")?.takeIf { it.isJsonArray }?.asJsonArray

            val rateRangesLocalization = localization.get("rateRanges")?.takeIf { it.isJsonArray }?.asJsonArray

            val title = localization.findPrimitive("topic")?.asString

            val subtitle = localization.findPrimitive("comment")?.asString

            // Unlike the texts, "showRates" has no fallback and is read with requirePrimitive.
            val showScore = settings.requirePrimitive("showRates").asBoolean

            // Ranges are built only when both the numeric ranges and their localized names are
            // present.
            val scoreRanges = if (rateRanges != null && rateRangesLocalization != null) {
                val localizationComments = rateRangesLocalization
                    .mapNotNull { element -> element?.takeIf { it.isJsonObject }?.asJsonObject }
                    .associate {
                        // Maps each range GUID to its comment, or "" if there is none. If a GUID
                        // appears twice, the later entry wins.
                        it.requirePrimitive("rangeGuid").asString to it.findPrimitive("comment")?.asString.orEmpty()
                    }
                rateRanges.mapNotNull { element -> element?.takeIf { it.isJsonObject }?.asJsonObject }
                    .map {
                        val guid = it.requirePrimitive("guid").asString
                        // A range whose GUID has no localized entry gets an empty name. A missing
                        // start becomes 0 and a missing end becomes Int.MAX_VALUE; for example,
                        // start 3 with no end gives 3..2147483647, inclusive at both ends.
                        ResultScreen.ScoreRange(
                            name = localizationComments[guid].orEmpty(),
                            range = IntRange(
                                it.findPrimitive("start")?.asInt ?: 0,
                                it.findPrimitive("end")?.asInt ?: Int.MAX_VALUE
                            )
                        )
                    }
            } else {
                // Either array missing means no score ranges, even when showScore is true.
                emptyList()
            }

            return ResultScreen(
                title = title,
                subtitle = subtitle,
                showScore = showScore,
                scoreRanges = scoreRanges
            )
        }
    }
}
