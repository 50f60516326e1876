/*
 * Moves the user between the screens of a single quest stage. It can open the stage's poll,
 * advance to the next stage, or return to the quest screen, and it tracks whether the stage has
 * been passed. The stage-passed flag starts from the stored stage data, is refreshed by syncData
 * and is exposed as isActive, which loadData forwards to the poll screen. saveData asks the server
 * for the next stage, polling while the current stage is still being processed. It then either
 * falls back to the quest screen or opens the next stage with a copy of QuestData rewritten for
 * that stage. deleteData runs the completion check and course enrollment at the same time.
 */
package com.syrefen.quests.common

import android.content.Context
import androidx.core.os.bundleOf
import analytics.AnalyticsEvents
import app.quests.QuestData
import app.quests.QuestDataStore
import com.syrefen.ViewMode
import com.syrefen.ViewNavigator
import com.syrefen.api.CourseApi
import com.syrefen.api.QuestApi
import com.syrefen.api.exception.NetworkException
import com.syrefen.api.mobile.entities.Quest
import com.syrefen.app.Navigator
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestStageType
import com.syrefen.quests.scorm.ScormKey
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger

class DefaultQuestStageInteractor(
  override val data: QuestData,
  private val questsApi: QuestApi,
  private val coursesApi: CourseApi,
  private val catalogs: ViewNavigator,
  private val paths: Navigator,
  private val analytics: AnalyticsEvents
) : QuestDataStore {

  /**
   * Once this becomes true, syncData stops querying the server, so only updateStagePassed can set
   * it back to false.
   */
  private var stagePassed: Boolean = data.stageCompleted

  fun updateStagePassed(passed: Boolean) {
    stagePassed = passed
  }

  override suspend fun loadData(context: Context): Unit = withContext(Dispatchers.IO) {

    val poll = data.poll

    // Without a poll, nothing opens: the method logs a warning and returns.
    if (poll == null) {

      Logger.w("QuestStage", "Unable to open poll from quest stage: poll is null")
      return@withContext
    }

    // isStagePassed carries the value of isActive at the time of the call, so a stale flag reaches
    // the poll screen unless syncData has run before.
    val bundle = bundleOf(
      "pollMinPoints" to poll.points,
      "questId" to data.questId,
      "questName" to data.questName,
      "stageId" to data.stageId,
      "stageName" to data.stageName,
      "isStagePassed" to isActive,
      "showFinalMessage" to data.questFinalMessage,
      "finalMessageTitle" to data.stageFinalMessage?.title,
      "finalMessageText" to data.stageFinalMessage?.text,
      "courseCompleted" to data.questCompleted,
      "isLearningEnabled" to (data.mode == QuestMode.COURSE),
      "isFreeOrderAllowed" to data.freeOrder
    )
    paths.open(context, "syrefen:///poll/${poll.pollId}", bundle)
  }

  override fun release() {
    analytics.courseStageOpened(data.questId, data.questName, data.stageId, data.stageName)
  }

  override suspend fun saveData(context: Context): Unit = withContext(Dispatchers.IO) {

    val stage = getNextStage()
    val q = this@DefaultQuestStageInteractor.data

    when {
      // A missing next stage sends the user back to the quest screen.
      stage == null -> fetchData(context)
      // a completed stage of a completed quest leads back to the quest, otherwise the stage is opened
      stage.completed && questsApi.getQuestStatus(data.questId).completed -> fetchData(context)
      else -> {

        // This when has no else branch, so every Transition value must be handled here for it to
        // compile.
        val type = when (stage.transition) {
          Quest.Stage.Transition.TAKE_TEST -> QuestStageType.TEST
          Quest.Stage.Transition.VIEW_INFO -> QuestStageType.INFO
          Quest.Stage.Transition.TAKE_SURVEY -> QuestStageType.POLL
        }

        // The copy keeps the quest-level fields, such as questId and mode, and replaces only the
        // stage fields. poll becomes null when the stage has no pollId.
        val updated = q.copy(
          stageId = stage.id,
          stageCompleted = stage.completed,
          stageName = stage.name,
          stageType = type,
          stageFinalMessage = when {
            stage.showFinalMessage -> QuestData.FinalMessage(stage.finalMessageTitle, stage.finalMessageText)
            else -> null
          },
          poll = stage.pollId?.let { QuestData.Poll(it, stage.points) },
          pollButtonText = stage.pollButtonText
        )

        when (stage.type) {
          // Navigation is switched to the Main dispatcher, while the network work above stays on
          // IO.
          Quest.Stage.Type.COMMON -> withContext(Dispatchers.Main) {
            catalogs.open(context, stage.catalogId, ViewMode.DEFAULT, stage.name, updated)
          }
          Quest.Stage.Type.SCORM -> {

            val scormId = stage.scormId

            when {
              // A SCORM stage without an id logs an error and opens nothing.
              scormId == null -> {

                Logger.e("QuestStage", "Unable to open scorm stage: missing scormId")
                return@withContext
              }
              else -> withContext(Dispatchers.Main) {

                Flow.get(context).set(ScormKey(scormId, updated))
              }
            }
          }
          else -> return@withContext
        }
      }
    }
  }

  override suspend fun deleteData(): Unit = withContext(Dispatchers.IO) {

    // Both launches are children of the withContext scope, so deleteData returns only after both
    // finish. A failure in one cancels the other and is rethrown.
    launch {
      syncData()
    }

    launch {

      if (data.mode == QuestMode.COURSE) coursesApi.enrollCourse(data.questId, data.stageId)
    }
  }

  override val isActive: Boolean
    get() = stagePassed

  override suspend fun syncData(): Unit = withContext(Dispatchers.IO) {

    when {
      isActive -> return@withContext
      else -> {

        // The stage counts as passed exactly when the server's list of stage ids for this quest
        // contains this stageId.
        val completedStages = questsApi.getQuestStageIds(data.questId)
        updateStagePassed(completedStages.contains(data.stageId))
      }
    }
  }

  override suspend fun fetchData(context: Context) {
    withContext(Dispatchers.IO) {
      val bundle = bundleOf("isLearningEnabled" to (data.mode == QuestMode.COURSE))
      paths.open(context, "syrefen:///quest/${data.questId}", bundle)
    }
  }

  private suspend fun getNextStage(): Quest.Stage? {

    return try {
      // The 60 000 ms limit covers the whole loop, including the delays. With 1 s waits and fast
      // replies, that allows roughly 60 requests.
      withTimeout(60 * 1000L) {

        var result: Quest.NextStage = questsApi.getNextStage(data.questId, data.stageId)

        // poll until the server has finished processing the current stage
        while (result.currentStageStatus == Quest.NextStage.Status.IN_PROCESSING) {

          delay(1000)
          result = questsApi.getNextStage(data.questId, data.stageId)
        }

        result.nextStage
      }
    } catch (e: TimeoutCancellationException) {

      // The timeout is rethrown as a NetworkException, so callers do not receive it as a
      // cancellation.
      throw NetworkException(e)
    }
  }
}
