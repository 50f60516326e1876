package com.syrefen.quests.scorm

/**
 * Contains the current states of SCORM properties that can change independently of one another.
 *
 * @property progress Shows whether a [ScormOperation] is in progress.
 * @property error Describes an error in case of the error state.
 * @property stageCompleted Shows the current state of Stage completion.
 * @property questCompleted Shows the current state of Quest completion.
 * @property currentOperation Shows the current [ScormOperation].
 */
data class ScormState(
    val progress: Boolean = false,
    val error: Throwable? = null,
    val stageCompleted: Boolean = false,
    val questCompleted: Boolean = false,
    val currentOperation: ScormOperation? = null
)
