/*
 * Holds the screen state for one stage of params.quest as a ScormState flow and sends dialogs
 * through a shared events flow. Construction calls release, then reloadStage, which shows
 * progress, awaits deleteData and publishes the completion flags. Continue, launch and view go
 * through runOperation, which marks currentOperation while its block runs on Dispatchers.Default.
 * Errors other than cancellation are logged and become Dialog events, except in reloadStage, which
 * stores them in the state.
 */
package com.syrefen.quests.scorm

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quests.QuestDataStore
import app.quests.R
import com.syrefen.api.QuestApi
import com.syrefen.api.errorMessage
import com.syrefen.app.ApiConfig
import com.syrefen.app.Navigator
import com.syrefen.quests.QuestMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import analytics.AnalyticsEvents
import java.util.concurrent.CancellationException

class ScormViewModel(
    val params: Params,
    private val serverConfig: ApiConfig,
    private val questsApi: QuestApi,
    private val paths: Navigator,
    private val analytics: AnalyticsEvents
) : ViewModel() {

    /**
     * Carries the store's completion flags from the start, though the reloadStage call in init
     * then replaces this state.
     */
    private val mutableState = MutableStateFlow(
        ScormState(
            progress = true,
            stageCompleted = params.quest.isActive,
            questCompleted = params.quest.data.questCompleted
        )
    )

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * for active collectors.
     */
    private val mutableEvents = MutableSharedFlow<ScormEvent>()

    val state: Flow<ScormState> = mutableState
    val events: Flow<ScormEvent> = mutableEvents

    init {
        params.quest.release()
        reloadStage()
    }

    /**
     * Not wrapped in runOperation, so currentOperation stays unchanged and no error from fetchData
     * is caught here.
     */
    fun onBackButtonClicked(context: Context) = viewModelScope.launch {
        params.quest.fetchData(context)
    }

    fun onContinueButtonClicked(context: Context) = runOperation(ScormOperation.CONTINUE) {
        val questData = params.quest.data
        analytics.courseCompleteStageButtonTapped(
            courseId = questData.questId,
            courseName = questData.questName,
            stageId = questData.stageId,
            stageName = questData.stageName,
            type = questData.stageType
        )

        // Rethrowing CancellationException lets the coroutine cancel; any other error is logged
        // and shown as a dialog.
        try {
            params.quest.saveData(context)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Logger.error("Scorm", "Unable to open next stage: $error")
            emitError(context, error)
        }
    }

    fun launchScorm(context: Context) = openScorm(context, false)

    fun viewScorm(context: Context) = openScorm(context, true)

    private fun openScorm(
        context: Context,
        isViewMode: Boolean
    ) = runOperation(if (isViewMode) ScormOperation.VIEW else ScormOperation.LAUNCH) {
        try {
            val questData = params.quest.data
            // The hint is the base URL; for example a COURSE-mode quest opened through launchScorm
            // gets isLearningEnabled=true and isViewMode=false appended.
            val hint = questsApi.getQuestHint(params.id)
            val url = Uri.parse(hint)
                .buildUpon()
                .appendQueryParameter("scormId", params.id.toString())
                .appendQueryParameter("baseUrl", serverConfig.baseUrl)
                .appendQueryParameter("questId", questData.questId.toString())
                .appendQueryParameter("stageId", questData.stageId.toString())
                .appendQueryParameter("isLearningEnabled", (questData.mode == QuestMode.COURSE).toString().lowercase())
                .appendQueryParameter("isViewMode", isViewMode.toString().lowercase())
                .toString()

            paths.open(
                context,
                url,
                bundleOf(
                    "title" to questData.stageName,
                    "openLinksInApp" to false,
                    "style" to "card"
                )
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Logger.error("Scorm", "Unable to launch scorm course: $error")
            emitError(context, error)
        }
    }

    // Marks the operation as current in the state while the block runs.
    private fun runOperation(
        operation: ScormOperation,
        block: suspend () -> Unit
    ) = viewModelScope.launch(Dispatchers.Default) {
        // Runs on Dispatchers.Default, so the state is updated atomically against other writers.
        mutableState.update { it.copy(currentOperation = operation) }

        // finally clears currentOperation whether block returns, throws or is cancelled.
        try {
            block()
        } finally {
            mutableState.update { it.copy(currentOperation = null) }
        }
    }

    /**
     * Each assignment builds a fresh ScormState, so any field not passed, such as
     * currentOperation, returns to its default.
     */
    fun reloadStage() {
        viewModelScope.launch {
            try {
                mutableState.value = ScormState(progress = true)
                params.quest.deleteData()
                mutableState.value = ScormState(
                    stageCompleted = params.quest.isActive,
                    questCompleted = params.quest.data.questCompleted
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Logger.error("Scorm", "Unable to reload stage: $error")
                mutableState.value = ScormState(error = error)
            }
        }
    }

    /**
     * Unlike reloadStage it copies the current state, keeping currentOperation and error, and the
     * caller awaits it instead of it being launched.
     */
    suspend fun reloadState() {
        withContext(Dispatchers.Default) {
            try {
                params.quest.syncData()
                // Flags are read before update because its lambda may be retried when another
                // writer changes the state.
                val stageCompleted = params.quest.isActive
                val questCompleted = params.quest.data.questCompleted
                mutableState.update {
                    it.copy(
                        stageCompleted = stageCompleted,
                        questCompleted = questCompleted
                    )
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // Only logs; the previous flags remain and no dialog is emitted.
                Logger.error("Scorm", "Unable to reload state: $error")
            }
        }
    }

    /**
     * The dialog has no title or callback; emit suspends the caller until collectors receive it,
     * keeping currentOperation set meanwhile.
     */
    private suspend fun emitError(context: Context, error: Throwable) =
        mutableEvents.emit(
            ScormEvent.Dialog(
                message = error.errorMessage(context),
                button = context.getString(R.string.common_ok)
            )
        )

    /**
     * id is sent as scormId and used for getQuestHint; quest is the store behind all completion
     * flags.
     */
    class Params(
        val id: Long,
        val quest: QuestDataStore
    )
}
