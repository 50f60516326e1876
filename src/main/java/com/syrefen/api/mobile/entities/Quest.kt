package com.syrefen.api.mobile.entities

import qg.c_2

data class Quest(
    val id: Long,
    val name: String,
    @c_2("coverImageUrl") val cover: String,
    @c_2("coverThumbnailUrl") val thumbnail: String?,
    val description: String?,
    @c_2("isFreeOrderAllowed") val freeOrder: Boolean,
    @c_2("progressSetting") val progress: Progress,
    val finalScreen: FinalScreen,
    val stages: List<Stage>
) {

  data class Progress(
      @c_2("progressOn") val enabled: Boolean,
      @c_2("progressAlertText") val title: String?
  )

  data class FinalScreen(
      @c_2("enable") val enabled: Boolean,
      val title: String,
      val text: String
  )

  data class Stage(
      val id: Long,
      val name: String,
      val comment: String,
      @c_2("transitionCondition") val transition: Transition,
      val showFinalMessage: Boolean,
      val finalMessageTitle: String?,
      val finalMessageText: String?,
      val catalogId: Long,
      val pollId: Long?,
      val points: Int?,
      @c_2("isClosed") val closed: Boolean,
      @c_2("isCompleted") val completed: Boolean,
      val scormId: Long?,
      @c_2("type") private val _type: Type?,
      @c_2("pollButtonNameOverride") val pollButtonText: String?
  ) {

    // Types missing from the response fall back to UNKNOWN.
    val type: Type get() = _type ?: Type.UNKNOWN

    @Suppress("DEPRECATION")
    enum class Type {
      @c_2(TYPE_COMMON) COMMON,
      @c_2(TYPE_SCORM) SCORM,
      UNKNOWN;

      /**
       * UNKNOWN has no API value, so this returns null for it. COMMON and SCORM reuse the
       * constants their annotations use, which keeps the two in step.
       */
      val apiValue: String? get() = when (this) {
        Type.COMMON -> TYPE_COMMON
        Type.SCORM -> TYPE_SCORM
        Type.UNKNOWN -> null
      }

      /**
       * Annotation arguments must be compile-time constants, so these are const val. Uses outside
       * the enum draw deprecation warnings, and the suppression on the enum silences its own uses.
       */
      private companion object {
        @Deprecated("Used in converters.")
        internal const val TYPE_COMMON = "common"

        @Deprecated("Used in converters.")
        internal const val TYPE_SCORM = "scorm"
      }
    }

    /**
     * Keep each number equal to its annotation string when adding entries.
     */
    enum class Transition(private val value: Int) {
      @c_2("0") VIEW_INFO(0),
      @c_2("1") TAKE_SURVEY(1),
      @c_2("2") TAKE_TEST(2)
    }
  }

  data class Participation(val stageId: Long)

  data class Scorm(val url: String)

  data class NextStage(val currentStageStatus: Status, val nextStage: Stage?) {

    enum class Status {
      @c_2("InProcessing")
      IN_PROCESSING,
      @c_2("Passed")
      PASSED,
      @c_2("Failed")
      FAILED
    }
  }

  data class Status(
    @c_2("isCompleted")
    val completed: Boolean
  )
}
