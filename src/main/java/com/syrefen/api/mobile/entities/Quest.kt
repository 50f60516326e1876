/*
 * Holds the quest data that Gson reads from JSON: cover, progress and final-screen settings, plus
 * a list of stages with type, transition condition, poll, points, SCORM and closed/completed
 * fields. SerializedName maps API keys to shorter Kotlin names, such as isCompleted to completed.
 * Nested types hold a participation, a SCORM url, a next-stage result and a completion flag.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class Quest(
    val id: Long,
    val name: String,
    @SerializedName("coverImageUrl") val cover: String,
    @SerializedName("coverThumbnailUrl") val thumbnail: String?,
    val description: String?,
    @SerializedName("isFreeOrderAllowed") val freeOrder: Boolean,
    @SerializedName("progressSetting") val progress: Progress,
    val finalScreen: FinalScreen,
    val stages: List<Stage>
) {

  data class Progress(
      @SerializedName("progressOn") val enabled: Boolean,
      @SerializedName("progressAlertText") val title: String?
  )

  data class FinalScreen(
      @SerializedName("enable") val enabled: Boolean,
      val title: String,
      val text: String
  )

  data class Stage(
      val id: Long,
      val name: String,
      val comment: String,
      @SerializedName("transitionCondition") val transition: Transition,
      val showFinalMessage: Boolean,
      val finalMessageTitle: String?,
      val finalMessageText: String?,
      val catalogId: Long,
      val pollId: Long?,
      val points: Int?,
      @SerializedName("isClosed") val closed: Boolean,
      @SerializedName("isCompleted") val completed: Boolean,
      val scormId: Long?,
      @SerializedName("type") private val _type: Type?,
      @SerializedName("pollButtonNameOverride") val pollButtonText: String?
  ) {

    // Types missing from the response fall back to UNKNOWN.
    val type: Type get() = _type ?: Type.UNKNOWN

    /**
     * The constants are deprecated, and both the annotations and apiValue refer to them, so the
     * warning is suppressed here; UNKNOWN has no SerializedName of its own.
     */
    @Suppress("DEPRECATION")
    enum class Type {
      @SerializedName(TYPE_COMMON) COMMON,
      @SerializedName(TYPE_SCORM) SCORM,
      UNKNOWN;

      /**
       * Returns the same strings as the wire names, so COMMON gives "common"; UNKNOWN has no wire
       * value and gives null.
       */
      val apiValue: String? get() = when (this) {
        Type.COMMON -> TYPE_COMMON
        Type.SCORM -> TYPE_SCORM
        Type.UNKNOWN -> null
      }

      /**
       * They are const so that annotation arguments can use them.
       */
      private companion object {
        @Deprecated("Used in converters.")
        internal const val TYPE_COMMON = "common"

        @Deprecated("Used in converters.")
        internal const val TYPE_SCORM = "scorm"
      }
    }

    /**
     * The numeric wire names map by position in the list: "2" maps to TAKE_TEST.
     */
    enum class Transition(private val value: Int) {
      @SerializedName("0") VIEW_INFO(0),
      @SerializedName("1") TAKE_SURVEY(1),
      @SerializedName("2") TAKE_TEST(2)
    }
  }

  data class Participation(val stageId: Long)

  data class Scorm(val url: String)

  /**
   * Pairs the current stage's outcome with the following stage, which may be null.
   */
  data class NextStage(val currentStageStatus: Status, val nextStage: Stage?) {

    enum class Status {
      @SerializedName("InProcessing")
      IN_PROCESSING,
      @SerializedName("Passed")
      PASSED,
      @SerializedName("Failed")
      FAILED
    }
  }

  /**
   * Holds only the completion flag and is separate from NextStage.Status.
   */
  data class Status(
    @SerializedName("isCompleted")
    val completed: Boolean
  )
}
